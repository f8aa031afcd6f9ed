/*
 * Writes GUID text into queries according to the field's data type name. OData 2 gets a quoted
 * guid'...' literal, OData 4 gets the bare value, and any other type defers to the base handler.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;

/**
 * GUIDs, kept as their text; OData 2 writes them as guid'...' literals and OData 4 bare.
 */
public class GuidHandler extends BaseHandler
{
    public static final GuidHandler INSTANCE = new GuidHandler();

    @Override
    public String toQueryString(String value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // The type name is compared with == against the constant, so an equal string built
        // elsewhere does not match.
        if (metaField.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT)
            return value == null ? "null" : "guid'" + value + '\'';
        if (metaField.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)
            return value == null ? "null" : value;
        return super.toQueryString(value, metaField, session);
    }
}
