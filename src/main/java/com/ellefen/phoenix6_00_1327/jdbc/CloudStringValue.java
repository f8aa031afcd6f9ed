/*
 * Holds one character column value. setValue, setData and populate all store text in value and
 * keep isNull in step with it, and getObject returns that text.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseTypes;
import com.ellefen.jdbc.base6_00_000632.BaseData;

import java.sql.SQLException;

/**
 * A character value of the engine.
 */
public class CloudStringValue extends BaseData implements CloudValueSetter {

    String value;

    CloudStringValue(final BaseConnection base_connection) {
        setConnection(base_connection);
        type = BaseTypes.STRING;
    }

    /**
     * Null sets SQL NULL; any other object is taken as its text.
     */
    public void setValue(final Object objectValue) throws SQLException {
        value = (objectValue == null) ? null : objectValue.toString();
        isNull = (value == null);
        // Clears any stream state a previous value left behind.
        streamRead = false;
        streamSource = null;
    }

    @Override
    public void setData(final int data_type, final Object data_value) throws SQLException {
        // Every data type goes through setValue, so data_type is not consulted.
        setValue(data_value);
    }

    @Override
    public void populate(final BaseData other) throws SQLException {
        super.populate(other);
        // Reads other's text through getString; when other is null the value stays null.
        value = isNull ? null : other.getString(-1, connection.getExceptions());
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : value;
    }
}
