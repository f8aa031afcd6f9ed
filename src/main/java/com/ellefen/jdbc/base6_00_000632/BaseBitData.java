/*
 * Holds one BIT value as a primitive boolean plus a null flag. setData converts any Java object
 * through BaseObjectData and populate copies from another holder. write and read use a one-byte
 * null flag followed, only when not null, by a one-byte value.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * BIT value holder.
 */
public class BaseBitData extends BaseData {

    public boolean bitValue;

    public BaseBitData() {
    }

    /**
     * Takes a Java object of any type that converts to the holder's type; null sets SQL NULL.
     */
    @Override
    public void setData(int dataType, Object data) throws SQLException {
        streamRead = false;
        streamSource = null;
        // On null the old bitValue stays in place; getObject and write check isNull first, so they
        // do not expose it.
        if (data == null) {
            isNull = true;
            return;
        }
        bitValue = new BaseObjectData(connection, dataType, data).getBoolean(exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            bitValue = other.getBoolean(exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : Boolean.valueOf(bitValue);
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            buffer.writeBoolean(bitValue);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            bitValue = buffer.readBoolean();
        }
        streamRead = false;
        streamSource = null;
    }
}
