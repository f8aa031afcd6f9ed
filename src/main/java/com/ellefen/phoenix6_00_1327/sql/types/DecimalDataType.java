package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * DECIMAL or NUMERIC with precision and scale.
 */
public class DecimalDataType extends NumericDataType {
    DecimalDataType(int sqlType, long precision, int scale, int typeId) {
        super(sqlType, precision, scale, typeId);
    }

    /**
     * The decimal type of the given precision and scale; a scale larger than the precision is cut
     * to the precision.
     */
    public static DecimalDataType create(int sqlType, long precision, int scale, int typeId) {
        if (precision > 0 && scale > precision) {
            scale = (int) precision;
        }
        return new DecimalDataType(sqlType, precision, scale, typeId);
    }

    @Override
    public boolean isDecimal() {
        return true;
    }
}
