/*
 * Converts decimal column values between loosely formatted text, BigDecimal, query literals and
 * display text. Parsing strips the text down to a sign, digits and one decimal point, rounds to
 * the field's scale and normalizes the result. Output uses plain notation, with an m suffix for
 * OData 2 query literals. The Object-based overrides cast and delegate to the typed methods.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalHandler extends ValueConverter
{

    public static final DecimalHandler DECIMAL_HANDLER = new DecimalHandler();

    public BigDecimal parseDecimal(Object obj, NativeMetaField metaField, RestSession session) throws PhoenixException
    {
        String text = (String)obj;
        // The cleaned characters can never outnumber the input, so a buffer of the text's length
        // is enough.
        char chars[] = new char[text.length()];
        int i = 0;
        boolean notPrinted = true;
        // Keep the sign, the digits and only the first decimal point
        if(text.indexOf('-') > -1)
            chars[i++] = '-';
        // Everything else, such as commas, spaces or currency marks, is skipped. So "-1,234.5.6"
        // becomes -1234.56, because the second point is dropped and its digits join the fraction.
        // A trailing minus, as in "12-", still yields -12.
        for(int n = 0; n < text.length(); n++)
        {
            char ch = text.charAt(n);
            if(notPrinted && ch == '.')
            {
                chars[i++] = '.';
                notPrinted = false;
            } else
            if(ch >= '0' && ch <= '9')
                chars[i++] = ch;
        }

        BigDecimal dec;
        try
        {
            // Text with no digits leaves an empty, sign-only or point-only buffer, which
            // BigDecimal rejects with NumberFormatException.
            dec = new BigDecimal(chars, 0, i);
        }
        catch(NumberFormatException nfe)
        {
            // A parse failure is a syntax error unless the field is auto-increment or its type is
            // structured, in which case null is returned.
            if(!metaField.isAutoIncrement() && !metaField.getDataType().isStructured())
                throw ErrorFactory.fieldSyntaxError(session, metaField, nfe, null);
            return null;
        }
        int scale = metaField.getScale();
        // Only extra fraction digits are removed, with exact halves rounded down. At scale 2,
        // 1.235 becomes 1.23 while 1.236 becomes 1.24. Shorter fractions keep their scale.
        if(dec.scale() > scale)
            dec = dec.setScale(scale, RoundingMode.HALF_DOWN);
        return ValueFactory.normalizeDecimal(dec);
    }

    public String formatPlain(BigDecimal value, NativeMetaField metaField, RestSession session) throws PhoenixException
    {
        // The native form goes through the inherited toBigDecimal before plain, non-exponent
        // formatting, so 1E+3 is written 1000.
        BigDecimal bigDecVal = toBigDecimal(value, metaField, session);
        return bigDecVal.toPlainString();
    }

    public String formatQuery(BigDecimal value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        String odataVer = metaField.getDataType().getTypeName();
        // OData 2 marks decimal literals with an m suffix, as in 12.50m. Every other format writes
        // the plain digits, and null is the literal null in all of them.
        if(odataVer == ColumnMetadata.ODATA2_FORMAT)
        {
            if(value == null)
                return "null";
            else
                return value.toPlainString() + "m";
        }
        if(value == null)
            return "null";
        else
            return value.toPlainString();
    }

    public String toDisplayString(BigDecimal value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return LiteralFormatter.formatDecimal(value);
    }

    @Override
    public Object toQueryValue(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return formatQuery((BigDecimal)value, metaField, session);
    }

    @Override
    public Object toNativeObject(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return formatPlain((BigDecimal)value, metaField, session);
    }

    @Override
    public String toString(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toDisplayString((BigDecimal)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toQuery(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return formatQuery((BigDecimal)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toNative(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return formatPlain((BigDecimal)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toJava(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return parseDecimal(value, (NativeMetaField)metaField, (RestSession)session);
    }
}
