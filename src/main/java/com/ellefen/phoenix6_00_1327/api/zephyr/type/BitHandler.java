/*
 * Converts single-bit column values, held as a BinaryValue, between text, query literals, integers
 * and display text. Incoming text is matched against true and false words and turned into a bit
 * string. Outgoing values read only the first byte, where any nonzero value means 1. The
 * Object-based overrides cast their arguments and delegate to the typed methods.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.util6_00_000341.TextUtils;

public class BitHandler extends ValueConverter
{

    public static final BitHandler BIT_HANDLER = new BitHandler();

    public BinaryValue parseBoolean(Object obj, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // Lower-casing first makes the match ignore case, so TextUtils only has to judge
        // lower-case text.
        String text = ((String)obj).toLowerCase();
        if(TextUtils.isTrueText(text))
            return ValueFactory.toBitString(Boolean.valueOf(true));
        if(TextUtils.isFalseText(text))
        {
            return ValueFactory.toBitString(Boolean.valueOf(false));
        } else
        {
            // Text that matches neither word is a syntax error unless the field is auto-increment
            // or its type is structured. In those cases the value is dropped and null is returned.
            if(!metaField.isAutoIncrement() && !metaField.getDataType().isStructured())
                throw ErrorFactory.fieldSyntaxError(session, metaField, null, (String)obj);
            return null;
        }
    }

    public String toNativeBit(BinaryValue value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        byte data[] = value.getBytes();
        // Only the first byte is read, so the value must carry at least one byte. A 0 gives "0",
        // and any other byte, for example 0x01 or 0xFF, gives "1".
        boolean val = data[0] != 0;
        return val == false ? "0" : "1";
    }

    public String formatQuery(BinaryValue value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // A null bit becomes the literal null for the OData formats and an empty string otherwise.
        // Non-null values use the same 0 or 1 text as the native form.
        if(value == null)
            if(metaField.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT || metaField.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)
                return "null";
            else
                return "";
        byte data[] = value.getBytes();
        boolean val = data[0] != 0;
        return val == false ? "0" : "1";
    }

    public String toDisplayString(BinaryValue value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return LiteralFormatter.formatBinary(value);
    }

    @Override
    public int toInt(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // This uses the same first-byte rule as the text forms, returning 0 or 1 as a number.
        byte data[] = ((BinaryValue)value).getBytes();
        boolean val = data[0] != 0;
        return !val ? 0 : 1;
    }

    @Override
    public Object toQueryValue(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return formatQuery((BinaryValue)value, metaField, session);
    }

    @Override
    public Object toNativeObject(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return toNativeBit((BinaryValue)value, metaField, session);
    }

    @Override
    public String toString(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toDisplayString((BinaryValue)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toQuery(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return formatQuery((BinaryValue)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toNative(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toNativeBit((BinaryValue)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toJava(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return parseBoolean(value, (NativeMetaField)metaField, (RestSession)session);
    }
}
