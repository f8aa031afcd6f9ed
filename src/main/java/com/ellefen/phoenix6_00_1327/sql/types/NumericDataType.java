package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * A number type: TINYINT, SMALLINT, INTEGER, BIGINT, FLOAT, REAL, DOUBLE, with its precision in
 * digits (and DECIMAL/NUMERIC through {@link DecimalDataType}).
 */
public class NumericDataType extends DataType {
    public NumericDataType(int sqlType, long precision, int scale, int typeId) {
        super(sqlType, precision, scale, typeId, null);
    }
}
