/*
 * Holds one float value with a separate null flag. It is filled in one of three ways: converted
 * from a Java object, copied from another holder, or read from a buffer in the layout that write
 * produces. setData and read also clear the stream fields, so no earlier stream source survives a
 * new value.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * FLOAT/REAL value holder.
 */
public class BaseFloatData extends BaseData {

    public float floatValue;

    public BaseFloatData(BaseConnection connection, int type) {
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
        // The temporary BaseObjectData does the conversion through getFloat. If that throws,
        // floatValue and isNull are left as they were.
        floatValue = new BaseObjectData(connection, dataType, data).getFloat(exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        // isNull is tested as it stands after super.populate, so the other holder is only asked
        // for a float when this copy is not null.
        if (!isNull) {
            floatValue = other.getFloat(exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : Float.valueOf(floatValue);
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            // The float is widened to double here and narrowed back in read, which gives the same
            // float since widening is exact.
            buffer.writeDouble(floatValue);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            floatValue = (float) buffer.readDouble();
        }
        streamRead = false;
        streamSource = null;
    }
}
