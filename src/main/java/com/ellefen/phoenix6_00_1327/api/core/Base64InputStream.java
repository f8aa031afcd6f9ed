/*
 * Decodes base64 text read from the wrapped stream into raw bytes as they are read. readBase64Char
 * filters the input one byte at a time, folding the URL-safe '-' and '_' into '+' and '/' and
 * skipping any other non-alphabet byte. fillBuffer gathers up to 8192 such characters, pads the
 * tail at end of stream, decodes whole 4-character groups through Base64Codec.decode and keeps any
 * leftover characters for the next fill. The read methods serve bytes from decodedBuffer and
 * refill only once it is used up; mark and reset are not supported.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends FilterInputStream {
    // Copy of incoming base64 characters
    private byte[] charBuffer = new byte[8192];
    
    // Position within charBuffer
    private int pendingCount = 0;

    // Last decoded buffer
    private byte[] decodedBuffer;
    
    // Position within last decoded buffer
    private int bufferPos;
    
    // True if the end of the underlying stream has been reached
    private boolean eof;

    public Base64InputStream(final InputStream is) {
        // readBase64Char calls in.read() once per byte, so an unbuffered source is wrapped to
        // avoid a system read per character.
        super(is instanceof BufferedInputStream ? is : new BufferedInputStream(is));

        // 8192 characters decode to at most 8192 / 4 * 3 = 6144 bytes, which is 6 * 1024.
        decodedBuffer = new byte[6 * 1024];
        
        // Starting at the end makes the first read see an exhausted buffer and call fillBuffer.
        bufferPos = decodedBuffer.length;
    }

    private boolean fillBuffer() throws IOException {
        if(eof) {
            return false;
        }

        // Fill the base64 character buffer
        int count = pendingCount;
        // Stops when the character buffer is full or, via the break below, when the source ends.
        while(count < charBuffer.length) {
            int cl = readBase64Char();
            if(cl != -1) {
                count++;
                charBuffer[pendingCount++] = (byte)cl;
                continue;
            }

            // Add any required padding at the end of the stream
            switch(pendingCount % 4) {
                case 0:
                    break;
                case 1:
                    pendingCount--;
                    break;
                case 2:
                    charBuffer[pendingCount++] = '=';
                    charBuffer[pendingCount++] = '=';
                    break;
                default:
                    charBuffer[pendingCount++] = '=';
                    break;
            }
            break;
        }

        // Decode the base64 characters
        decodedBuffer = Base64Codec.decode(charBuffer, 0, pendingCount - pendingCount % 4, decodedBuffer);
        
        if(pendingCount % 4 > 0) {
            // Leftover characters of an incomplete group are moved to the front so the next fill
            // continues that group.
            System.arraycopy(charBuffer, (pendingCount - (pendingCount % 4)), charBuffer, 0, (pendingCount % 4));
            pendingCount %= 4;
        } else {
            pendingCount = 0;
        }
        
        bufferPos = 0;
        
        // An empty decode returns false, which the read methods treat as end of stream; once eof
        // is set every later call returns false at once.
        return decodedBuffer.length > 0;
    }

    private int readBase64Char() throws IOException {
        // Read the next base64 character from the underlying stream
        while(true) {
            int ch = in.read();
            switch(ch) {
                case -1:
                    eof = true;
                    return -1;
                case '+':
                case '-':
                    return '+';
                case '/':
                case '_':
                    return '/';
                // Padding is passed through so the decoder sees it; digits and letters are
                // returned unchanged, and any other byte, such as a line break, is skipped by
                // looping.
                case '=':
                    return '=';
                default:
                    if((ch >= 'A' && ch <= 'Z')
                       || (ch >= 'a' && ch <= 'z')
                       || (ch >= '0' && ch <= '9')) {
                        return ch;
                    }
                    // Ignore invalid characters
            }
        }
    }
    
    @Override
    public int read() throws IOException {
        // Masking with 0xFF turns bytes 0x80-0xFF into 128-255, keeping -1 free to mean end of
        // stream.
        if(bufferPos == decodedBuffer.length && !fillBuffer()) {
            return -1;
        } else {
            return decodedBuffer[bufferPos++] & 0xFF;
        }
    }

    @Override
    public int read(final byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(final byte[] b, int off, int len) throws IOException {
        int remaining = len;
        while(remaining > 0) {
            if(bufferPos == decodedBuffer.length && !fillBuffer()) {
                // Returns -1 only when nothing was copied in this call, otherwise the partial
                // count; a len of 0 returns 0 without reading.
                return len == remaining ? -1 : len - remaining;
            }
            b[off++] = decodedBuffer[bufferPos++];
            remaining--;
        }
        return len - remaining;
    }

    @Override
    public long skip(long n) throws IOException {
        long ret = 0L;
        // Skipping decodes and discards one byte at a time, so it costs as much as reading.
        while(n-- > 0 && read() != -1) {
            ret++;
        }
        return ret;
    }

    @Override
    public int available() throws IOException {
        // Counts only bytes already decoded; 0 does not mean the stream has ended.
        return decodedBuffer.length - bufferPos;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public synchronized void mark(int readLimit) {
        // mark() is not supported and is ignored
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new IOException("Base64InputStream.reset() not supported");
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
