/*
 * Describes BOOLEAN values with code SQL_BOOLEAN and precision 1; isBoolean answers true.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * The BOOLEAN type.
 */
public class BooleanDataType extends DataType {
    public BooleanDataType(int typeId) {
        super(SQL_BOOLEAN, 1, 0, typeId, null);
    }

    @Override
    public boolean isBoolean() {
        return true;
    }
}
