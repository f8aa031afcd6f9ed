package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * A date-time type: DATE, TIME, TIMESTAMP and the WITH TIME ZONE forms. The group is the type
 * whose values it shares (TIMESTAMP for DATE, TIME for TIME WITH TIME ZONE); the scale is the
 * number of fractional second digits.
 */
public class DateTimeDataType extends DataType {
    /** The type code whose value representation this type uses. */
    public final int typeGroup;

    public DateTimeDataType(int typeGroup, int sqlType, int scale, int typeId) {
        super(sqlType, 0, scale, typeId, null);
        this.typeGroup = typeGroup;
    }

    /**
     * As JDBC gives it for date-times: the length of the value's text, 19 for TIMESTAMP(0), 10
     * for DATE.
     */
    @Override
    public int getPrecision() {
        return getDisplaySize();
    }
}
