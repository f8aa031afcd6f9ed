package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Buffered data output over a socket or file stream; bytes reach the underlying stream on flush.
 */
public class BufferedOutput extends DataOutputStream {
    public BufferedOutput(OutputStream out) {
        super(new BufferedOutputStream(out, 8192));
    }
}
