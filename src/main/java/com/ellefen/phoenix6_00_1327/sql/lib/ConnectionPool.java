package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pool of {@link PooledConnection}s to one database; each connection prepares the pool's SQL texts
 * on demand.
 */
public class ConnectionPool {
    static final int DEFAULT_RETRY_COUNT = 2;

    private final ConnectionSource source;
    private final String[] sql;
    private final Logger logger;
    private final ArrayDeque<PooledConnection> idle = new ArrayDeque<PooledConnection>();

    public ConnectionPool(ConnectionSource source, String[] sql, Logger logger) {
        this.source = source;
        this.sql = sql;
        this.logger = logger;
    }

    /**
     * Returns an idle connection, or opens a new one when none is idle; a failure to connect is
     * thrown as an engine error.
     */
    public synchronized PooledConnection getConnection() {
        while (!idle.isEmpty()) {
            PooledConnection c = idle.pop();
            if (c.isValid()) {
                return c;
            }
            c.close();
        }
        try {
            return new PooledConnection(source, sql);
        } catch (SQLException e) {
            if (logger != null) {
                logger.log(Level.CONFIG, "connect failed", e);
            }
            throw ExceptionFactory.fromSqlException(e);
        }
    }

    /**
     * Gives a connection back to the pool; null is ignored.
     */
    public synchronized void releaseConnection(PooledConnection connection) {
        if (connection == null) {
            return;
        }
        if (connection.isValid()) {
            idle.push(connection);
        } else {
            connection.close();
        }
    }

    /**
     * How often a failed file operation is repeated after the first attempt.
     */
    public int getRetryCount() {
        return DEFAULT_RETRY_COUNT;
    }

    public static void closeQuietly(ResultSet resultSet) {
        if (resultSet == null) {
            return;
        }
        try {
            resultSet.close();
        } catch (SQLException e) {
            Logger.getLogger(ConnectionPool.class.getName()).log(Level.FINEST, "close failed", e);
        }
    }
}
