/*
 * Decoding runs over a window of the buffer, from pos, the next byte to read, up to limit, one
 * past the last valid byte. Every primitive read first calls need(), which either confirms that
 * the bytes are in the window or, when streaming with a stream set, moves the unread bytes to the
 * front and reads the rest from the stream. readValue reads a tag byte and picks the decoder.
 * Date, time, timestamp and decimal decoding sit in protected methods, so a subclass can match a
 * writer subclass's encoding.
 */
package com.ellefen.phoenix6_00_1327.sql.rowio;

import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;
import com.ellefen.phoenix6_00_1327.sql.types.BinaryData;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;
import com.ellefen.phoenix6_00_1327.sql.types.Type;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Reads what {@link BinaryRowOutput} writes, from a byte range of a buffer. In streaming mode
 * with an input stream set, bytes missing from the buffer are read from the stream. A reader made
 * on a {@link RowBuffer} takes that writer's buffer when it is reset to a size.
 */
public class RowReader {
    /**
     * These descriptors are the fallback when readValue is given no type. TIME and TIMESTAMP are
     * always used for their tags, as the writer does.
     */
    private static final ColumnDescriptor TIME = ColumnDescriptor.forSqlType(Type.SQL_TIME);
    private static final ColumnDescriptor TIMESTAMP = ColumnDescriptor.forSqlType(Type.SQL_TIMESTAMP);
    private static final ColumnDescriptor DATE = ColumnDescriptor.forSqlType(Type.SQL_DATE);
    private static final ColumnDescriptor DECIMAL = ColumnDescriptor.forSqlType(Type.SQL_DECIMAL);

    protected byte[] buffer;
    protected int pos;
    protected int limit;
    /**
     * Set only by the RowBuffer constructor. resetBuffer then takes this writer's buffer.
     */
    private final RowBuffer shared;
    private InputStream inputStream;
    private boolean streaming;

    public RowReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        // For example, offset 10 and length 20 make bytes 10 through 29 readable.
        this.limit = offset + length;
        this.shared = null;
    }

    public RowReader(RowBuffer writer) {
        this.shared = writer;
        this.buffer = writer.getBuffer();
        this.pos = 0;
        // A limit of 0 makes nothing readable until resetBuffer sets a message size.
        this.limit = 0;
    }

    // ------------------------------------------------------------ buffer

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Prepares the reader for a message of size bytes at the start of its buffer (the shared
     * writer's buffer when there is one, grown as needed); the caller fills getBuffer().
     */
    public void resetBuffer(int size) {
        if (shared != null) {
            shared.reset(size);
            // The buffer is fetched again after reset, because reset may put a larger array in
            // place of the old one.
            buffer = shared.getBuffer();
        } else if (buffer.length < size) {
            // The old content is not copied, since the caller refills the buffer.
            buffer = new byte[size];
        }
        pos = 0;
        limit = size;
    }

    /** Reads the buffer's next size bytes from in and positions at their start. */
    public void readFrom(InputStream in, int size) throws IOException {
        resetBuffer(size);
        int off = 0;
        while (off < size) {
            // A read may return fewer bytes than asked, so the loop repeats. End of stream before
            // size bytes throws EOFException.
            int n = in.read(buffer, off, size - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }

    public void setInputStream(InputStream in) {
        this.inputStream = in;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    private void need(int n) throws IOException {
        if (pos + n <= limit) {
            return;
        }
        // Without streaming or a stream, a short window means the data has ended.
        if (!streaming || inputStream == null) {
            throw new EOFException();
        }
        int have = limit - pos;
        // With pos 6, limit 10, a 16-byte buffer and n 8, the 10 bytes from pos are enough, so the
        // same array is kept. The 4 unread bytes move to 0..3, limit becomes 4, and the loop reads
        // until limit is 8. With n 20 a new 20-byte array is made instead.
        byte[] b = buffer.length - pos >= n ? buffer : new byte[Math.max(n, buffer.length)];
        // No copy is needed when the unread bytes already start at index 0 of the same array.
        if (b != buffer || pos != 0) {
            System.arraycopy(buffer, pos, b, 0, have);
        }
        buffer = b;
        pos = 0;
        limit = have;
        // Only enough bytes to reach n are requested, so the stream is never read past the current
        // value.
        while (limit < n) {
            int r = inputStream.read(buffer, limit, n - limit);
            if (r < 0) {
                throw new EOFException();
            }
            limit += r;
        }
    }

    // ------------------------------------------------------------ primitives

    public int readByte() throws IOException {
        need(1);
        // The byte is sign-extended, so 0xff returns -1. readUnsignedByte returns 255 for it.
        return buffer[pos++];
    }

    public int readUnsignedByte() throws IOException {
        need(1);
        return buffer[pos++] & 0xff;
    }

    public int readInt() throws IOException {
        need(4);
        int v = ((buffer[pos] & 0xff) << 24) | ((buffer[pos + 1] & 0xff) << 16) | ((buffer[pos + 2] & 0xff) << 8)
                | (buffer[pos + 3] & 0xff);
        pos += 4;
        return v;
    }

    public long readLong() throws IOException {
        long hi = readInt();
        // The mask stops sign extension. A low word of -1 would otherwise set all 64 bits after
        // the OR.
        long lo = readInt() & 0xffffffffL;
        return (hi << 32) | lo;
    }

    public byte[] readBytes(int n) throws IOException {
        // A negative length from corrupted data is rejected before any buffer access.
        if (n < 0) {
            throw new IOException("negative length " + n);
        }
        need(n);
        byte[] b = new byte[n];
        System.arraycopy(buffer, pos, b, 0, n);
        pos += n;
        return b;
    }

    public byte[] readByteArray() throws IOException {
        return readBytes(readInt());
    }

    public String readString() throws IOException {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    public String readNullableString() throws IOException {
        // A flag of 0 means null. Any other value means a string follows.
        return readByte() == 0 ? null : readString();
    }

    // ------------------------------------------------------------ values

    /**
     * Reads count values written by {@link BinaryRowOutput#writeData}; types may be null.
     */
    public Object[] readData(int count, ColumnDescriptor[] types) throws IOException {
        Object[] data = new Object[count];
        for (int i = 0; i < count; i++) {
            // Columns past the end of types get a null type, so their decimals and dates use the
            // default descriptors.
            data[i] = readValue(types != null && i < types.length ? types[i] : null);
        }
        return data;
    }

    /** Reads one tagged value. */
    public Object readValue(ColumnDescriptor type) throws IOException {
        // Tag bytes above 127 read as negative and fall to the default case.
        int tag = readByte();
        switch (tag) {
            case BinaryRowOutput.TAG_NULL:
                return null;
            case BinaryRowOutput.TAG_STRING:
                return readString();
            case BinaryRowOutput.TAG_INTEGER:
                return Integer.valueOf(readInt());
            case BinaryRowOutput.TAG_BIGINT:
                return Long.valueOf(readLong());
            case BinaryRowOutput.TAG_DOUBLE:
                return Double.valueOf(Double.longBitsToDouble(readLong()));
            case BinaryRowOutput.TAG_DECIMAL:
                return readDecimal(type != null ? type : DECIMAL);
            case BinaryRowOutput.TAG_BOOLEAN:
                return readByte() != 0 ? Boolean.TRUE : Boolean.FALSE;
            case BinaryRowOutput.TAG_DATE:
                return readDate(type != null ? type : DATE);
            case BinaryRowOutput.TAG_TIME:
                return readTime(TIME);
            case BinaryRowOutput.TAG_TIMESTAMP:
                return readTimestamp(TIMESTAMP);
            case BinaryRowOutput.TAG_BINARY:
                return new BinaryData(readByteArray(), false);
            case BinaryRowOutput.TAG_BIT: {
                // The bit count precedes the bytes, in the same order the writer uses.
                long bits = readLong();
                return new BitStringImpl(readByteArray(), bits);
            }
            default:
                throw new IOException("unknown value tag " + tag);
        }
    }

    protected DateTimeValue readDate(ColumnDescriptor type) throws IOException {
        return new DateTimeValue(readLong());
    }

    protected SqlTime readTime(ColumnDescriptor type) throws IOException {
        int seconds = readInt();
        int nanos = readInt();
        // Seconds, nanos and zone are read in the order writeTime writes them.
        return new SqlTime(seconds, nanos, readInt());
    }

    protected DateTimeValue readTimestamp(ColumnDescriptor type) throws IOException {
        long seconds = readLong();
        int nanos = readInt();
        // The third int is the offset in seconds written by writeTimestamp.
        return new DateTimeValue(seconds, nanos, readInt());
    }

    protected BigDecimal readDecimal(ColumnDescriptor type) throws IOException {
        // The decimal's text is parsed back. Text that is not a valid number throws
        // NumberFormatException.
        return new BigDecimal(readString());
    }
}
