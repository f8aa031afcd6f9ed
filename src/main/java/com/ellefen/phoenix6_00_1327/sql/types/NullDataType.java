package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * The type of the NULL literal and of untyped values; every value converts to null.
 */
public class NullDataType extends DataType {
    private static final NullDataType instance = new NullDataType();

    NullDataType() {
        super(SQL_ALL_TYPES, 0, 0, -1, null);
    }

    public static NullDataType getInstance() {
        return instance;
    }

    @Override
    Object convert(Object value, ColumnDescriptor from, boolean checkLength) {
        return null;
    }
}
