/*
 * Converts boolean columns whose stored text is the data type's own true and false words. Parsing
 * compares text with those words, ignoring case, and yields a canonical Boolean. Query and display
 * output map back to the same words, except that OData query literals use Java's true and false.
 * The Object-based overrides cast and delegate to the typed methods.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class BooleanTextHandler extends ValueConverter
{

    public static final BooleanTextHandler BOOLEAN_TEXT_HANDLER = new BooleanTextHandler();

    public Boolean parseBoolean(Object obj, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        String text = (String)obj;
        // Matching is against the type's configured words, so with words such as Y and N, the
        // input y gives true. The true word is tested first, so it wins if the two words are equal
        // ignoring case.
        if(metaField.getDataType().getTrueValue().equalsIgnoreCase(text))
            return ValueFactory.canonicalBoolean(Boolean.valueOf(true));
        if(metaField.getDataType().getFalseValue().equalsIgnoreCase(text))
        {
            return ValueFactory.canonicalBoolean(Boolean.valueOf(false));
        } else
        {
            // Text that matches neither word throws a syntax error. Auto-increment fields and
            // structured types get null instead.
            if(!metaField.isAutoIncrement() && !metaField.getDataType().isStructured())
                throw ErrorFactory.fieldSyntaxError(session, metaField, null, text);
            return null;
        }
    }

    public Object toNativeString(Boolean value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // Because of Boolean.toString, the native form is true or false rather than the type's own
        // words.
        return Boolean.toString(toBoolean(value, metaField, session));
    }

    public String formatQuery(Boolean value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // For OData, null becomes the literal null and values are written as true or false. Other
        // formats write the type's words and turn null into an empty string.
        if(metaField.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT || metaField.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)
            return value == null ? "null" : value.toString();
        if(value == null)
            return "";
        else
            return value.booleanValue() ? metaField.getDataType().getTrueValue() : metaField.getDataType().getFalseValue();
    }

    public String toDisplayString(Boolean value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // Display uses the type's words too, but a null shows as null rather than as empty text.
        if(value == null)
            return "null";
        else
            return value.booleanValue() ? metaField.getDataType().getTrueValue() : metaField.getDataType().getFalseValue();
    }

    @Override
    public Object toQueryValue(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return formatQuery((Boolean)value, metaField, session);
    }

    @Override
    public Object toNativeObject(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return toNativeString((Boolean)value, metaField, session);
    }

    @Override
    public String toString(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toDisplayString((Boolean)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toQuery(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return formatQuery((Boolean)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toNative(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toNativeString((Boolean)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toJava(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return parseBoolean(value, (NativeMetaField)metaField, (RestSession)session);
    }
}
