/*
 * Holds one DOUBLE value with a null flag: setData converts a Java object, populate copies another
 * holder, and write and read move it through a byte stream as a null flag followed by the number.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * DOUBLE value holder.
 */
public class BaseDoubleData extends BaseData {

    /**
     * Meaningful only while isNull is false; setting null leaves the old number in place.
     */
    public double doubleValue;

    public BaseDoubleData(BaseConnection connection, int type) {
        this.connection = connection;
        this.type = type;
    }

    /**
     * Takes a Java object of any type that converts to the holder's type; null sets SQL NULL.
     */
    @Override
    public void setData(int dataType, Object data) throws SQLException {
        streamRead = false;
        streamSource = null;
        if (data == null) {
            isNull = true;
            return;
        }
        // The value is converted as the given dataType, so conversion failures surface as
        // SQLException.
        doubleValue = new BaseObjectData(connection, dataType, data).getDouble(exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            doubleValue = other.getDouble(exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : Double.valueOf(doubleValue);
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        // The number follows only when the value is not null; read must consume fields in this
        // same order.
        buffer.writeBoolean(isNull);
        if (!isNull) {
            buffer.writeDouble(doubleValue);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            doubleValue = buffer.readDouble();
        }
        streamRead = false;
        streamSource = null;
    }
}
