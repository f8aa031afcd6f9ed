/*
 * Holds one BINARY value as a byte array plus a null flag. It is filled from a Java object through
 * BaseObjectData, from another holder through populate, or from a reader. The wire form is a
 * null-flag byte and, when not null, a length-prefixed array.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * BINARY value holder.
 */
public class BaseBytesData extends BaseData {

    public byte[] data;

    public BaseBytesData() {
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
        this.data = new BaseObjectData(connection, dataType, data).getBytes(-1, exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            data = other.getBytes(-1, exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        // Returns the field's array itself, so a caller that changes it changes the held value.
        return isNull ? null : data;
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            buffer.writeBytes(data);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            data = buffer.readBytes();
        }
        streamRead = false;
        streamSource = null;
    }
}
