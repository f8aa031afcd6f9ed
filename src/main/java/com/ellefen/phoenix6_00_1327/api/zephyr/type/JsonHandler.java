package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;

/**
 * JSON documents held as text. They are never cut to the column precision, since a cut document
 * is no longer JSON.
 */
public class JsonHandler extends BaseHandler
{
    public static final JsonHandler INSTANCE = new JsonHandler();

    @Override
    public String toJavaString(Object obj, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return (String) obj;
    }

    @Override
    public Object toNativeString(String value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return value;
    }
}
