/*
 * Wraps a BaseImplResultSet as a forward-only, read-only JDBC ResultSet. next advances the
 * underlying cursor and counts rows. Every index-based column getter goes through data, which
 * checks that the set is open, that the index is in range and that a row is current, and then
 * fetches the BaseData value and records whether it was null. Typed getters convert that value and
 * report errors through the connection's BaseExceptions, and label getters first resolve the name
 * with findColumn. Reads are only possible after next has returned true, and scrolling calls and
 * every update method throw.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

/**
 * The JDBC result set of the drivers: a forward-only, read-only cursor over a result
 * implementation.
 */
public class BaseResultSet implements ResultSet {

    /**
     * Null is tolerated by maxLen, close and getStatement, but the three-argument constructor
     * reads statement.connection, so only the four-argument form can be given a null statement.
     */
    private final BaseStatement statement;
    private final BaseConnection connection;
    private final BaseImplResultSet impl;
    private final BaseColumns columns;
    private final BaseWarnings warnings;
    private final BaseExceptions exceptions;

    private boolean closed;
    /**
     * True only while the cursor sits on a row that impl.next reported; data refuses to read a
     * column while this is false.
     */
    private boolean onRow;
    /**
     * Latched once impl.next reports no more rows and never cleared, so later next calls return
     * false without asking impl again.
     */
    private boolean afterLast;
    /**
     * 1-based number of the current row, counted by next and reset to 0 at the end; getRow hides
     * it unless onRow is set.
     */
    private int row;
    /**
     * Set by every data call that gets past its checks, so it describes the most recent column
     * read; a read that throws leaves the previous value in place.
     */
    private boolean wasNull;
    /**
     * Only stored and read back by getFetchSize; it does not change how next fetches rows.
     */
    private int fetchSize;

    BaseResultSet(BaseStatement statement, BaseImplResultSet impl, BaseColumns columns) {
        // Takes the connection from the statement, so this form needs a non-null statement.
        this(statement, statement.connection, impl, columns);
    }

    BaseResultSet(BaseStatement statement, BaseConnection connection, BaseImplResultSet impl, BaseColumns columns) {
        this.statement = statement;
        this.connection = connection;
        this.impl = impl;
        // A null column list becomes an empty BaseColumns, so columnCount, getObject and
        // getMetaData need no null checks of their own.
        this.columns = (columns == null) ? new BaseColumns() : columns;
        this.exceptions = connection.exceptions;
        // Each result set gets its own warning chain, built on the connection's message source, so
        // getWarnings and clearWarnings never touch the statement's warnings.
        this.warnings = new BaseWarnings(exceptions.getMessages());
    }

    private void checkOpen() throws SQLException {
        if (closed) {
            throw exceptions.createException(6004, "HY010");
        }
    }

    private int columnCount() {
        return columns.getCount(1);
    }

    /**
     * The checks run in a fixed order: closed first, then an index outside 1..columnCount(), then
     * no current row. For example, column 0 on a closed set reports the closed state, and column 1
     * before the first next reports the missing row.
     */
    private BaseData data(int column) throws SQLException {
        checkOpen();
        if (column < 1 || column > columnCount()) {
            throw exceptions.createException(6005, new String[] { Integer.toString(column) }, "07009");
        }
        if (!onRow) {
            throw exceptions.createException(6009, "24000");
        }
        BaseData d = impl.getData(column);
        // A null from impl and a value flagged isNull both count as SQL NULL, so callers test
        // wasNull rather than d before converting.
        wasNull = (d == null) || d.isNull;
        return d;
    }

    private int maxLen() {
        // The statement's maxFieldSize is passed on only when it is positive. A zero limit, a
        // negative one or a missing statement gives -1, which getString and getBytes hand to
        // BaseData as the length argument.
        return (statement != null && statement.maxFieldSize > 0) ? statement.maxFieldSize : -1;
    }

    SQLException readOnly(String method) {
        // Returns the exception instead of throwing it, so callers write throw readOnly(...) and
        // the compiler treats the method as ending there. It is the
        // SQLFeatureNotSupportedException subtype with SQLState 0A000.
        return new SQLFeatureNotSupportedException(exceptions.getMessages().getMessage(6016, null, true), "0A000", 6016);
    }

    private SQLException forwardOnly() {
        // Like readOnly, this builds the exception for a throw at the call site.
        return exceptions.createException(6015, "HY106");
    }

    @Override
    public boolean next() throws SQLException {
        checkOpen();
        // On a two-row result, calls 1 and 2 return true with row 1 and 2. Call 3 gets false from
        // impl, sets afterLast and resets row to 0. Call 4 and any later call return false here
        // without asking impl again.
        if (afterLast) {
            return false;
        }
        onRow = impl.next();
        if (onRow) {
            row++;
        } else {
            afterLast = true;
            row = 0;
        }
        return onRow;
    }

    @Override
    public void close() throws SQLException {
        // A second close returns early, so impl.close and the statement callback run at most once.
        if (closed) {
            return;
        }
        // closed is set before impl.close, so even if impl.close throws, the set counts as closed
        // and a later close does nothing.
        closed = true;
        onRow = false;
        impl.close();
        if (statement != null) {
            // Tells the owning statement that this set is gone; a result set built without a
            // statement skips the callback.
            statement.resultSetClosed(this);
        }
    }

    /**
     * Does the same shutdown as close without calling statement.resultSetClosed, for use when the
     * statement side closes its own result set.
     */
    void closeForStatement() throws SQLException {
        if (!closed) {
            closed = true;
            onRow = false;
            impl.close();
        }
    }

    @Override
    public boolean wasNull() throws SQLException {
        checkOpen();
        return wasNull;
    }

    @Override
    public String getString(int column) throws SQLException {
        BaseData d = data(column);
        // The check is on wasNull, not on d: data sets it for both a missing and a null-flagged
        // value, so d is converted only when it holds data.
        return wasNull ? null : d.getString(maxLen(), exceptions);
    }

    @Override
    public boolean getBoolean(int column) throws SQLException {
        BaseData d = data(column);
        // A SQL NULL reads as false, following the JDBC rule for primitive getters.
        return !wasNull && d.getBoolean(exceptions);
    }

    @Override
    public byte getByte(int column) throws SQLException {
        BaseData d = data(column);
        // SQL NULL gives 0 here and in the other numeric getters, and callers use wasNull to tell
        // it from a stored zero.
        return wasNull ? 0 : d.getByte(exceptions);
    }

    @Override
    public short getShort(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? 0 : d.getShort(exceptions);
    }

    @Override
    public int getInt(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? 0 : d.getInt(exceptions);
    }

    @Override
    public long getLong(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? 0 : d.getLong(exceptions);
    }

    @Override
    public float getFloat(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? 0 : d.getFloat(exceptions);
    }

    @Override
    public double getDouble(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? 0 : d.getDouble(exceptions);
    }

    @Override
    @Deprecated
    public BigDecimal getBigDecimal(int column, int scale) throws SQLException {
        // For example, 1.25 with scale 1 gives 1.3 under HALF_UP, and a NULL column stays null;
        // this rests on the one-argument getBigDecimal, so the same checks apply.
        BigDecimal v = getBigDecimal(column);
        return (v == null) ? null : v.setScale(scale, RoundingMode.HALF_UP);
    }

    @Override
    public byte[] getBytes(int column) throws SQLException {
        BaseData d = data(column);
        // The maxLen argument goes to BaseData as it does for strings, and NULL gives null rather
        // than an empty array.
        return wasNull ? null : d.getBytes(maxLen(), exceptions);
    }

    @Override
    public Date getDate(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? null : d.getDate(-1, exceptions);
    }

    @Override
    public Time getTime(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? null : d.getTime(-1, exceptions);
    }

    @Override
    public Timestamp getTimestamp(int column) throws SQLException {
        BaseData d = data(column);
        // The plain getter uses getTimestampValue, while the Calendar overload uses
        // getTimestamp(-1, cal, ...) and converts its result with toTimestamp.
        return wasNull ? null : d.getTimestampValue(exceptions);
    }

    @Override
    public InputStream getAsciiStream(int column) throws SQLException {
        String s = getString(column);
        // Built on getString, so the same maxLen argument applies. Encoding with US_ASCII turns
        // each character outside ASCII into '?'.
        return (s == null) ? null : new ByteArrayInputStream(s.getBytes(StandardCharsets.US_ASCII));
    }

    @Override
    @Deprecated
    public InputStream getUnicodeStream(int column) throws SQLException {
        String s = getString(column);
        // UTF-16BE gives two bytes per BMP character; for example, "A" becomes 0x00 0x41.
        return (s == null) ? null : new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_16BE));
    }

    @Override
    public InputStream getBinaryStream(int column) throws SQLException {
        // The whole value is read into memory by getBytes first, and the stream is only a view
        // over that array.
        byte[] b = getBytes(column);
        return (b == null) ? null : new ByteArrayInputStream(b);
    }

    @Override
    public String getString(String label) throws SQLException {
        // Each label getter resolves the name once with findColumn and then reuses the index
        // getter, so the open, range and row checks all still apply.
        return getString(findColumn(label));
    }

    @Override
    public boolean getBoolean(String label) throws SQLException {
        return getBoolean(findColumn(label));
    }

    @Override
    public byte getByte(String label) throws SQLException {
        return getByte(findColumn(label));
    }

    @Override
    public short getShort(String label) throws SQLException {
        return getShort(findColumn(label));
    }

    @Override
    public int getInt(String label) throws SQLException {
        return getInt(findColumn(label));
    }

    @Override
    public long getLong(String label) throws SQLException {
        return getLong(findColumn(label));
    }

    @Override
    public float getFloat(String label) throws SQLException {
        return getFloat(findColumn(label));
    }

    @Override
    public double getDouble(String label) throws SQLException {
        return getDouble(findColumn(label));
    }

    @Override
    @Deprecated
    public BigDecimal getBigDecimal(String label, int scale) throws SQLException {
        return getBigDecimal(findColumn(label), scale);
    }

    @Override
    public byte[] getBytes(String label) throws SQLException {
        return getBytes(findColumn(label));
    }

    @Override
    public Date getDate(String label) throws SQLException {
        return getDate(findColumn(label));
    }

    @Override
    public Time getTime(String label) throws SQLException {
        return getTime(findColumn(label));
    }

    @Override
    public Timestamp getTimestamp(String label) throws SQLException {
        return getTimestamp(findColumn(label));
    }

    @Override
    public InputStream getAsciiStream(String label) throws SQLException {
        return getAsciiStream(findColumn(label));
    }

    @Override
    @Deprecated
    public InputStream getUnicodeStream(String label) throws SQLException {
        return getUnicodeStream(findColumn(label));
    }

    @Override
    public InputStream getBinaryStream(String label) throws SQLException {
        return getBinaryStream(findColumn(label));
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        checkOpen();
        // Warnings can only be read or cleared while the set is open; both calls throw after
        // close.
        return warnings.getWarnings();
    }

    @Override
    public void clearWarnings() throws SQLException {
        checkOpen();
        warnings.clear();
    }

    @Override
    public String getCursorName() throws SQLException {
        throw connection.unsupported("getCursorName");
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        checkOpen();
        // Builds a new metadata view over the same columns object on each call.
        return new BaseResultSetMetaData(columns, exceptions);
    }

    /**
     * The value in the Java class of the column's SQL type.
     */
    @Override
    public Object getObject(int column) throws SQLException {
        BaseData d = data(column);
        if (wasNull) {
            return null;
        }
        // The declared column type, not the class of the stored value, picks the conversion. Date,
        // time and timestamp columns, with or without time zone, go through the same BaseData
        // getters as getDate, getTime and getTimestamp.
        switch (columns.getColumn(column).type) {
            case Types.DATE:
                return d.getDate(-1, exceptions);
            case Types.TIME:
            case Types.TIME_WITH_TIMEZONE:
                return d.getTime(-1, exceptions);
            case Types.TIMESTAMP:
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return d.getTimestampValue(exceptions);
            default:
                // Other types return the raw value, except that a BaseTimestamp is turned into a
                // java.sql.Timestamp so callers receive a standard JDBC type.
                Object o = d.getObject();
                return (o instanceof BaseTimestamp) ? ((BaseTimestamp) o).toTimestamp() : o;
        }
    }

    @Override
    public Object getObject(String label) throws SQLException {
        return getObject(findColumn(label));
    }

    @Override
    public int findColumn(String label) throws SQLException {
        checkOpen();
        // A null label is treated as unknown without calling columns.findColumn, whose no-match
        // result 0 leads to the same error; the message then shows the text "null".
        int i = (label == null) ? 0 : columns.findColumn(label);
        if (i == 0) {
            throw exceptions.createException(6007, new String[] { String.valueOf(label) }, "42S22");
        }
        return i;
    }

    @Override
    public Reader getCharacterStream(int column) throws SQLException {
        String s = getString(column);
        // The whole string is wrapped in a StringReader, so nothing is read lazily and the maxLen
        // argument from getString applies.
        return (s == null) ? null : new StringReader(s);
    }

    @Override
    public Reader getCharacterStream(String label) throws SQLException {
        return getCharacterStream(findColumn(label));
    }

    @Override
    public BigDecimal getBigDecimal(int column) throws SQLException {
        BaseData d = data(column);
        return wasNull ? null : d.getBigDecimal(exceptions);
    }

    @Override
    public BigDecimal getBigDecimal(String label) throws SQLException {
        return getBigDecimal(findColumn(label));
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        checkOpen();
        // True only before the first next. After the end afterLast is set, and while on a row
        // onRow is set; an empty result also reports true until next is first called.
        return !onRow && !afterLast && row == 0;
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        checkOpen();
        // Stays true for the rest of the set's life because afterLast is never cleared.
        return afterLast;
    }

    @Override
    public boolean isFirst() throws SQLException {
        checkOpen();
        // True only while positioned on row 1; after close, checkOpen throws before this is
        // reached.
        return onRow && row == 1;
    }

    @Override
    public boolean isLast() throws SQLException {
        throw connection.unsupported("isLast");
    }

    @Override
    public void beforeFirst() throws SQLException {
        // Each repositioning method (beforeFirst, afterLast, first, last, absolute, relative,
        // previous) throws this same forward-only error without checking whether the set is open.
        throw forwardOnly();
    }

    @Override
    public void afterLast() throws SQLException {
        throw forwardOnly();
    }

    @Override
    public boolean first() throws SQLException {
        throw forwardOnly();
    }

    @Override
    public boolean last() throws SQLException {
        throw forwardOnly();
    }

    @Override
    public int getRow() throws SQLException {
        checkOpen();
        // Returns 0 both before the first row and after the end, because row is only reported
        // while onRow is true.
        return onRow ? row : 0;
    }

    @Override
    public boolean absolute(int row) throws SQLException {
        throw forwardOnly();
    }

    @Override
    public boolean relative(int rows) throws SQLException {
        throw forwardOnly();
    }

    @Override
    public boolean previous() throws SQLException {
        throw forwardOnly();
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        checkOpen();
        // Only FETCH_FORWARD is accepted, which matches the forward-only type reported by getType.
        if (direction != FETCH_FORWARD) {
            throw exceptions.createException(6017, new String[] { Integer.toString(direction) }, "HY024");
        }
    }

    @Override
    public int getFetchDirection() throws SQLException {
        checkOpen();
        return FETCH_FORWARD;
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        checkOpen();
        // Negative counts are rejected. Zero is accepted and stored like any other value.
        if (rows < 0) {
            throw exceptions.createException(6018, new String[] { Integer.toString(rows) }, "HY024");
        }
        fetchSize = rows;
    }

    @Override
    public int getFetchSize() throws SQLException {
        checkOpen();
        return fetchSize;
    }

    @Override
    public int getType() throws SQLException {
        checkOpen();
        return TYPE_FORWARD_ONLY;
    }

    @Override
    public int getConcurrency() throws SQLException {
        checkOpen();
        return CONCUR_READ_ONLY;
    }

    @Override
    public Statement getStatement() throws SQLException {
        checkOpen();
        // Null for a result set built without a statement.
        return statement;
    }

    @Override
    public Object getObject(int column, Map<String, Class<?>> map) throws SQLException {
        // The type map is not consulted, so the result is the same as getObject(int).
        return getObject(column);
    }

    @Override
    public Ref getRef(int column) throws SQLException {
        throw connection.unsupported("getRef");
    }

    /**
     * Only long character and binary columns are handed out as LOBs, and only when the connection
     * allows it.
     */
    private void checkLob(int column, String method) throws SQLException {
        // Runs before the column is read, so when the connection setting is off, even a NULL or
        // out-of-range column reports the method as unsupported.
        if (!connection.implConnection.enableXlobOnLongVarX()) {
            throw connection.unsupported(method);
        }
    }

    @Override
    public Blob getBlob(int column) throws SQLException {
        checkLob(column, "getBlob");
        byte[] b = getBytes(column);
        // The bytes come from getBytes, so the maxLen argument applies, and the Blob is an
        // in-memory SerialBlob over them.
        return (b == null) ? null : new SerialBlob(b);
    }

    @Override
    public Clob getClob(int column) throws SQLException {
        checkLob(column, "getClob");
        String s = getString(column);
        // A NULL column stays null; otherwise the characters of getString's result are copied into
        // an in-memory SerialClob.
        return (s == null) ? null : new SerialClob(s.toCharArray());
    }

    @Override
    public Array getArray(int column) throws SQLException {
        throw connection.unsupported("getArray");
    }

    @Override
    public Object getObject(String label, Map<String, Class<?>> map) throws SQLException {
        return getObject(findColumn(label), map);
    }

    @Override
    public Ref getRef(String label) throws SQLException {
        return getRef(findColumn(label));
    }

    @Override
    public Blob getBlob(String label) throws SQLException {
        return getBlob(findColumn(label));
    }

    @Override
    public Clob getClob(String label) throws SQLException {
        return getClob(findColumn(label));
    }

    @Override
    public Array getArray(String label) throws SQLException {
        return getArray(findColumn(label));
    }

    @Override
    public Date getDate(int column, Calendar cal) throws SQLException {
        BaseData d = data(column);
        return wasNull ? null : d.getDate(-1, cal, exceptions);
    }

    @Override
    public Date getDate(String label, Calendar cal) throws SQLException {
        return getDate(findColumn(label), cal);
    }

    @Override
    public Time getTime(int column, Calendar cal) throws SQLException {
        BaseData d = data(column);
        return wasNull ? null : d.getTime(-1, cal, exceptions);
    }

    @Override
    public Time getTime(String label, Calendar cal) throws SQLException {
        return getTime(findColumn(label), cal);
    }

    @Override
    public Timestamp getTimestamp(int column, Calendar cal) throws SQLException {
        BaseData d = data(column);
        // BaseData returns its own timestamp form here, which is converted to java.sql.Timestamp
        // only after the null check.
        return wasNull ? null : d.getTimestamp(-1, cal, exceptions).toTimestamp();
    }

    @Override
    public Timestamp getTimestamp(String label, Calendar cal) throws SQLException {
        return getTimestamp(findColumn(label), cal);
    }

    @Override
    public URL getURL(int column) throws SQLException {
        String s = getString(column);
        // The text comes from getString first, and a NULL column gives null. A string that
        // java.net.URL rejects becomes an SQLException with SQLState 22018 that carries the
        // MalformedURLException as its cause.
        try {
            return (s == null) ? null : new URL(s);
        } catch (MalformedURLException e) {
            throw exceptions.createException(6024, null, "22018", 6024, e);
        }
    }

    @Override
    public URL getURL(String label) throws SQLException {
        return getURL(findColumn(label));
    }

    @Override
    public RowId getRowId(int column) throws SQLException {
        throw connection.unsupported("getRowId");
    }

    @Override
    public RowId getRowId(String label) throws SQLException {
        return getRowId(findColumn(label));
    }

    @Override
    public int getHoldability() throws SQLException {
        checkOpen();
        // Reports the connection's holdability, since the result set keeps none of its own.
        return connection.getHoldability();
    }

    @Override
    public boolean isClosed() {
        // Has no checkOpen, so it is the one state query that still works after close.
        return closed;
    }

    @Override
    public NClob getNClob(int column) throws SQLException {
        throw connection.unsupported("getNClob");
    }

    @Override
    public NClob getNClob(String label) throws SQLException {
        return getNClob(findColumn(label));
    }

    @Override
    public SQLXML getSQLXML(int column) throws SQLException {
        throw connection.unsupported("getSQLXML");
    }

    @Override
    public SQLXML getSQLXML(String label) throws SQLException {
        return getSQLXML(findColumn(label));
    }

    @Override
    public String getNString(int column) throws SQLException {
        // The national-character variants share the plain string path, with no separate encoding
        // step.
        return getString(column);
    }

    @Override
    public String getNString(String label) throws SQLException {
        return getString(findColumn(label));
    }

    @Override
    public Reader getNCharacterStream(int column) throws SQLException {
        return getCharacterStream(column);
    }

    @Override
    public Reader getNCharacterStream(String label) throws SQLException {
        return getCharacterStream(findColumn(label));
    }

    @Override
    public <T> T getObject(int column, Class<T> type) throws SQLException {
        if (type == null) {
            // A null type is refused first; otherwise the isInstance and cast calls below would
            // throw a NullPointerException.
            throw exceptions.createException(6018, new String[] { "null" }, "HY009");
        }
        Object v;
        // Boxed, temporal and byte[] targets go through the matching typed getter, so the same
        // conversions and checks apply. For example, Integer.class on a column holding 42 calls
        // getInt, boxes 42, passes isInstance and is returned.
        if (type == String.class) {
            v = getString(column);
        } else if (type == Integer.class) {
            v = getInt(column);
        } else if (type == Long.class) {
            v = getLong(column);
        } else if (type == Double.class) {
            v = getDouble(column);
        } else if (type == Float.class) {
            v = getFloat(column);
        } else if (type == Short.class) {
            v = getShort(column);
        } else if (type == Byte.class) {
            v = getByte(column);
        } else if (type == Boolean.class) {
            v = getBoolean(column);
        } else if (type == BigDecimal.class) {
            v = getBigDecimal(column);
        } else if (type == byte[].class) {
            v = getBytes(column);
        } else if (type == Date.class) {
            v = getDate(column);
        } else if (type == Time.class) {
            v = getTime(column);
        } else if (type == Timestamp.class) {
            v = getTimestamp(column);
        } else if (type == java.time.LocalDate.class) {
            // java.time targets are built from the java.sql value with toLocalDate, toLocalTime or
            // toLocalDateTime, and a null stays null.
            Date d = getDate(column);
            v = (d == null) ? null : d.toLocalDate();
        } else if (type == java.time.LocalTime.class) {
            Time t = getTime(column);
            v = (t == null) ? null : t.toLocalTime();
        } else if (type == java.time.LocalDateTime.class) {
            Timestamp t = getTimestamp(column);
            v = (t == null) ? null : t.toLocalDateTime();
        } else {
            // Any other class takes the generic getObject value and depends on the class check
            // below.
            v = getObject(column);
        }
        // Needed because primitive getters turn NULL into 0 or false. Integer.class on a NULL
        // column gets 0 from getInt, and this check returns null in its place.
        if (wasNull) {
            return null;
        }
        // A generic value of some other class raises an SQLException here instead of letting
        // type.cast throw a ClassCastException.
        if (v != null && !type.isInstance(v)) {
            throw exceptions.createSimpleException(6024);
        }
        return type.cast(v);
    }

    @Override
    public <T> T getObject(String label, Class<T> type) throws SQLException {
        return getObject(findColumn(label), type);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped, since it holds no wrapped delegate to hand
        // out.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw exceptions.createException(6018, new String[] { iface.getName() }, "HY000");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }

    // Changes through the result set are not supported: it is read-only.

    @Override
    public boolean rowUpdated() throws java.sql.SQLException {
        // Every row-state, update, insert, delete and refresh method from here on throws the same
        // not-supported exception without looking at its arguments or checking whether the set is
        // open.
        throw readOnly("rowUpdated");
    }

    @Override
    public boolean rowInserted() throws java.sql.SQLException {
        throw readOnly("rowInserted");
    }

    @Override
    public boolean rowDeleted() throws java.sql.SQLException {
        throw readOnly("rowDeleted");
    }

    @Override
    public void updateNull(int a0) throws java.sql.SQLException {
        throw readOnly("updateNull");
    }

    @Override
    public void updateBoolean(int a0, boolean a1) throws java.sql.SQLException {
        throw readOnly("updateBoolean");
    }

    @Override
    public void updateByte(int a0, byte a1) throws java.sql.SQLException {
        throw readOnly("updateByte");
    }

    @Override
    public void updateShort(int a0, short a1) throws java.sql.SQLException {
        throw readOnly("updateShort");
    }

    @Override
    public void updateInt(int a0, int a1) throws java.sql.SQLException {
        throw readOnly("updateInt");
    }

    @Override
    public void updateLong(int a0, long a1) throws java.sql.SQLException {
        throw readOnly("updateLong");
    }

    @Override
    public void updateFloat(int a0, float a1) throws java.sql.SQLException {
        throw readOnly("updateFloat");
    }

    @Override
    public void updateDouble(int a0, double a1) throws java.sql.SQLException {
        throw readOnly("updateDouble");
    }

    @Override
    public void updateBigDecimal(int a0, java.math.BigDecimal a1) throws java.sql.SQLException {
        throw readOnly("updateBigDecimal");
    }

    @Override
    public void updateString(int a0, java.lang.String a1) throws java.sql.SQLException {
        throw readOnly("updateString");
    }

    @Override
    public void updateBytes(int a0, byte[] a1) throws java.sql.SQLException {
        throw readOnly("updateBytes");
    }

    @Override
    public void updateDate(int a0, java.sql.Date a1) throws java.sql.SQLException {
        throw readOnly("updateDate");
    }

    @Override
    public void updateTime(int a0, java.sql.Time a1) throws java.sql.SQLException {
        throw readOnly("updateTime");
    }

    @Override
    public void updateTimestamp(int a0, java.sql.Timestamp a1) throws java.sql.SQLException {
        throw readOnly("updateTimestamp");
    }

    @Override
    public void updateAsciiStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateAsciiStream");
    }

    @Override
    public void updateBinaryStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateBinaryStream");
    }

    @Override
    public void updateCharacterStream(int a0, java.io.Reader a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateCharacterStream");
    }

    @Override
    public void updateObject(int a0, java.lang.Object a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    @Override
    public void updateObject(int a0, java.lang.Object a1) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    @Override
    public void updateNull(java.lang.String a0) throws java.sql.SQLException {
        throw readOnly("updateNull");
    }

    @Override
    public void updateBoolean(java.lang.String a0, boolean a1) throws java.sql.SQLException {
        throw readOnly("updateBoolean");
    }

    @Override
    public void updateByte(java.lang.String a0, byte a1) throws java.sql.SQLException {
        throw readOnly("updateByte");
    }

    @Override
    public void updateShort(java.lang.String a0, short a1) throws java.sql.SQLException {
        throw readOnly("updateShort");
    }

    @Override
    public void updateInt(java.lang.String a0, int a1) throws java.sql.SQLException {
        throw readOnly("updateInt");
    }

    @Override
    public void updateLong(java.lang.String a0, long a1) throws java.sql.SQLException {
        throw readOnly("updateLong");
    }

    @Override
    public void updateFloat(java.lang.String a0, float a1) throws java.sql.SQLException {
        throw readOnly("updateFloat");
    }

    @Override
    public void updateDouble(java.lang.String a0, double a1) throws java.sql.SQLException {
        throw readOnly("updateDouble");
    }

    @Override
    public void updateBigDecimal(java.lang.String a0, java.math.BigDecimal a1) throws java.sql.SQLException {
        throw readOnly("updateBigDecimal");
    }

    @Override
    public void updateString(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
        throw readOnly("updateString");
    }

    @Override
    public void updateBytes(java.lang.String a0, byte[] a1) throws java.sql.SQLException {
        throw readOnly("updateBytes");
    }

    @Override
    public void updateDate(java.lang.String a0, java.sql.Date a1) throws java.sql.SQLException {
        throw readOnly("updateDate");
    }

    @Override
    public void updateTime(java.lang.String a0, java.sql.Time a1) throws java.sql.SQLException {
        throw readOnly("updateTime");
    }

    @Override
    public void updateTimestamp(java.lang.String a0, java.sql.Timestamp a1) throws java.sql.SQLException {
        throw readOnly("updateTimestamp");
    }

    @Override
    public void updateAsciiStream(java.lang.String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateAsciiStream");
    }

    @Override
    public void updateBinaryStream(java.lang.String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateBinaryStream");
    }

    @Override
    public void updateCharacterStream(java.lang.String a0, java.io.Reader a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateCharacterStream");
    }

    @Override
    public void updateObject(java.lang.String a0, java.lang.Object a1, int a2) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    @Override
    public void updateObject(java.lang.String a0, java.lang.Object a1) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    /**
     * Insert-row operations fail too, so moveToInsertRow and moveToCurrentRow never move the
     * cursor.
     */
    @Override
    public void insertRow() throws java.sql.SQLException {
        throw readOnly("insertRow");
    }

    @Override
    public void updateRow() throws java.sql.SQLException {
        throw readOnly("updateRow");
    }

    @Override
    public void deleteRow() throws java.sql.SQLException {
        throw readOnly("deleteRow");
    }

    @Override
    public void refreshRow() throws java.sql.SQLException {
        throw readOnly("refreshRow");
    }

    @Override
    public void cancelRowUpdates() throws java.sql.SQLException {
        throw readOnly("cancelRowUpdates");
    }

    @Override
    public void moveToInsertRow() throws java.sql.SQLException {
        throw readOnly("moveToInsertRow");
    }

    @Override
    public void moveToCurrentRow() throws java.sql.SQLException {
        throw readOnly("moveToCurrentRow");
    }

    @Override
    public void updateRef(int a0, java.sql.Ref a1) throws java.sql.SQLException {
        throw readOnly("updateRef");
    }

    @Override
    public void updateRef(java.lang.String a0, java.sql.Ref a1) throws java.sql.SQLException {
        throw readOnly("updateRef");
    }

    @Override
    public void updateBlob(int a0, java.sql.Blob a1) throws java.sql.SQLException {
        throw readOnly("updateBlob");
    }

    @Override
    public void updateBlob(java.lang.String a0, java.sql.Blob a1) throws java.sql.SQLException {
        throw readOnly("updateBlob");
    }

    @Override
    public void updateClob(int a0, java.sql.Clob a1) throws java.sql.SQLException {
        throw readOnly("updateClob");
    }

    @Override
    public void updateClob(java.lang.String a0, java.sql.Clob a1) throws java.sql.SQLException {
        throw readOnly("updateClob");
    }

    @Override
    public void updateArray(int a0, java.sql.Array a1) throws java.sql.SQLException {
        throw readOnly("updateArray");
    }

    @Override
    public void updateArray(java.lang.String a0, java.sql.Array a1) throws java.sql.SQLException {
        throw readOnly("updateArray");
    }

    @Override
    public void updateRowId(int a0, java.sql.RowId a1) throws java.sql.SQLException {
        throw readOnly("updateRowId");
    }

    @Override
    public void updateRowId(java.lang.String a0, java.sql.RowId a1) throws java.sql.SQLException {
        throw readOnly("updateRowId");
    }

    @Override
    public void updateNString(int a0, java.lang.String a1) throws java.sql.SQLException {
        throw readOnly("updateNString");
    }

    @Override
    public void updateNString(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
        throw readOnly("updateNString");
    }

    @Override
    public void updateNClob(int a0, java.sql.NClob a1) throws java.sql.SQLException {
        throw readOnly("updateNClob");
    }

    @Override
    public void updateNClob(java.lang.String a0, java.sql.NClob a1) throws java.sql.SQLException {
        throw readOnly("updateNClob");
    }

    @Override
    public void updateSQLXML(int a0, java.sql.SQLXML a1) throws java.sql.SQLException {
        throw readOnly("updateSQLXML");
    }

    @Override
    public void updateSQLXML(java.lang.String a0, java.sql.SQLXML a1) throws java.sql.SQLException {
        throw readOnly("updateSQLXML");
    }

    @Override
    public void updateNCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateNCharacterStream");
    }

    @Override
    public void updateNCharacterStream(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateNCharacterStream");
    }

    @Override
    public void updateAsciiStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateAsciiStream");
    }

    @Override
    public void updateBinaryStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateBinaryStream");
    }

    @Override
    public void updateCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateCharacterStream");
    }

    @Override
    public void updateAsciiStream(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateAsciiStream");
    }

    @Override
    public void updateBinaryStream(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateBinaryStream");
    }

    @Override
    public void updateCharacterStream(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateCharacterStream");
    }

    @Override
    public void updateBlob(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateBlob");
    }

    @Override
    public void updateBlob(java.lang.String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateBlob");
    }

    @Override
    public void updateClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateClob");
    }

    @Override
    public void updateClob(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateClob");
    }

    @Override
    public void updateNClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateNClob");
    }

    @Override
    public void updateNClob(java.lang.String a0, java.io.Reader a1, long a2) throws java.sql.SQLException {
        throw readOnly("updateNClob");
    }

    @Override
    public void updateNCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateNCharacterStream");
    }

    @Override
    public void updateNCharacterStream(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateNCharacterStream");
    }

    @Override
    public void updateAsciiStream(int a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw readOnly("updateAsciiStream");
    }

    @Override
    public void updateBinaryStream(int a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw readOnly("updateBinaryStream");
    }

    @Override
    public void updateCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateCharacterStream");
    }

    @Override
    public void updateAsciiStream(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw readOnly("updateAsciiStream");
    }

    @Override
    public void updateBinaryStream(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw readOnly("updateBinaryStream");
    }

    @Override
    public void updateCharacterStream(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateCharacterStream");
    }

    @Override
    public void updateBlob(int a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw readOnly("updateBlob");
    }

    @Override
    public void updateBlob(java.lang.String a0, java.io.InputStream a1) throws java.sql.SQLException {
        throw readOnly("updateBlob");
    }

    @Override
    public void updateClob(int a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateClob");
    }

    @Override
    public void updateClob(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateClob");
    }

    @Override
    public void updateNClob(int a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateNClob");
    }

    @Override
    public void updateNClob(java.lang.String a0, java.io.Reader a1) throws java.sql.SQLException {
        throw readOnly("updateNClob");
    }

    /**
     * The SQLType overloads follow the same rule as the int-typed updateObject forms and throw
     * before using any argument.
     */
    @Override
    public void updateObject(int a0, java.lang.Object a1, java.sql.SQLType a2, int a3) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    @Override
    public void updateObject(java.lang.String a0, java.lang.Object a1, java.sql.SQLType a2, int a3) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    @Override
    public void updateObject(int a0, java.lang.Object a1, java.sql.SQLType a2) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

    @Override
    public void updateObject(java.lang.String a0, java.lang.Object a1, java.sql.SQLType a2) throws java.sql.SQLException {
        throw readOnly("updateObject");
    }

}
