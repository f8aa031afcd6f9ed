package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.SQLException;

/**
 * Implemented by the driver's JDBC connections; gives the extensions access to the connection.
 */
public interface BaseConnectionInternal {

    /**
     * A new bulk load object for this connection.
     */
    DDBulkLoad createBulkLoadObject() throws SQLException;
}
