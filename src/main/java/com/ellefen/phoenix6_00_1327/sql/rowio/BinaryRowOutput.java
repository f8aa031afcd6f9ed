package com.ellefen.phoenix6_00_1327.sql.rowio;

import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;
import com.ellefen.phoenix6_00_1327.sql.types.Type;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Writes values in the engine's binary form (big-endian numbers, strings as a byte length and
 * UTF-8 bytes) into a growing buffer. Each value of a row is written as a tag byte followed by the
 * value; the tags are the TAG_ constants. Date, time, timestamp and decimal values are written by
 * the methods subclasses give their encoding.
 */
public class BinaryRowOutput implements RowBuffer {
    public static final int TAG_NULL = 0;
    public static final int TAG_STRING = 1;
    public static final int TAG_INTEGER = 2;
    public static final int TAG_BIGINT = 3;
    public static final int TAG_DOUBLE = 4;
    public static final int TAG_DECIMAL = 5;
    public static final int TAG_BOOLEAN = 6;
    public static final int TAG_DATE = 7;
    public static final int TAG_TIME = 8;
    public static final int TAG_TIMESTAMP = 9;
    public static final int TAG_BINARY = 10;
    public static final int TAG_BIT = 11;

    private static final ColumnDescriptor TIME = ColumnDescriptor.forSqlType(Type.SQL_TIME);
    private static final ColumnDescriptor TIMESTAMP = ColumnDescriptor.forSqlType(Type.SQL_TIMESTAMP);
    private static final ColumnDescriptor DATE = ColumnDescriptor.forSqlType(Type.SQL_DATE);
    private static final ColumnDescriptor DECIMAL = ColumnDescriptor.forSqlType(Type.SQL_DECIMAL);

    protected byte[] buffer;
    protected int count;
    private final int growth;
    private boolean streaming;
    private OutputStream outputStream;

    public BinaryRowOutput(byte[] buffer) {
        this.buffer = buffer;
        this.growth = 1;
    }

    /**
     * A writer with a buffer of size bytes that grows in multiples of growth bytes.
     */
    public BinaryRowOutput(int size, int growth) {
        this.buffer = new byte[size];
        this.growth = Math.max(1, growth);
    }

    // ------------------------------------------------------------ buffer

    @Override
    public byte[] getBuffer() {
        return buffer;
    }

    public int size() {
        return count;
    }

    /** Empties the buffer. */
    public void reset() {
        count = 0;
    }

    @Override
    public void reset(int size) {
        count = 0;
        if (buffer.length < size) {
            buffer = new byte[size];
        }
    }

    /** Replaces the buffer by the given array and empties it. */
    public void resetBuffer(byte[] newBuffer) {
        buffer = newBuffer;
        count = 0;
    }

    /**
     * Marks the transport this writer serves as streaming. Messages are framed the same way in both
     * modes (the reader side reads a streaming transport's replies on demand).
     */
    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    /** The stream {@link #writeTo(OutputStream)} writes to when it is given none. */
    public void setOutputStream(OutputStream out) {
        this.outputStream = out;
    }

    void ensureRoom(int extra) {
        int needed = count + extra;
        if (needed > buffer.length) {
            int size = Math.max(needed, buffer.length * 2);
            size = (size + growth - 1) / growth * growth;
            byte[] b = new byte[size];
            System.arraycopy(buffer, 0, b, 0, count);
            buffer = b;
        }
    }

    /** Overwrites the int at position pos. */
    public void writeIntAt(int value, int pos) {
        buffer[pos] = (byte) (value >>> 24);
        buffer[pos + 1] = (byte) (value >>> 16);
        buffer[pos + 2] = (byte) (value >>> 8);
        buffer[pos + 3] = (byte) value;
    }

    /** Writes the content of the buffer to out, or to the stream set when out is null, and flushes it. */
    public void writeTo(OutputStream out) throws IOException {
        OutputStream target = out != null ? out : outputStream;
        target.write(buffer, 0, count);
        target.flush();
    }

    // ------------------------------------------------------------ primitives

    public void writeByte(int b) {
        ensureRoom(1);
        buffer[count++] = (byte) b;
    }

    public void writeInt(int v) {
        ensureRoom(4);
        buffer[count++] = (byte) (v >>> 24);
        buffer[count++] = (byte) (v >>> 16);
        buffer[count++] = (byte) (v >>> 8);
        buffer[count++] = (byte) v;
    }

    public void writeLong(long v) {
        writeInt((int) (v >>> 32));
        writeInt((int) v);
    }

    public void writeBytes(byte[] b) {
        ensureRoom(b.length);
        System.arraycopy(b, 0, buffer, count, b.length);
        count += b.length;
    }

    /** A byte array: its length as an int, then the bytes. */
    public void writeByteArray(byte[] b) {
        writeInt(b.length);
        writeBytes(b);
    }

    /** A string: the length of its UTF-8 form as an int, then those bytes. */
    public void writeString(String s) {
        writeByteArray(s.getBytes(StandardCharsets.UTF_8));
    }

    /** A string that may be null: a flag byte (0 null, 1 present), then the string. */
    public void writeNullableString(String s) {
        if (s == null) {
            writeByte(0);
        } else {
            writeByte(1);
            writeString(s);
        }
    }

    // ------------------------------------------------------------ values

    /**
     * Writes the values of a row; types gives the column types (entries or the array may be
     * null).
     */
    public void writeData(Object[] data, ColumnDescriptor[] types) {
        for (int i = 0; i < data.length; i++) {
            writeValue(data[i], types != null && i < types.length ? types[i] : null);
        }
    }

    /**
     * Writes one value with its tag. A DateTimeValue is written as a date when the type is DATE,
     * otherwise as a timestamp; values of other classes are written as their text.
     */
    public void writeValue(Object o, ColumnDescriptor type) {
        if (o == null) {
            writeByte(TAG_NULL);
        } else if (o instanceof String) {
            writeByte(TAG_STRING);
            writeString((String) o);
        } else if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            writeByte(TAG_INTEGER);
            writeInt(((Number) o).intValue());
        } else if (o instanceof Long) {
            writeByte(TAG_BIGINT);
            writeLong((Long) o);
        } else if (o instanceof Double || o instanceof Float) {
            writeByte(TAG_DOUBLE);
            writeLong(Double.doubleToLongBits(((Number) o).doubleValue()));
        } else if (o instanceof BigDecimal) {
            writeByte(TAG_DECIMAL);
            writeDecimal((BigDecimal) o, type != null ? type : DECIMAL);
        } else if (o instanceof Boolean) {
            writeByte(TAG_BOOLEAN);
            writeByte(((Boolean) o) ? 1 : 0);
        } else if (o instanceof DateTimeValue) {
            if (type != null && type.typeCode == Type.SQL_DATE) {
                writeByte(TAG_DATE);
                writeDate((DateTimeValue) o, type);
            } else {
                writeByte(TAG_TIMESTAMP);
                writeTimestamp((DateTimeValue) o, TIMESTAMP);
            }
        } else if (o instanceof SqlTime) {
            writeByte(TAG_TIME);
            writeTime((SqlTime) o, TIME);
        } else if (o instanceof BitStringImpl) {
            BitStringImpl b = (BitStringImpl) o;
            byte[] bytes = b.getBytes() == null ? new byte[0] : b.getBytes();
            if (b.isBit()) {
                writeByte(TAG_BIT);
                writeLong(b.length());
            } else {
                writeByte(TAG_BINARY);
            }
            writeByteArray(bytes);
        } else if (o instanceof byte[]) {
            writeByte(TAG_BINARY);
            writeByteArray((byte[]) o);
        } else {
            writeByte(TAG_STRING);
            writeString(o.toString());
        }
    }

    /** Writes a DATE value (default: its epoch seconds). */
    protected void writeDate(DateTimeValue value, ColumnDescriptor type) {
        writeLong(value.getEpochSeconds());
    }

    /** Writes a TIME value (default: seconds of the day, nanos and zone). */
    protected void writeTime(SqlTime value, ColumnDescriptor type) {
        writeInt(value.getSeconds());
        writeInt(value.getNanos());
        writeInt(value.getZone());
    }

    /** Writes a TIMESTAMP value (default: epoch seconds, nanos and zone). */
    protected void writeTimestamp(DateTimeValue value, ColumnDescriptor type) {
        writeLong(value.getEpochSeconds());
        writeInt(value.getNanos());
        writeInt(value.getOffsetSeconds());
    }

    /** Writes a DECIMAL value (default: its text). */
    protected void writeDecimal(BigDecimal value, ColumnDescriptor type) {
        writeString(value.toString());
    }
}
