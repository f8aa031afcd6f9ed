package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * The BIT type: a simple type whose values are bit strings of the declared number of bits.
 */
public class ExtendedSimpleDataType extends SimpleDataType {
    public ExtendedSimpleDataType(int sqlType, long maxLength, int typeId) {
        super(sqlType, maxLength, typeId);
    }

    @Override
    public String getJdbcClassName() {
        return precision <= 1 ? "java.lang.Boolean" : "[B";
    }
}
