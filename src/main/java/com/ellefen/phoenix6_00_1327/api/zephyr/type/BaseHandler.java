/*
 * Converts string column values between their raw form, Java strings, query literals and display
 * text, cutting text to the field's precision on the way in and out. The typed methods do the
 * work. The overridden Object-based methods of ValueConverter only cast their arguments and
 * delegate to them, so each conversion has a single implementation. One shared instance is held in
 * a static constant.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class BaseHandler extends ValueConverter
{

    public static final BaseHandler BASE_HANDLER = new BaseHandler();

    public String toJavaString(Object obj, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        String rawString = (String)obj;
        String result;
        // Values longer than the field's precision are cut to that many characters before mapping,
        // so precision 5 turns "abcdefg" into "abcde". Shorter values pass through unchanged.
        if(rawString.length() > metaField.getPrecision())
            result = rawString.substring(0, metaField.getPrecision());
        else
            result = rawString;
        return ValueFactory.mapString(result);
    }

    public Object toNativeString(String value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        if(value.length() > metaField.getPrecision())
            return value.substring(0, metaField.getPrecision());
        else
            return value;
    }

    public String toQueryString(String value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // OData query literals need quoting. A null becomes the bare word null, and text is
        // wrapped in single quotes with each embedded quote doubled, so O'Brien becomes
        // 'O''Brien'.
        if(metaField.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT || metaField.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)
        {
            if(value == null)
                return "null";
            if(value.indexOf('\'') == -1)
                return '\'' + value + '\'';
            else
                return '\'' + value.replace("'", "''") + '\'';
        } else
        {
            // Other formats take the text as is, and a null becomes an empty string rather than a
            // literal.
            return value == null ? "" : value;
        }
    }

    public String toDisplayString(String value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return LiteralFormatter.quoteString(value, 128);
    }

    @Override
    public Object toQueryValue(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return toQueryString((String)value, metaField, session);
    }

    @Override
    public Object toNativeObject(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return toNativeString((String)value, metaField, session);
    }

    @Override
    public String toString(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toDisplayString((String)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toQuery(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toQueryString((String)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toNative(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toNativeString((String)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toJava(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        // Unlike the other overloads, the raw value is passed on uncast, because toJavaString
        // performs the String cast itself.
        return toJavaString(value, (NativeMetaField)metaField, (RestSession)session);
    }
}
