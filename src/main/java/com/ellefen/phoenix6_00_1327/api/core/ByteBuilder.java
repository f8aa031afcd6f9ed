/*
 * Grows a byte buffer from big-endian numbers, raw bytes and text encoded with
 * StringUtils.CHARSET, and exposes the result as bytes, an input stream or a CharSequence. Every
 * append clears the cached string and hash, and toString decodes the bytes again only when asked,
 * caching the result. The CharSequence methods all work on that decoded string, so length() counts
 * characters while isEmpty() and equality between builders use the raw bytes.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

public class ByteBuilder implements CharSequence, Cloneable {

    /**
     * Only bytes 0 to length-1 are content; the rest is spare capacity.
     */
    private byte[] buffer;
    private int length = 0;
    /**
     * Cached decode of the content, null when stale; a hash of 0 likewise means not yet computed.
     */
    private String string = null;
    private int hash = 0;

    public ByteBuilder() {
        this.buffer = new byte[16];
    }

    public ByteBuilder(int initialCapacity) {
        this.buffer = new byte[initialCapacity];
    }

    public ByteBuilder appendByte(byte b) {
        string = null;
        hash = 0;
        ensureCapacity(1);
        buffer[length++] = b;
        return this;
    }

    public ByteBuilder appendBytes(byte[] values) {
        string = null;
        hash = 0;
        ensureCapacity(values.length);
        System.arraycopy(values, 0, buffer, length, values.length);
        length += values.length;
        return this;
    }

    public ByteBuilder appendShort(short value) {
        string = null;
        hash = 0;
        ensureCapacity(2);
        // Big-endian, high byte first: 0x1234 becomes 0x12 then 0x34.
        buffer[length++] = (byte)(value >> 8);
        buffer[length++] = (byte)(value & 0xFF);
        return this;
    }

    public ByteBuilder appendChar(char value) {
        string = null;
        hash = 0;
        // Values below 128 take one byte; anything else is encoded with StringUtils.CHARSET and
        // may take several bytes.
        if(value < 128) {
            ensureCapacity(1);
            buffer[length++] = (byte)value;
        } else {
            appendBytes(Character.toString(value).getBytes(StringUtils.CHARSET));
        }
        return this;
    }

    public ByteBuilder appendInt(int value) {
        string = null;
        hash = 0;
        ensureCapacity(4);
        // Big-endian: 0x01020304 is stored as 01 02 03 04.
        buffer[length++] = (byte)(value >> 24);
        buffer[length++] = (byte)(value >> 16);
        buffer[length++] = (byte)(value >> 8);
        buffer[length++] = (byte)(value & 255);
        return this;
    }

    public ByteBuilder appendLong(long value) {
        string = null;
        hash = 0;
        ensureCapacity(8);
        buffer[length++] = (byte)(value >> 56);
        buffer[length++] = (byte)(value >> 48);
        buffer[length++] = (byte)(value >> 40);
        buffer[length++] = (byte)(value >> 32);
        buffer[length++] = (byte)(value >> 24);
        buffer[length++] = (byte)(value >> 16);
        buffer[length++] = (byte)(value >> 8);
        buffer[length++] = (byte)(value & 255L);
        return this;
    }

    public ByteBuilder appendString(String value) {
        return appendBytes(value.getBytes(StringUtils.CHARSET));
    }

    public ByteBuilder appendAsciiByte(int value) throws IOException {
        // Meant for a raw read() result: -1 and values outside 0-127 raise IOException, so only
        // single ASCII bytes are appended.
        if(value == -1) {
            throw new IOException("Attempting to append EOF");
        } else if(value >= 0 && value <= 127) {
            appendByte((byte)value);
        } else {
            throw new IOException("Attempting to append a value too large for byte");
        }
        return this;
    }

    public ByteArrayInputStream toInputStream() {
        // The stream reads the shared buffer without copying, limited to the current length.
        return new ByteArrayInputStream(buffer, 0, length);
    }

    public byte[] toByteArray() {
        // Trimming makes the internal array exactly length long, and that array itself is
        // returned, not a copy.
        trimToSize();
        return buffer;
    }

    public void trimToSize() {
        if(buffer.length > length) {
            buffer = Arrays.copyOf(buffer, length);
        }
    }

    private void ensureCapacity(int newCharacters) {
        // Grows to at least double once filling would reach capacity, e.g. a 16-byte buffer
        // holding 15 bytes grows to 32 on appendByte because 15 + 1 >= 16.
        if(newCharacters > 0 && length + newCharacters >= buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length + newCharacters, buffer.length * 2));
        }
    }

    @Override
    public int length() {
        // Counts decoded characters, which can be fewer than the bytes stored when the charset
        // uses several bytes per character.
        return toString().length();
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    public boolean isEmpty() {
        return length == 0;
    }

    /* package */ void clear() {
        // Old bytes stay in the buffer but fall outside length; the cached string is set to "" to
        // match the empty content.
        length = 0;
        string = "";
        hash = 0;
    }

    protected ByteBuilder copyBuilder() throws CloneNotSupportedException {
        // The copy's buffer is sized exactly to the content, and the cached string and hash carry
        // over because the bytes are identical.
        ByteBuilder copy = new ByteBuilder(length);
        System.arraycopy(buffer, 0, copy.buffer, 0, length);
        copy.length = length;
        copy.string = string;
        copy.hash = hash;
        return copy;
    }

    @Override
    public String toString() {
        if(string == null) {
            string = new String(buffer, 0, length, StringUtils.CHARSET);
        }
        return string;
    }

    @Override
    public boolean equals(Object obj) {
        // Two builders compare byte by byte; any other CharSequence is compared with the decoded
        // text.
        if(obj instanceof ByteBuilder) {
            ByteBuilder other = (ByteBuilder)obj;
            if(length != other.length) {
                return false;
            } else {
                for(int i = 0; i < length; i++) {
                    if(buffer[i] != other.buffer[i]) {
                        return false;
                    }
                }
                return true;
            }
        } else if(obj instanceof CharSequence) {
            return toString().equals(obj.toString());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = hash;
        // Same scheme as String.hashCode but over signed bytes; content that hashes to 0 is
        // recomputed on every call.
        if(h == 0 && length > 0) {
            for(int i = 0; i < length; i++) {
                h = 31 * h + buffer[i];
            }
            hash = h;
        }
        return h;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyBuilder();
    }
}
