package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens connections to the database that holds the engine's files, and sizes the buffers used to
 * move file contents.
 */
public class ConnectionSource {
    static final int DEFAULT_BUFFER_SIZE = 64 * 1024;
    static final int DEFAULT_MAX_BUFFERS = 16;

    private final String url;
    private final ErrorFactory errorFactory;

    public ConnectionSource(String url, ErrorFactory errorFactory) {
        this.url = url;
        this.errorFactory = errorFactory;
    }

    public Connection openConnection() throws SQLException {
        return DriverManager.getConnection(url);
    }

    public ErrorFactory getErrorFactory() {
        return errorFactory;
    }

    public int getBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }

    public int getMaxBuffers() {
        return DEFAULT_MAX_BUFFERS;
    }
}
