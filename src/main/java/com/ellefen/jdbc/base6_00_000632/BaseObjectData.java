package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * A value held as a Java object: parameter values, values of in-memory result sets and copies of
 * other values.
 */
public class BaseObjectData extends BaseData {

    Object value;

    public BaseObjectData(BaseConnection connection, int type, Object value) {
        this.connection = connection;
        this.type = type;
        this.value = value;
        this.isNull = (value == null);
    }

    @Override
    public void setData(int dataType, Object data) throws SQLException {
        type = dataType;
        value = data;
        isNull = (data == null);
        streamRead = false;
        streamSource = null;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        value = isNull ? null : other.getObject();
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : value;
    }
}
