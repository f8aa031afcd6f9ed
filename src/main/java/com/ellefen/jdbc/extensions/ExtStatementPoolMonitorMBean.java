package com.ellefen.jdbc.extensions;

import java.sql.SQLException;

/**
 * Management view of the statement pool of a connection (MaxPooledStatements above 0). Registered
 * with the platform MBean server when the connection property RegisterStatementPoolMonitorMBean is
 * true.
 */
public interface ExtStatementPoolMonitorMBean {

    /**
     * Name the pool is registered under.
     */
    String getName();

    /**
     * Most statements the pool keeps.
     */
    int getMaxSize();

    /**
     * Statements in the pool now.
     */
    int getCurrentSize();

    /**
     * Prepares that found their statement in the pool.
     */
    long getHitCount();

    /**
     * Prepares that had to prepare a new statement.
     */
    long getMissCount();

    /**
     * Closes the pooled statements and empties the pool.
     */
    void emptyPool() throws SQLException;

    /**
     * Sets the hit and miss counts back to 0.
     */
    void resetCounts();

    /**
     * Text of each pooled statement, one per entry.
     */
    String[] poolEntries();
}
