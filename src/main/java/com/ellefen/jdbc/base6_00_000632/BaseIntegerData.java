/*
 * Holds one int value with a separate null flag. setData converts a Java object, populate copies
 * another holder, and read decodes the layout written by write. setData and read reset the stream
 * fields, so a stale stream source never outlives the value it belonged to.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * INTEGER value holder.
 */
public class BaseIntegerData extends BaseData {

    public int intValue;

    public BaseIntegerData(BaseConnection connection, int type) {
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
        // getInt on the temporary BaseObjectData performs the conversion. If it throws, intValue
        // and isNull keep their old contents.
        intValue = new BaseObjectData(connection, dataType, data).getInt(exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            // Reached only when super.populate has left isNull false, so a null source is never
            // asked for an int.
            intValue = other.getInt(exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : Integer.valueOf(intValue);
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            // Buffer layout: the null flag first, then the int only for a non-null value; read
            // consumes these in the same order.
            buffer.writeInt(intValue);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            intValue = buffer.readInt();
        }
        streamRead = false;
        streamSource = null;
    }
}
