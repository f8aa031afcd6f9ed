package com.ellefen.jdbc.base6_00_000632;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.SQLException;

/**
 * A parameter value given as a character or byte stream. The stream is read when the statement
 * runs; {@link #streamSource} holds the source and {@link #streamRead} tells that it has been read.
 */
public class BaseStreamData extends BaseData {

    private final long length;
    private final Charset charset;
    private Object value;

    /**
     * @param source a Reader, or an InputStream
     * @param length most characters or bytes to read, -1 for all
     * @param charset the character set of a byte stream that holds text, null for binary data
     */
    public BaseStreamData(BaseConnection connection, Object source, long length, Charset charset) {
        this.connection = connection;
        this.type = BaseTypes.STREAM;
        this.streamSource = source;
        this.length = length;
        this.charset = charset;
        this.isNull = (source == null);
    }

    private boolean isText() {
        return streamSource instanceof Reader || charset != null;
    }

    private Object load(BaseExceptions e) throws SQLException {
        if (streamRead) {
            return value;
        }
        try {
            if (isText()) {
                Reader r = (streamSource instanceof Reader) ? (Reader) streamSource : new InputStreamReader((InputStream) streamSource, charset);
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[8192];
                long left = (length < 0) ? Long.MAX_VALUE : length;
                int got;
                while (left > 0 && (got = r.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                    sb.append(buf, 0, got);
                    left -= got;
                }
                value = sb.toString();
            } else {
                InputStream in = (InputStream) streamSource;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                long left = (length < 0) ? Long.MAX_VALUE : length;
                int got;
                while (left > 0 && (got = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                    bytes.write(buf, 0, got);
                    left -= got;
                }
                value = bytes.toByteArray();
            }
        } catch (IOException ex) {
            throw (e != null) ? e.wrap(ex) : new SQLException(ex.getMessage(), "HY000", ex);
        }
        streamRead = true;
        return value;
    }

    /**
     * The text of the stream, at most maxLen characters.
     *
     * @param close true to close the source once it has been read
     */
    public String readString(int maxLen, BaseExceptions e, Boolean close) throws SQLException {
        if (isNull) {
            return null;
        }
        Object v = load(e);
        String text = (v instanceof String) ? (String) v : toText(v);
        if (Boolean.TRUE.equals(close)) {
            try {
                ((java.io.Closeable) streamSource).close();
            } catch (IOException ex) {
                throw (e != null) ? e.wrap(ex) : new SQLException(ex.getMessage(), "HY000", ex);
            }
        }
        return (maxLen >= 0 && text.length() > maxLen) ? text.substring(0, maxLen) : text;
    }

    @Override
    public Object getObject() throws SQLException {
        return isNull ? null : load(exceptions());
    }
}
