/*
 * Declares random-access byte I/O: length, seek and getFilePointer place a position that reads and
 * writes of bytes, ints and longs work from, while close, isOpen and isReadOnly report or end its
 * usable state.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.IOException;

/**
 * Random access stream that can be positioned with seek.
 */
public interface SeekableStream {

    long length() throws IOException;
    
    void seek(long pos) throws IOException;

    long getFilePointer() throws IOException; 

    int read() throws IOException;

    void readBytes(byte[] b, int startAt, int howMany) throws IOException;

    void write(byte[] b, int startAt, int howMany) throws IOException;

    int readInt() throws IOException;

    void writeInt(int i) throws IOException;
    
    long readLong() throws IOException;

    void writeLong(long i) throws IOException;

    void close() throws IOException;

    boolean isReadOnly();
    
    boolean isOpen(); 

}
