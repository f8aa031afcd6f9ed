package com.ellefen.phoenix6_00_1327.sql.rowio;

/**
 * A byte buffer that a {@link RowReader} can share: the writer of a transport, whose buffer the
 * reader of the replies reuses.
 */
public interface RowBuffer {
    byte[] getBuffer();

    /** Makes the buffer hold at least size bytes, discarding its content. */
    void reset(int size);
}
