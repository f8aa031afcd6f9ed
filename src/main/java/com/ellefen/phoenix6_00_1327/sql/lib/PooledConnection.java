package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A connection of a {@link ConnectionPool} with its statements, prepared on demand from the pool's
 * SQL texts and addressed by position.
 */
public class PooledConnection {
    private final ConnectionSource source;
    private final String[] sql;
    private final PreparedStatement[] statements;
    private Connection connection;

    PooledConnection(ConnectionSource source, String[] sql) throws SQLException {
        this.source = source;
        this.sql = sql;
        this.statements = new PreparedStatement[sql.length];
        this.connection = source.openConnection();
    }

    /**
     * Returns the statement for sql[index], preparing it when it is not open.
     */
    public PreparedStatement getStatement(int index) throws SQLException {
        if (statements[index] == null) {
            statements[index] = connection.prepareStatement(sql[index]);
        }
        return statements[index];
    }

    /**
     * Closes the statement at index; errors while closing are ignored.
     */
    public void closeStatement(int index) {
        PreparedStatement st = statements[index];
        statements[index] = null;
        if (st != null) {
            try {
                st.close();
            } catch (SQLException e) {
                // the statement is discarded either way
            }
        }
    }

    /**
     * Drops the connection and its statements and opens a new connection; a failure to connect is
     * thrown as an engine error.
     */
    public void reconnect() {
        close();
        try {
            connection = source.openConnection();
        } catch (SQLException e) {
            throw ExceptionFactory.fromSqlException(e);
        }
    }

    boolean isValid() {
        try {
            return connection != null && !connection.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    void close() {
        for (int i = 0; i < statements.length; i++) {
            closeStatement(i);
        }
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {
                // the connection is discarded either way
            }
            connection = null;
        }
    }
}
