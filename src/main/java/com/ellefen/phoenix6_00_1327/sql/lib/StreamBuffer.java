package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.util6_00_000341.DecodeException;
import com.ellefen.util6_00_000341.TextDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class is a mixture of stream and in memory array managment.
 * It allow writing by filling a buffer and reading either by parsing the buffer or
 * inputStream.
 * When initialized the buffer is of a fixed size and will expand if needed.

 */
public class StreamBuffer {
    
    /**
     * Replaced, not resized, whenever it grows, so callers holding an array from getBuffer must
     * fetch it again after writes or loads.
     */
    protected byte[] buf;
    
    /**
     * Number of valid bytes at the start of buf; both inner streams read and update it directly.
     */
    protected int count;
    
    //If the buffer gets bigger than this it will "shrink" to this size before next read
    private int shrinkThreshold;
       
    private BufferInputStream input;
    
    private BufferOutputStream output;
    
    private static final int GROW_INCREMENT = 65536; 
    
    /**
     * Creates a buffer with capacity of the initialSize passed.
     * It will expand if needed.
     */
    public StreamBuffer(int initialSize) {
        buf = new byte[initialSize];
        input = new BufferInputStream();
        output = new BufferOutputStream();
        // For example, an initial size of 4096 lets the buffer reach 40960 bytes before trimBuffer
        // replaces it.
        shrinkThreshold = initialSize * 10;
    }
    
    //NOTE: this buffer expands as needed if space not available.
    public OutputStream getOutputStream() { 
        // Resets count so writing starts again at offset 0; earlier contents are overwritten, not
        // appended to.
        count = 0;
        return output;
    }
    
    /**
     * This stream can be read - but not written to.
     * It can be reused again by using reset. 
     */
    public InputStream getInputStream() { 
        // Rewinds the read position and mark to 0 without changing count, so the same bytes can be
        // read again.
        input.initialize();
        return input;
    }
   
    /**
     * Utility will cause the expanding buffer to be filled by the given input stream.
     * If data does not fit in the supplied buffer the buffer grows by 64K.
     * Beware if there are huge amounts of data we could throw out of memory issues.
     * This can also be used as a convenience to parse, write and read the internal buffer.
     */
    public InputStream load (InputStream data) throws IOException {
        input.initialize();
        int offset = 0;
        int bytesToRead = buf.length;
        int bytesReadThisTime = 0;
        // Reads until the source returns 0 or -1. bytesToRead is never 0 here, because a full
        // buffer grows before the next read.
        while ((bytesReadThisTime = data.read(buf, offset, bytesToRead)) > 0) {
            /*
             * Determine if buffer is full and grow it 64K 
             */
            offset += bytesReadThisTime;
            bytesToRead = buf.length - offset;
            // Example: a 32768-byte buffer that fills grows to 98304 bytes, keeping the bytes
            // already read.
            if (bytesToRead == 0) {
                byte newBuf[] = new byte[buf.length + GROW_INCREMENT];
                System.arraycopy(buf, 0, newBuf, 0, buf.length);
                buf = newBuf;  
                bytesToRead = buf.length - offset;
            }
        }
        // count becomes the total number of bytes loaded; the returned stream reads them from
        // offset 0.
        count = offset;
        return input;
    }
        
    /**
     * Utility will cause the expanding buffer to be filled by the given input stream.
     * When data does not fit in the supplied buffer the buffer grows by a give amount.
     * Beware if there are huge amounts of data we could throw out of memory issues.
     */
    public InputStream loadChunked (InputStream data, int chunkSize) throws IOException {
        input.initialize();
        int offset = 0;
        int bytesToRead = buf.length;
        int bytesReadThisTime = 0;
        while ((bytesReadThisTime = data.read(buf, offset, bytesToRead)) > 0) {
            /*
             * Determine if buffer is full and grow it by chunkSize 
             */
            offset += bytesReadThisTime;
            bytesToRead = buf.length - offset;
            if (bytesToRead == 0) {
                // chunkSize must be positive for a full buffer to grow.
                byte newBuf[] = new byte[buf.length + chunkSize];
                System.arraycopy(buf, 0, newBuf, 0, buf.length);
                buf = newBuf;  
                bytesToRead = buf.length - offset;
            }
        }
        count = offset;
        return input;
    }
    
    /**
     * Normal use is to fill a buffer and track it's size with getSize().
     * getBuffer() is used for parsing and reading.
     * Users could violate assumptions if one uses getBuffer() to get the buffer and
     * then fills beyond what is in the buffer - but then doesn't adjust size by doing setSize() or reset() 
     */
    public byte[] getBuffer() { 
        return buf;
    }
    
    public byte[] getBuffer(int minimumSize) { 
        if (buf.length < minimumSize) {
            // A larger array is allocated without copying, so existing contents are lost; count is
            // left unchanged.
            buf = new byte[minimumSize];
        }
        return buf;
    }
    
    public int getSize() { 
        return count;
    }
    
    public void setSize(int size) {
        count = size;
    }
    
    /**
     * Decodes the current buffer size to a string using the supplied TextDecoder.
     * 
     */
    public String decode(TextDecoder decoder) throws DecodeException {
        return decoder.decode(buf, 0, count);
    }
    
    public void trimBuffer() {
        // Only an oversized buffer is replaced, and its contents are not kept. The read position
        // is rewound either way.
        if (count > shrinkThreshold) {
            buf = null;
            buf = new byte[shrinkThreshold];
            count = 0;
        }
        input.initialize();
    }
    
    /**
     * Version of ByteArrayInputStream that lives and works within StreamBuffer
     *
     */
    class BufferInputStream extends InputStream {

        /**
         * As an inner class, this stream reads the enclosing buf and count, so it sees a buffer
         * replaced by a load or write without being fetched again.
         */
        protected int pos;

        protected int mark = 0;

        void initialize() { 
            mark = 0;
            pos = 0;
        }
        
        /**
         * Reads the next byte of data from this input stream. The value byte is
         * returned as an <code>int</code> in the range 0 to 255. If no byte is
         * available because the end of the stream has been reached, the value
         * <code>-1</code> is returned.
         * <p>
         * This <code>read</code> method cannot block.
         * 
         * @return the next byte of data, or <code>-1</code> if the end of the
         *         stream has been reached.
         */
        public int read() {
            // Masking with 0xff maps signed bytes to 0..255, so only the end of data returns -1.
            return (pos < count) ? (buf[pos++] & 0xff) : -1;
        }

        /**
         * Reads up to <code>len</code> bytes of data into an array of bytes
         * from this input stream. If <code>pos</code> equals
         * <code>count</code>, then <code>-1</code> is returned to indicate end
         * of file. Otherwise, the number <code>k</code> of bytes read is equal
         * to the smaller of <code>len</code> and <code>count-pos</code>. If
         * <code>k</code> is positive, then bytes <code>buf[pos]</code> through
         * <code>buf[pos+k-1]</code> are copied into
         * <code>b[off]</code> through <code>b[off+k-1]</code> in the manner
         * performed by <code>System.arraycopy</code>. The value <code>k</code>
         * is added into <code>pos</code> and <code>k</code> is returned.
         * <p>
         * This <code>read</code> method cannot block.
         * 
         * @param b
         *            the buffer into which the data is read.
         * @param off
         *            the start offset of the data.
         * @param len
         *            the maximum number of bytes to read.
         * @return the total number of bytes read into the buffer, or
         *         <code>-1</code> if there is no more data because the end of
         *         the stream has been reached.
         */
        public int read(byte b[], int off, int len) {
            // The off + len < 0 check catches int overflow when both values are large.
            if (b == null) {
                throw new NullPointerException();
            } else if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
                throw new IndexOutOfBoundsException();
            }
            if (pos >= count) {
                return -1;
            }
            // Clamps the copy to the unread bytes; a len of 0 with data left returns 0 rather than
            // -1.
            if (pos + len > count) {
                len = count - pos;
            }
            if (len <= 0) {
                return 0;
            }
            System.arraycopy(buf, pos, b, off, len);
            pos += len;
            return len;
        }

        /**
         * Skips <code>n</code> bytes of input from this input stream. Fewer
         * bytes might be skipped if the end of the input stream is reached.
         * 
         * @param n
         *            the number of bytes to be skipped.
         * @return the actual number of bytes skipped.
         */
        public long skip(long n) {
            // Skips at most up to count. A negative n, or a position already at count, skips
            // nothing and returns 0.
            if (pos + n > count) {
                n = count - pos;
            }
            if (n < 0) {
                return 0;
            }
            pos += n;
            return n;
        }

        /**
         * Returns the number of bytes that can be read from this input stream
         * without blocking.
         * 
         * @return the number of bytes that can be read from the input stream
         *         without blocking.
         */
        public int available() {
            return count - pos;
        }

        public boolean markSupported() {
            return true;
        }

        /**
         * The read limit is ignored because all data stays in memory until the buffer is replaced.
         */
        public void mark(int arg0) {
            mark = pos;
        }

        /**
         * Resets the buffer to the marked position. The marked position is 0
         * unless another position was marked.
         */
        synchronized public void reset() {
            pos = mark;
        }

        /**
         * Does nothing, so the stream stays usable after close.
         */
        public void close() throws IOException {
           
        } 
    }
    
    
    /**
     * Version of ByteArrayOutputStream that writes into the StreamBuffer.
     *
     */
    class BufferOutputStream extends OutputStream {
        
        /**
         * Writes the specified byte to this stream.
         * 
         * @param b
         *            the byte to be written.
         */
        public void write(int b) {
            // A full buffer grows to double its length, or to the needed size if that is larger.
            int newcount = count + 1;
            if (newcount > buf.length) {
                byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
                System.arraycopy(buf, 0, newbuf, 0, count);
                buf = newbuf;
            }
            buf[count] = (byte) b;
            count = newcount;
        }

        /**
         * Writes <code>len</code> bytes from the specified byte array starting
         * at offset <code>off</code> to this stream.
         * 
         * @param b
         *            the data.
         * @param off
         *            the start offset in the data.
         * @param len
         *            the number of bytes to write.
         */
        public void write(byte b[], int off, int len) {
            // The off + len < 0 check catches int overflow when both values are large.
            if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
                throw new IndexOutOfBoundsException();
            } else if (len == 0) {
                return;
            }
            int newcount = count + len;
            if (newcount > buf.length) {
                // Example: writing 1 byte to a full 100-byte buffer gives 200 bytes, while writing
                // 300 bytes at count 100 gives max(200, 400) = 400.
                byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
                System.arraycopy(buf, 0, newbuf, 0, count);
                buf = newbuf;
            }
            System.arraycopy(b, off, buf, count, len);
            count = newcount;
        }

        /**
         * Writes the complete contents of this stream to the specified output
         * stream argument, as if by calling the output stream's write method using
         * <code>out.write(buf, 0, count)</code>.
         * 
         * @param out
         *            the output stream to which to write the data.
         * @exception IOException
         *                if an I/O error occurs.
         */
        public void writeTo(OutputStream out) throws IOException {
            out.write(buf, 0, count);
        }

        /**
         * Resets the <code>count</code> field of the output stream. The output
         * stream can be used again.
         */
        public void reset() {
            // Same effect as getOutputStream: later writes start at offset 0.
            count = 0;
        }

        /**
         * Creates a newly allocated byte array. Its size is the current size of
         * the output stream and the valid contents of the buffer have been
         * copied into it.
         * 
         * @return the current contents of the output stream, as a byte array.
         */
        public byte toByteArray()[] {
            byte newbuf[] = new byte[count];
            System.arraycopy(buf, 0, newbuf, 0, count);
            return newbuf;
        }

        /**
         * Returns the current size of the buffer.
         * 
         * @return the value of the <code>count</code> field, which is the
         *         number of valid bytes in the buffer.
         */
        public int size() {
            return count;
        }
        
    }
}
