package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.data.ScalarValue;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Level;
import java.util.regex.Matcher;

/**
 * Shared logging and numeric helpers for the converters. The log helpers build their message only
 * when FINE is enabled.
 */
public abstract class BaseConverter<T>
implements ValueConverter<T>
{
    /**
     * Scales a fraction of a second to nanoseconds in roundNanos.
     */
    private static final BigDecimal billion =
        new BigDecimal(1000 * 1000 * 1000);

    /**
     * The column must be non-null. Its table is read only when the column has a name.
     */
    static void logOutOfRange(ColumnMapping column, SqlType from, SqlType to, Object data)
    {
        CloudLogger logger = ErrorFactory.getDefaultContext();

        if (logger.isLoggable(Level.FINE))
        {
            logger.beginSection()
                .withText("Value out of range when converting from data type \"").withText(from.name());
            
            if (column.getName() != null)
                logger.withText("\" found in \"").withText(column.getTable().getName()).withChar('.').withText(column.getName());
            
            logger.withText("\" to specified type \"").withText(to.name());
            logger.withText("\". Original value ");
            if (data == null)
                logger.withText("null");
            else
                logger.withChar('"').withText(data.toString()).withChar('"');
            logger.withText(" is returned as NULL").log(Level.FINE, "PhoenixError.dataValueOutOfRangeError");
        }
    }

    /**
     * nullify selects between "returned as NULL" and "truncated to precision".
     */
    static void logTruncation(ColumnMapping column, SqlType from, SqlType to, Object data, boolean nullify)
    {
        CloudLogger logger = ErrorFactory.getDefaultContext();

        if (logger.isLoggable(Level.FINE))
            {
            logger.beginSection()
                .withText("Data truncation converting from data type \"").withText(from.name());
            
            if (column.getName() != null)
                logger.withText("\" found in \"").withText(column.getTable().getName()).withChar('.').withText(column.getName());
            
            logger.withText("\" to specified type \"").withText(to.name());
            logger.withText("\". Original value ");
            if (data == null)
                logger.withText("null");
            else
                logger.withChar('"').withText(data.toString()).withChar('"');
            if (nullify)
                logger.withText(" is returned as NULL");
            else
                logger.withText(" is truncated to precision ").withLong(column.getPrecision());
            logger.log(Level.FINE, "PhoenixError.dataTruncationError");
            }
        }

    static void logIllegalConversion(ColumnMapping column, SqlType from, SqlType to, Object data)
    {
        CloudLogger logger = ErrorFactory.getDefaultContext();

        if (logger.isLoggable(Level.FINE))
            {
            logger.beginSection()
                .withText("Illegal conversion from data type \"").withText(from.name());
            
            if (column.getName() != null)
                logger.withText("\" found in \"").withText(column.getTable().getName()).withChar('.').withText(column.getName());

            logger.withText("\" to specified type \"").withText(to.name());
            logger.withText("\". Original value ");
            if (data == null)
                logger.withText("null");
            else
                logger.withChar('"').withText(data.toString()).withChar('"');
            logger.withText(" is returned as NULL").log(Level.FINE, "PhoenixError.dataIllegalConversionError");
            }
        }

    static void logConversionError(ColumnMapping column, SqlType from, SqlType to, Object data, String what)
    {
        CloudLogger logger = ErrorFactory.getDefaultContext();

        if (logger.isLoggable(Level.FINE))
            {
            logger.beginSection()
                .withText((what != null) ? what : "Error").withText(" converting from data type \"").withText(from.name());

            if (column.getName() != null)
                logger.withText("\" found in \"").withText(column.getTable().getName()).withChar('.').withText(column.getName());

            logger.withText("\" to specified type \"").withText(to.name());
            logger.withText("\". Original value ");
            if (data == null)
                logger.withText("null");
            else
               logger.withChar('"').withText(data.toString()).withChar('"');
            logger.withText(" is returned as NULL").log(Level.FINE, "PhoenixError.dataConversionError");
            }
        }

    /**
     * When value is null, rawValue must be non-null. The message key is what + ".convert", e.g.
     * "PxBinary.convert".
     */
    protected void logConversion(CloudLogger logger, SqlType from, ScalarValue<?> value, 
            DataValue rawValue, String output, String what)
    {
        logger.beginSection();
        logger.withPair("from", from.name());
        logger.withPair("in", (value != null) ? String.valueOf(value.getData()) : rawValue.toString());

        if (output == null)
            logger.withText("[null]");
        else
            logger.withPair("out", output);

        logger.log(Level.FINEST, what + ".convert");
    }

    static boolean isWholeNumber(BigDecimal value)
    {
        // compareTo ignores scale, so 2.00 counts as whole.
        return value.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0;
    }

    static int getScale(RestSession session)
    {
        return session.getSqlEngine().getScale();
    }

    /**
     * Accepts a literal such as X'0A1B': the exact prefix, a quote right after it, and a closing
     * quote. The minimum is prefix length plus two, so "X''" passes with an empty body.
     */
    static boolean matchesLiteralPrefix(
        CharSequence test,
        String prefix)
    {
        if ((test == null) || (test.length() < (prefix.length() + 2)))
            return false;

        if ((test.charAt(0) != prefix.charAt(0)) ||
            (test.charAt(test.length() - 1) != '\'') ||
            (test.charAt(prefix.length()) != '\''))
        {
            return false;
        }

        for (int i = 1; i < prefix.length(); i++)
        {
            if (test.charAt(i) != prefix.charAt(i))
                return false;
        }

        return true;
    }

    /**
     * Apply a pattern to a value to extract interesting data. The pattern is in
     * native meta-data.
     * 
     * @param column
     *            interesting column
     * @param value
     *            the value to test
     * @return the text portion of the value to be converted
     */
    static String applyPattern(
        ColumnMapping column,
        ScalarValue<?> value)
    {
        // The column info must be a NativeMetaField and the value data a String. The pattern must
        // match the whole text; group 1 is returned, and no match gives null.
        NativeMetaField natMD = (column == null) ? null : (NativeMetaField) column.getInfo();
        String text = (String) value.getData();

        if ((natMD != null) && (natMD.getPattern() != null))
        {
            Matcher pattern = natMD.getPattern().matcher(text);
            return (pattern.matches()) ? pattern.group(1) : null;
        }
        else
            return text;
    }

    /**
     * Compute the scale of a number representing the fraction of a second in nanoseconds
     * 
     * @param nanos
     *            number representing the fraction of a second in nanoseconds
     * @return scale number of digits impacted by the fraction
     */
    public static int fractionScale(int nanos)
    {
        // Counts the significant fraction digits: 120000000 (0.12 s) gives 2, and 1 gives 9.
        if (nanos == 0)
            return 0;

        if (nanos % 100000000 == 0)
            return 1;
        else if (nanos % 10000000 == 0)
            return 2;
        else if (nanos % 1000000 == 0)
            return 3;
        else if (nanos % 100000 == 0)
            return 4;
        else if (nanos % 10000 == 0)
            return 5;
        else if (nanos % 1000 == 0)
            return 6;
        else if (nanos % 100 == 0)
            return 7;
        else if (nanos % 10 == 0)
            return 8;
        else
            return 9;
    }

    /**
     * Round a number representing the fraction of a second in nanos according
     * to the desired scale and mode
     * 
     * @param scale
     *            desired scale
     * @param seconds
     *            date/time seconds
     * @param nanos
     *            date/time fraction
     * @param mode
     *            rounding mode
     * @return rounded fraction, increased by one second in nanos when the rounding carries over
     */
    public static int roundNanos(int scale, long seconds, int nanos,
                                 RoundingMode mode)
    {
        // Builds "d.nnnnnnnnn" from the last digit of the seconds so a rounding carry can be
        // detected. For example, seconds 17, nanos 999999999, scale 3, HALF_UP: "7.999999999"
        // becomes 8.000. The 8 differs from 7, so 1000000000 is returned.
        StringBuilder decimal = new StringBuilder();
        String fraction = String.valueOf(nanos);
        int integer = (int) (seconds % 10L); // only the last digit before the decimal point
        decimal.append(integer).append('.');

        // Left-pads to nine digits, which assumes nanos lies in 0..999999999.
        for (int i = fraction.length(); i < 9; i++)
            decimal.append('0');
        decimal.append(fraction);

        BigDecimal nanosDec =
            new BigDecimal(decimal.toString()).setScale(scale, mode);
        long rounded = nanosDec.multiply(billion).longValue();
        long newSeconds = rounded / (1000 * 1000 * 1000);
        rounded = rounded % (1000 * 1000 * 1000);
        
        // Result of rounding is too big. We have to round up one second upscaling it to 1000000000 nanos
        if (integer != newSeconds)
            rounded += 1000 * 1000 * 1000;

        return (int) rounded;
    }

    /**
     * Check if the connection to the service is configured to enforce rounding
     * for the conversion of DECIMAL values to DOUBLE.
     * 
     * @param session
     *            the session
     * 
     * @return <code>true</code> if the rounding should be applied before the
     *         conversion, otherwise <code>false</code>
     */
    protected static boolean isDecimalDoubleRoundingEnforced(RestSession session)
    {
        // Reads the EnforceDecimalDoubleRounding connection property.
        return session.getProperties().getBoolean("EnforceDecimalDoubleRounding");
    }
}
