/*
 * Wraps one parameter's value holder together with the SQL type and out flag registered for it.
 * The typed getters and getType dereference data, so they need a value set through setData or
 * setString first. isNull and getObject also cover a parameter that has no value.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Calendar;

/**
 * One statement parameter: its value, and for an output parameter the registered SQL type.
 */
public class BaseParameter {

    /** java.sql.Types code registered for an output parameter. */
    public int sqlType;

    /**
     * True for a parameter that returns a value; sqlType then holds the type it was registered
     * with.
     */
    boolean isOut;

    /**
     * Null until a value is set; isSet tells these apart.
     */
    private BaseData data;

    BaseParameter() {
    }

    BaseParameter(BaseParameter other) {
        this.sqlType = other.sqlType;
        this.isOut = other.isOut;
        // The holder is shared, not copied, so a later change made through the holder itself shows
        // in both parameters.
        this.data = other.data;
    }

    void setData(BaseData value) {
        this.data = value;
    }

    /**
     * Unlike isNull, which is also true for an SQL NULL value, this is false only when no value
     * was ever given.
     */
    boolean isSet() {
        return data != null;
    }

    public boolean isNull() {
        return data == null || data.isNull;
    }

    public int getType() {
        return data.getType();
    }

    public BaseData getData() {
        return data;
    }

    public void setString(String value) {
        // The holder has no connection, and a null value makes it an SQL NULL string.
        data = new BaseObjectData(null, BaseTypes.STRING, value);
    }

    public int getInt(BaseExceptions e) throws SQLException {
        return data.getInt(e);
    }

    public long getLong(BaseExceptions e) throws SQLException {
        return data.getLong(e);
    }

    public double getDouble(BaseExceptions e) throws SQLException {
        return data.getDouble(e);
    }

    public boolean getBoolean(BaseExceptions e) throws SQLException {
        return data.getBoolean(e);
    }

    public BigDecimal getBigDecimal(BaseExceptions e) throws SQLException {
        return data.getBigDecimal(e);
    }

    public byte[] getBytes(int maxLen, BaseExceptions e) throws SQLException {
        return data.getBytes(maxLen, e);
    }

    public String getString(int maxLen, BaseExceptions e) throws SQLException {
        return data.getString(maxLen, e);
    }

    public BaseTimestamp getTimestamp(BaseExceptions e) throws SQLException {
        return data.getTimestamp(-1, e);
    }

    public Date getDate(Calendar calendar, BaseExceptions e) throws SQLException {
        return data.getDate(-1, calendar, e);
    }

    public Time getTime(BaseExceptions e) throws SQLException {
        return data.getTime(-1, e);
    }

    public Object getObject() throws SQLException {
        // Returns null both for an unset parameter and for an SQL NULL value.
        return (data == null) ? null : data.getObject();
    }
}
