/*
 * Holds one long value with a separate null flag. It takes values by conversion from a Java object
 * (setData), by copy from another holder (populate), or from a buffer in write's layout (read).
 * setData and read drop any stream state left from an earlier value.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * BIGINT value holder.
 */
public class BaseLongData extends BaseData {

    public long longValue;

    public BaseLongData(BaseConnection connection, int type) {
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
        // Conversion is left to getLong of a temporary BaseObjectData. A conversion that throws
        // leaves longValue and isNull unchanged.
        longValue = new BaseObjectData(connection, dataType, data).getLong(exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            // The long is fetched only when isNull, after super.populate, is false.
            longValue = other.getLong(exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : Long.valueOf(longValue);
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            // Nothing follows the null flag for a null value, so read must check the flag before
            // taking the long.
            buffer.writeLong(longValue);
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            longValue = buffer.readLong();
        }
        streamRead = false;
        streamSource = null;
    }
}
