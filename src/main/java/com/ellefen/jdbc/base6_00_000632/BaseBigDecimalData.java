/*
 * Holds one NUMERIC or DECIMAL value as a BigDecimal plus a null flag. It is filled from a Java
 * object through BaseObjectData, from another holder through populate, or from bytes through read.
 * write and read mirror each other: a one-byte null flag, then the plain decimal string only when
 * the value is not null.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * NUMERIC/DECIMAL value holder.
 */
public class BaseBigDecimalData extends BaseData {

    public BigDecimal decimalValue;

    public BaseBigDecimalData() {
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
        decimalValue = new BaseObjectData(connection, dataType, data).getBigDecimal(exceptions());
        isNull = false;
    }

    @Override
    public void populate(BaseData other) throws SQLException {
        super.populate(other);
        if (!isNull) {
            decimalValue = other.getBigDecimal(exceptions());
        }
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : decimalValue;
    }

    @Override
    public void write(BaseByteWriter buffer) throws SQLException {
        buffer.writeBoolean(isNull);
        if (!isNull) {
            // toPlainString drops the exponent, so a value with unscaled 1 and scale -3 is written
            // as "1000" and reads back with scale 0; the value matches but the scale does not.
            buffer.writeString(decimalValue.toPlainString());
        }
    }

    @Override
    public void read(BaseByteReader buffer) throws SQLException {
        isNull = buffer.readBoolean();
        if (!isNull) {
            decimalValue = new BigDecimal(buffer.readString());
        }
        streamRead = false;
        streamSource = null;
    }
}
