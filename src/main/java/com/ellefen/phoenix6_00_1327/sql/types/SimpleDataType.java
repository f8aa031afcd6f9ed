package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * A type without scale or collation: binary strings, large objects, rows, collections and other
 * data source types, with a maximum length (0 when unlimited).
 */
public class SimpleDataType extends DataType {
    public SimpleDataType(int sqlType, long maxLength, int typeId) {
        super(sqlType, maxLength, 0, typeId, null);
    }

    @Override
    public boolean isSimple() {
        return true;
    }
}
