/*
 * Gives row-by-row access to bulk-load input taken from CSV text or from an open JDBC result set.
 * Each subclass's read() fills the shared row array with the current row's values. The getters
 * wrap one value in a BaseObjectData with no connection, so conversions follow the value holder's
 * rules; getBytes parses hexadecimal text itself, and getTimestamp repackages the result in the
 * default time zone. A getter works only after read() has returned true; before that, or after the
 * last row, row is null and the getter throws error 6005.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * A source of rows for a bulk load: a CSV text ({@link Csv}) or a result set ({@link Rows}).
 * Column indexes are 0-based; values convert as value holders do.
 */
public abstract class BulkDataReader {

    /**
     * Used both for conversion errors and for the errors this reader raises itself.
     */
    protected final BaseExceptions exceptions;

    /** Values of the current row. */
    protected Object[] row;

    protected BulkDataReader(BaseExceptions exceptions) {
        this.exceptions = exceptions;
    }

    /**
     * Moves to the next row; false when there is none.
     */
    public abstract boolean read() throws SQLException;

    /**
     * A new holder is made on each call, so getters keep no state between calls. The message gives
     * the column 1-based: asking for column 2 of a two-field row reports "3".
     */
    private BaseObjectData value(int column) throws SQLException {
        if (row == null || column >= row.length) {
            throw exceptions.createException(6005, new String[] { Integer.toString(column + 1) });
        }
        return new BaseObjectData(null, BaseTypes.OBJECT, row[column]);
    }

    public boolean isNull(int column) throws SQLException {
        return value(column).isNull();
    }

    public String getString(int column) throws SQLException {
        return value(column).getString(-1, exceptions);
    }

    /**
     * Bytes of a binary value; a text value is read as hexadecimal digits.
     */
    public byte[] getBytes(int column) throws SQLException {
        // Calling value first runs the bounds check before row[column] is read directly on the
        // next line.
        BaseObjectData data = value(column);
        Object v = row[column];
        if (v instanceof String) {
            // Surrounding blanks are trimmed, so " 0aFF " becomes "0aFF" and gives the bytes 0x0A
            // and 0xFF. Odd-length text or a non-hex digit raises error 6024.
            String hex = ((String) v).trim();
            if (hex.length() % 2 != 0) {
                throw exceptions.createSimpleException(6024);
            }
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                int hi = Character.digit(hex.charAt(2 * i), 16);
                int lo = Character.digit(hex.charAt(2 * i + 1), 16);
                if (hi < 0 || lo < 0) {
                    throw exceptions.createSimpleException(6024);
                }
                // For the digits 'F' and 'F' this is 15 << 4 | 15 = 255, which is stored as the
                // byte -1.
                b[i] = (byte) ((hi << 4) | lo);
            }
            return b;
        }
        return data.getBytes(-1, exceptions);
    }

    public int getInteger(int column) throws SQLException {
        return value(column).getInt(exceptions);
    }

    public long getLong(int column) throws SQLException {
        return value(column).getLong(exceptions);
    }

    public BigDecimal getBigDecimal(int column) throws SQLException {
        return value(column).getBigDecimal(exceptions);
    }

    public double getDouble(int column) throws SQLException {
        return value(column).getDouble(exceptions);
    }

    public boolean getBoolean(int column) throws SQLException {
        return value(column).getBoolean(exceptions);
    }

    /**
     * A date, time or timestamp; text is read as "yyyy-mm-dd[ hh:mm:ss[.f]]" in the default time
     * zone.
     */
    public TimestampValue getTimestamp(int column) throws SQLException {
        // The milliseconds and nanoseconds come from the holder, but the zone is always the
        // default one, whatever the value held.
        BaseDataTimestamp t = value(column).getTimestamp(-1, exceptions);
        return new TimestampValue(t.getMillis(), t.getNanos(), TimeZone.getDefault());
    }

    /**
     * Rows of a CSV text (see the DDBulkLoad extension for the format).
     */
    public static class Csv extends BulkDataReader {

        private final Reader in;
        /**
         * -2 means no character is pushed back; -1 cannot serve, because it is the end-of-stream
         * value of Reader.read.
         */
        private int peeked = -2;

        /**
         * @param skipRows rows at the start of the text that are not loaded
         */
        public Csv(Reader in, long skipRows, BaseExceptions exceptions) throws SQLException {
            super(exceptions);
            this.in = in;
            // Skipped rows are still parsed by read(), so a malformed skipped row throws. Skipping
            // stops early when the text runs out.
            for (long i = 0; i < skipRows && read(); i++) {
                // skipped
            }
        }

        /**
         * Hands out a pushed-back character first, then reads from the stream.
         */
        private int next() throws IOException {
            if (peeked != -2) {
                int c = peeked;
                peeked = -2;
                return c;
            }
            return in.read();
        }

        @Override
        public boolean read() throws SQLException {
            try {
                // End of text at the start of a row means there are no more rows, so a final line
                // break does not produce an empty extra row.
                int c = next();
                if (c == -1) {
                    row = null;
                    return false;
                }
                List<Object> fields = new ArrayList<Object>();
                StringBuilder field = new StringBuilder();
                boolean quoted = false;
                while (true) {
                    // A quote opens a quoted field only as the field's first character; anywhere
                    // else it is kept as text.
                    if (c == '"' && field.length() == 0 && !quoted) {
                        quoted = true;
                        while (true) {
                            c = next();
                            if (c == -1) {
                                throw exceptions.createException(6031, new String[] { "unterminated quote" });
                            }
                            // Inside quotes, "" stands for one quote. Any other character after a
                            // quote closes the quoted part and stays in c, so "ab"c reads as abc.
                            if (c == '"') {
                                c = next();
                                if (c != '"') {
                                    break;
                                }
                            }
                            field.append((char) c);
                        }
                        continue;
                    }
                    if (c == ',' || c == '\n' || c == '\r' || c == -1) {
                        // An empty unquoted field becomes null and a quoted empty field becomes
                        // "": the line a,,"" gives "a", null and "".
                        fields.add((field.length() == 0 && !quoted) ? null : field.toString());
                        field.setLength(0);
                        quoted = false;
                        if (c == ',') {
                            c = next();
                            continue;
                        }
                        // CR LF counts as one line end; after a lone CR, the next character is
                        // pushed back for the following row.
                        if (c == '\r') {
                            int d = next();
                            if (d != '\n') {
                                peeked = d;
                            }
                        }
                        break;
                    }
                    field.append((char) c);
                    c = next();
                }
                // The row is as long as that line's field count, which can differ from row to row.
                row = fields.toArray();
                return true;
            } catch (IOException e) {
                throw exceptions.wrap(e);
            }
        }
    }

    /**
     * Rows of a result set, which stays open.
     */
    public static class Rows extends BulkDataReader {

        private final ResultSet rs;
        /**
         * The column count is read once from the metadata and sizes every row.
         */
        private final int columns;

        public Rows(ResultSet rs, BaseExceptions exceptions) throws SQLException {
            super(exceptions);
            this.rs = rs;
            this.columns = rs.getMetaData().getColumnCount();
        }

        @Override
        public boolean read() throws SQLException {
            // Reaching the end sets row to null but leaves the result set open.
            if (!rs.next()) {
                row = null;
                return false;
            }
            row = new Object[columns];
            for (int i = 0; i < columns; i++) {
                Object v = rs.getObject(i + 1);
                // Date, Time and Timestamp objects are all read again through getTimestamp and
                // stored as TimestampValue in the default zone, as getTimestamp of this class
                // returns.
                if (v instanceof Timestamp || v instanceof java.util.Date) {
                    Timestamp t = rs.getTimestamp(i + 1);
                    v = new TimestampValue(t.getTime(), t.getNanos(), TimeZone.getDefault());
                }
                row[i] = v;
            }
            return true;
        }
    }
}
