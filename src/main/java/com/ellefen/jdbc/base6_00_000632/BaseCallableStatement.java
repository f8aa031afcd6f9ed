/*
 * Reads the results of stored-procedure calls by parameter position, on top of the prepared
 * statement's parameter list. An index must first go through registerOutParameter, which marks the
 * parameter as output and records its SQL type. After execution every typed getter goes through
 * out, which validates the index, looks up the output parameter and updates wasNull. Getters
 * return null for objects and zero or false for primitives when the value is SQL NULL. Every
 * method that takes a parameter name throws the connection's unsupported error, as do Ref, Array,
 * RowId, NClob and SQLXML access.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

/**
 * The JDBC callable statement of the drivers. Output parameters are registered by index; their
 * values are read after the call. Parameters cannot be named.
 */
public class BaseCallableStatement extends BasePreparedStatement implements CallableStatement {

    /**
     * Set on each call to out, so wasNull describes the output parameter read most recently,
     * whichever getter read it.
     */
    private boolean wasNull;

    BaseCallableStatement(BaseConnection connection, BaseImplStatement impl, String sql) throws SQLException {
        super(connection, impl, sql, false);
    }

    private BaseParameter outParameter(int index) throws SQLException {
        checkOpen();
        // Indexes are 1-based; 0 or anything above parameterCount fails with error 6006 and
        // SQLSTATE 07009 before the parameter list is touched.
        if (index < 1 || index > parameterCount) {
            throw connection.exceptions.createException(6006, new String[] { Integer.toString(index) }, "07009");
        }
        BaseParameter p = parameters.getOutParameter(index);
        // When getOutParameter returns null for an index in range, the call fails with error 6020,
        // also with SQLSTATE 07009.
        if (p == null) {
            throw connection.exceptions.createException(6020, new String[] { Integer.toString(index) }, "07009");
        }
        return p;
    }

    /**
     * The value of an output parameter, null when it is SQL NULL.
     */
    private BaseData out(int index) throws SQLException {
        BaseParameter p = outParameter(index);
        // The null flag is recorded here, before the getter converts, so it reflects this read
        // even if the conversion that follows throws.
        wasNull = p.isNull();
        return wasNull ? null : p.getData();
    }

    @Override
    public void registerOutParameter(int index, int sqlType) throws SQLException {
        checkOpen();
        // Same bounds check as outParameter, with no requirement of an earlier registration;
        // registering again simply overwrites, so the last sqlType wins.
        if (index < 1 || index > parameterCount) {
            throw connection.exceptions.createException(6006, new String[] { Integer.toString(index) }, "07009");
        }
        BaseParameter p = parameters.getParameter(index);
        p.isOut = true;
        // The type is stored as given; nothing here checks it against the holder that will later
        // carry the value.
        p.sqlType = sqlType;
    }

    @Override
    public void registerOutParameter(int index, int sqlType, int scale) throws SQLException {
        // The scale is ignored; only the SQL type is recorded.
        registerOutParameter(index, sqlType);
    }

    @Override
    public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException {
        // The type name is ignored as well.
        registerOutParameter(index, sqlType);
    }

    @Override
    public boolean wasNull() throws SQLException {
        // Throws once the statement is closed, even though the stored flag is still there.
        checkOpen();
        return wasNull;
    }

    @Override
    public String getString(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? null : d.getString(-1, connection.exceptions);
    }

    @Override
    public boolean getBoolean(int index) throws SQLException {
        BaseData d = out(index);
        // Short-circuits, so SQL NULL gives false and the holder is never asked for a boolean.
        return d != null && d.getBoolean(connection.exceptions);
    }

    @Override
    public byte getByte(int index) throws SQLException {
        BaseData d = out(index);
        // SQL NULL maps to 0 here and in the other numeric primitive getters; callers use wasNull
        // to tell it from a real zero.
        return (d == null) ? 0 : d.getByte(connection.exceptions);
    }

    @Override
    public short getShort(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? 0 : d.getShort(connection.exceptions);
    }

    @Override
    public int getInt(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? 0 : d.getInt(connection.exceptions);
    }

    @Override
    public long getLong(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? 0 : d.getLong(connection.exceptions);
    }

    @Override
    public float getFloat(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? 0 : d.getFloat(connection.exceptions);
    }

    @Override
    public double getDouble(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? 0 : d.getDouble(connection.exceptions);
    }

    @Override
    @Deprecated
    public BigDecimal getBigDecimal(int index, int scale) throws SQLException {
        // Rounds the full-precision value half up: 2.345 at scale 2 becomes 2.35 and 2.344 becomes
        // 2.34, while a negative scale such as -1 turns 125 into 1.3E+2.
        BigDecimal v = getBigDecimal(index);
        return (v == null) ? null : v.setScale(scale, RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getBigDecimal(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? null : d.getBigDecimal(connection.exceptions);
    }

    @Override
    public byte[] getBytes(int index) throws SQLException {
        BaseData d = out(index);
        // Returns whatever array the holder gives; SQL NULL returns null, not an empty array.
        return (d == null) ? null : d.getBytes(-1, connection.exceptions);
    }

    @Override
    public Date getDate(int index) throws SQLException {
        BaseData d = out(index);
        // The date and time getters pass -1 like getString and getBytes; the Calendar forms add
        // the caller's calendar before the exception source.
        return (d == null) ? null : d.getDate(-1, connection.exceptions);
    }

    @Override
    public Date getDate(int index, Calendar cal) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? null : d.getDate(-1, cal, connection.exceptions);
    }

    @Override
    public Time getTime(int index) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? null : d.getTime(-1, connection.exceptions);
    }

    @Override
    public Time getTime(int index, Calendar cal) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? null : d.getTime(-1, cal, connection.exceptions);
    }

    @Override
    public Timestamp getTimestamp(int index) throws SQLException {
        BaseData d = out(index);
        // Without a calendar the holder's getTimestampValue is used; the calendar overload below
        // instead takes the -1 form and converts its result with toTimestamp.
        return (d == null) ? null : d.getTimestampValue(connection.exceptions);
    }

    @Override
    public Timestamp getTimestamp(int index, Calendar cal) throws SQLException {
        BaseData d = out(index);
        return (d == null) ? null : d.getTimestamp(-1, cal, connection.exceptions).toTimestamp();
    }

    @Override
    public Object getObject(int index) throws SQLException {
        BaseData d = out(index);
        // Returns whatever the holder's getObject yields, such as a BigDecimal for a decimal
        // holder or a Boolean for a bit holder.
        return (d == null) ? null : d.getObject();
    }

    @Override
    public Object getObject(int index, Map<String, Class<?>> map) throws SQLException {
        // The type map is ignored, so the result is the same as getObject(index).
        return getObject(index);
    }

    @Override
    public <T> T getObject(int index, Class<T> type) throws SQLException {
        Object v = getObject(index);
        // Only the requested class or a subclass passes, with no conversion, so a BigDecimal
        // requested as Long throws 6024; SQL NULL passes and casts to null.
        if (v != null && !type.isInstance(v)) {
            throw connection.exceptions.createSimpleException(6024);
        }
        return type.cast(v);
    }

    @Override
    public Ref getRef(int index) throws SQLException {
        // Throws without checking whether the statement is open or the index is valid, as do the
        // other unsupported index getters.
        throw connection.unsupported("getRef");
    }

    @Override
    public Blob getBlob(int index) throws SQLException {
        // The blob is built from the whole byte value already fetched; SQL NULL gives null rather
        // than an empty blob.
        byte[] b = getBytes(index);
        return (b == null) ? null : new SerialBlob(b);
    }

    @Override
    public Clob getClob(int index) throws SQLException {
        // Likewise the clob is built from the string value, and a null string gives null.
        String s = getString(index);
        return (s == null) ? null : new SerialClob(s.toCharArray());
    }

    @Override
    public Array getArray(int index) throws SQLException {
        throw connection.unsupported("getArray");
    }

    @Override
    public URL getURL(int index) throws SQLException {
        String s = getString(index);
        // A null string short-circuits to null before URL parsing; a malformed string becomes
        // error 6024 with SQLSTATE 22018 and the parse error as cause.
        try {
            return (s == null) ? null : new URL(s);
        } catch (MalformedURLException e) {
            throw connection.exceptions.createException(6024, null, "22018", 6024, e);
        }
    }

    @Override
    public RowId getRowId(int index) throws SQLException {
        throw connection.unsupported("getRowId");
    }

    @Override
    public NClob getNClob(int index) throws SQLException {
        throw connection.unsupported("getNClob");
    }

    @Override
    public SQLXML getSQLXML(int index) throws SQLException {
        throw connection.unsupported("getSQLXML");
    }

    @Override
    public String getNString(int index) throws SQLException {
        // N-prefixed getters reuse the plain ones, so national and ordinary strings are read
        // alike.
        return getString(index);
    }

    @Override
    public Reader getNCharacterStream(int index) throws SQLException {
        return getCharacterStream(index);
    }

    @Override
    public Reader getCharacterStream(int index) throws SQLException {
        String s = getString(index);
        // The reader wraps the string already fetched; SQL NULL gives null instead of a reader.
        return (s == null) ? null : new StringReader(s);
    }

    // Parameters cannot be named.

    @Override
    public void registerOutParameter(java.lang.String a0, int a1) throws java.sql.SQLException {
        // The name argument is never read; unsupported returns the exception thrown here, and all
        // three named registration overloads pass the same label.
        throw connection.unsupported("registerOutParameter(String)");
    }

    @Override
    public void registerOutParameter(java.lang.String a0, int a1, int a2) throws java.sql.SQLException {
        throw connection.unsupported("registerOutParameter(String)");
    }

    @Override
    public void registerOutParameter(java.lang.String a0, int a1, java.lang.String a2) throws java.sql.SQLException {
        throw connection.unsupported("registerOutParameter(String)");
    }

    @Override
    public void setURL(java.lang.String a0, java.net.URL a1) throws java.sql.SQLException {
        // Named setters, like the named getters below, do not call checkOpen before throwing,
        // unlike the indexed getters.
        throw connection.unsupported("setURL(String)");
    }

    @Override
    public void setNull(java.lang.String a0, int a1) throws java.sql.SQLException {
        // Both setNull overloads, with and without a type name, report the label setNull(String).
        throw connection.unsupported("setNull(String)");
    }

    @Override
    public void setBoolean(java.lang.String a0, boolean a1) throws java.sql.SQLException {
        throw connection.unsupported("setBoolean(String)");
    }

    @Override
    public void setByte(java.lang.String a0, byte a1) throws java.sql.SQLException {
        throw connection.unsupported("setByte(String)");
    }

    @Override
    public void setShort(java.lang.String a0, short a1) throws java.sql.SQLException {
        throw connection.unsupported("setShort(String)");
    }

    @Override
    public void setInt(java.lang.String a0, int a1) throws java.sql.SQLException {
        throw connection.unsupported("setInt(String)");
    }

    @Override
    public void setLong(java.lang.String a0, long a1) throws java.sql.SQLException {
        throw connection.unsupported("setLong(String)");
    }

    @Override
    public void setFloat(java.lang.String a0, float a1) throws java.sql.SQLException {
        throw connection.unsupported("setFloat(String)");
    }

    @Override
    public void setDouble(java.lang.String a0, double a1) throws java.sql.SQLException {
        throw connection.unsupported("setDouble(String)");
    }

    @Override
    public void setBigDecimal(java.lang.String a0, java.math.BigDecimal a1) throws java.sql.SQLException {
        throw connection.unsupported("setBigDecimal(String)");
    }

    @Override
    public void setString(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
        // The label names only the method, not the value passed, so any string argument, null
        // included, gives the same error.
        throw connection.unsupported("setString(String)");
    }

    @Override
    public void setBytes(java.lang.String a0, byte[] a1) throws java.sql.SQLException {
        throw connection.unsupported("setBytes(String)");
    }

    @Override
    public void setDate(java.lang.String a0, java.sql.Date a1) throws java.sql.SQLException {
        throw connection.unsupported("setDate(String)");
    }

    @Override
    public void setTime(java.lang.String a0, java.sql.Time a1) throws java.sql.SQLException {
        throw connection.unsupported("setTime(String)");
    }

    @Override
    public void setTimestamp(java.lang.String a0, java.sql.Timestamp a1) throws java.sql.SQLException {
        throw connection.unsupported("setTimestamp(String)");
    }

    @Override
    public void setAsciiStream(java.lang.String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
        // The int-length, long-length and no-length forms of setAsciiStream all report the same
        // label, so the error text does not say which one was called.
        throw connection.unsupported("setAsciiStream(String)");
    }

    @Override
    public void setBinaryStream(java.lang.String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
        throw connection.unsupported("setBinaryStream(String)");
    }

    @Override
    public void setObject(java.lang.String a0, java.lang.Object a1, int a2, int a3) throws java.sql.SQLException {
        // All three setObject overloads share one label, whatever scale or target type was passed.
        throw connection.unsupported("setObject(String)");
    }

    @Override
    public void setObject(java.lang.String a0, java.lang.Object a1, int a2) throws java.sql.SQLException {
        throw connection.unsupported("setObject(String)");
    }

    @Override
    public void setObject(java.lang.String a0, java.lang.Object a1) throws java.sql.SQLException {
        throw connection.unsupported("setObject(String)");
    }

    @Override
    public void setCharacterStream(java.lang.String a0, java.io.Reader a1, int a2) throws java.sql.SQLException {
        throw connection.unsupported("setCharacterStream(String)");
    }

    @Override
    public void setDate(java.lang.String a0, java.sql.Date a1, java.util.Calendar a2) throws java.sql.SQLException {
        // The Calendar variants of setDate, setTime and setTimestamp reuse the labels of the plain
        // forms.
        throw connection.unsupported("setDate(String)");
    }

    @Override
    public void setTime(java.lang.String a0, java.sql.Time a1, java.util.Calendar a2) throws java.sql.SQLException {
        throw connection.unsupported("setTime(String)");
    }

    @Override
    public void setTimestamp(java.lang.String a0, java.sql.Timestamp a1, java.util.Calendar a2) throws java.sql.SQLException {
        throw connection.unsupported("setTimestamp(String)");
    }

    @Override
    public void setNull(java.lang.String a0, int a1, java.lang.String a2) throws java.sql.SQLException {
        throw connection.unsupported("setNull(String)");
    }

    @Override
    public java.lang.String getString(java.lang.String a0) throws java.sql.SQLException {
        // Named getters throw before any value is looked up, so they leave wasNull unchanged.
        throw connection.unsupported("getString(String)");
    }

    @Override
    public boolean getBoolean(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getBoolean(String)");
    }

    @Override
    public byte getByte(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getByte(String)");
    }

    @Override
    public short getShort(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getShort(String)");
    }

    @Override
    public int getInt(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getInt(String)");
    }

    @Override
    public long getLong(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getLong(String)");
    }

    @Override
    public float getFloat(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getFloat(String)");
    }

    @Override
    public double getDouble(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getDouble(String)");
    }

    @Override
    public byte[] getBytes(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getBytes(String)");
    }

    @Override
    public java.sql.Date getDate(java.lang.String a0) throws java.sql.SQLException {
        // Both getDate overloads, with and without a Calendar, report getDate(String).
        throw connection.unsupported("getDate(String)");
    }

    @Override
    public java.sql.Time getTime(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getTime(String)");
    }

    @Override
    public java.sql.Timestamp getTimestamp(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getTimestamp(String)");
    }

    @Override
    public java.lang.Object getObject(java.lang.String a0) throws java.sql.SQLException {
        // The plain, map and Class-typed getObject overloads all report getObject(String).
        throw connection.unsupported("getObject(String)");
    }

    @Override
    public java.math.BigDecimal getBigDecimal(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getBigDecimal(String)");
    }

    @Override
    public java.lang.Object getObject(java.lang.String a0, java.util.Map<java.lang.String, java.lang.Class<?>> a1) throws java.sql.SQLException {
        throw connection.unsupported("getObject(String)");
    }

    @Override
    public java.sql.Ref getRef(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getRef(String)");
    }

    @Override
    public java.sql.Blob getBlob(java.lang.String a0) throws java.sql.SQLException {
        // Named getBlob and getClob do not fall back to the indexed forms, which do build
        // SerialBlob and SerialClob values.
        throw connection.unsupported("getBlob(String)");
    }

    @Override
    public java.sql.Clob getClob(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getClob(String)");
    }

    @Override
    public java.sql.Array getArray(java.lang.String a0) throws java.sql.SQLException {
        // getArray throws by name just as it does by index.
        throw connection.unsupported("getArray(String)");
    }

    @Override
    public java.sql.Date getDate(java.lang.String a0, java.util.Calendar a1) throws java.sql.SQLException {
        throw connection.unsupported("getDate(String)");
    }

    @Override
    public java.sql.Time getTime(java.lang.String a0, java.util.Calendar a1) throws java.sql.SQLException {
        throw connection.unsupported("getTime(String)");
    }

    @Override
    public java.sql.Timestamp getTimestamp(java.lang.String a0, java.util.Calendar a1) throws java.sql.SQLException {
        throw connection.unsupported("getTimestamp(String)");
    }

    @Override
    public java.net.URL getURL(java.lang.String a0) throws java.sql.SQLException {
        // getURL by name throws, while the indexed getURL parses the string value.
        throw connection.unsupported("getURL(String)");
    }

    @Override
    public java.sql.RowId getRowId(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getRowId(String)");
    }

    @Override
    public void setRowId(java.lang.String a0, java.sql.RowId a1) throws java.sql.SQLException {
        // setRowId and the later named setters throw in the same way.
        throw connection.unsupported("setRowId(String)");
    }

    @Override
    public void setNString(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
        throw connection.unsupported("setNString(String)");
    }

    @Override
    public void setNCharacterStream(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw connection.unsupported("setNCharacterStream(String)");
    }

    @Override
    public void setNClob(java.lang.String a0, java.sql.NClob a1) throws java.sql.SQLException {
        throw connection.unsupported("setNClob(String)");
    }

    @Override
    public void setClob(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        // setClob with a Reader, with or without a length, or with a Clob shares one label.
        throw connection.unsupported("setClob(String)");
    }

    @Override
    public void setBlob(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        // The stream-based setBlob overloads report setBlob(String), just as the Blob form does.
        throw connection.unsupported("setBlob(String)");
    }

    @Override
    public void setNClob(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw connection.unsupported("setNClob(String)");
    }

    @Override
    public java.sql.NClob getNClob(java.lang.String a0) throws java.sql.SQLException {
        // getNClob by name throws, as the indexed getNClob does.
        throw connection.unsupported("getNClob(String)");
    }

    @Override
    public void setSQLXML(java.lang.String a0, java.sql.SQLXML a1) throws java.sql.SQLException {
        throw connection.unsupported("setSQLXML(String)");
    }

    @Override
    public java.sql.SQLXML getSQLXML(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getSQLXML(String)");
    }

    @Override
    public java.lang.String getNString(java.lang.String a0) throws java.sql.SQLException {
        // getNString by name carries its own label, although the indexed getNString delegates to
        // getString.
        throw connection.unsupported("getNString(String)");
    }

    @Override
    public java.io.Reader getNCharacterStream(java.lang.String a0) throws java.sql.SQLException {
        throw connection.unsupported("getNCharacterStream(String)");
    }

    @Override
    public java.io.Reader getCharacterStream(java.lang.String a0) throws java.sql.SQLException {
        // getCharacterStream by name throws even though the indexed form wraps the string in a
        // StringReader.
        throw connection.unsupported("getCharacterStream(String)");
    }

    @Override
    public void setBlob(java.lang.String a0, java.sql.Blob a1) throws java.sql.SQLException {
        throw connection.unsupported("setBlob(String)");
    }

    @Override
    public void setClob(java.lang.String a0, java.sql.Clob a1) throws java.sql.SQLException {
        throw connection.unsupported("setClob(String)");
    }

    @Override
    public void setAsciiStream(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw connection.unsupported("setAsciiStream(String)");
    }

    @Override
    public void setBinaryStream(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw connection.unsupported("setBinaryStream(String)");
    }

    @Override
    public void setCharacterStream(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw connection.unsupported("setCharacterStream(String)");
    }

    @Override
    public void setAsciiStream(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw connection.unsupported("setAsciiStream(String)");
    }

    @Override
    public void setBinaryStream(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw connection.unsupported("setBinaryStream(String)");
    }

    @Override
    public void setCharacterStream(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw connection.unsupported("setCharacterStream(String)");
    }

    @Override
    public void setNCharacterStream(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        // The no-length setNCharacterStream reports the same label as the long-length form.
        throw connection.unsupported("setNCharacterStream(String)");
    }

    @Override
    public void setClob(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw connection.unsupported("setClob(String)");
    }

    @Override
    public void setBlob(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
        // The no-length setBlob is the last of the three forms that share setBlob(String).
        throw connection.unsupported("setBlob(String)");
    }

    @Override
    public void setNClob(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw connection.unsupported("setNClob(String)");
    }

    @Override
    public <T> T getObject(java.lang.String a0, java.lang.Class<T> a1) throws java.sql.SQLException {
        // The generic getObject by name shares its label with the other getObject(String)
        // overloads.
        throw connection.unsupported("getObject(String)");
    }

}
