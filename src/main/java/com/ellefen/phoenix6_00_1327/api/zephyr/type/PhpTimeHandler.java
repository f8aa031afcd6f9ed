/*
 * Treats a time of day as the seconds of an epoch timestamp within its UTC day. Both parsing and
 * writing reduce the number modulo 86400.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.TimeValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

/**
 * Times of day sent as PHP timestamps: the seconds of the timestamp within its UTC day.
 */
public class PhpTimeHandler extends TimeHandler
{
    public static final PhpTimeHandler INSTANCE = new PhpTimeHandler();

    private static final long SECONDS_PER_DAY = 86400L;

    @Override
    public TimeValue parseObject(Object input, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        try {
            long seconds = Long.parseLong(((String) input).trim());
            // floorMod gives a result in 0..86399, so the int cast cannot overflow. For example,
            // 90061 gives 3661 (01:01:01), and -1 gives 86399. Nanos and zone are both 0.
            return ValueFactory.timeFromHms((int) Math.floorMod(seconds, SECONDS_PER_DAY), 0, 0);
        } catch (NumberFormatException e) {
            // Auto-increment and structured fields turn unparseable text into null. Other fields
            // raise a syntax error with the raw text.
            if (field.isAutoIncrement() || field.getDataType().isStructured())
                return null;
            throw ErrorFactory.fieldSyntaxError(session, field, e, (String) input);
        }
    }

    @Override
    public Object toNativeObject(TimeValue value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // The seconds are reduced again, so the output stays within 0..86399.
        return Long.toString(Math.floorMod(value.getSeconds(), SECONDS_PER_DAY));
    }

    @Override
    public Object formatLiteral(TimeValue value, NativeMetaField field, RestSession session)
        throws PhoenixException
    {
        // A null value is written as the word null. Any other value is written as its seconds of
        // the day.
        return value == null ? "null" : toNativeObject(value, field, session);
    }
}
