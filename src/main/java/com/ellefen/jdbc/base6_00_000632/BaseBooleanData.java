/*
 * Holds one BOOLEAN value as a byte, 1 for true and 0 for false, plus a null flag; unlike the
 * other holders here it receives its connection and type code in the constructor. Values come in
 * through BaseObjectData or another holder's getBoolean. The wire form is a null-flag byte
 * followed, when not null, by one value byte.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * BOOLEAN value holder; the value is kept as 1 (true) or 0 (false).
 */
public class BaseBooleanData extends BaseData {

    public byte booleanValue;

    public BaseBooleanData(BaseConnection connection, int type) {
        this.connection = connection;
        this.type = type;
    }

    @Override
    public void setData(int dataType, Object data) throws SQLException {
        if (data == null) {
            setToNull();
            return;
        }
        booleanValue = new BaseObjectData(connection, dataType, data).getBoolean(exceptions()) ? (byte) 1 : (byte) 0;
        isNull = false;
        streamRead = false;
        streamSource = null;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            booleanValue = other.getBoolean(exceptions()) ? (byte) 1 : (byte) 0;
        }
    }

    @Override
    public Object getObject() throws SQLException {
        // Any nonzero byte counts as true, so a value such as 2 placed directly in the public
        // field still reads as Boolean.TRUE.
        return isNull ? null : Boolean.valueOf(booleanValue != 0);
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            buffer.writeBoolean(booleanValue != 0);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            booleanValue = buffer.readBoolean() ? (byte) 1 : (byte) 0;
        }
        streamRead = false;
        streamSource = null;
    }
}
