package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * Base of a driver's result set implementation: a forward cursor over rows of value holders. The
 * JDBC result set ({@link BaseResultSet}) wraps one.
 */
public abstract class BaseImplResultSet {

    /**
     * Moves to the next row; false after the last one.
     */
    public abstract boolean next() throws SQLException;

    /**
     * The value of a column of the current row.
     *
     * @param column 1-based
     */
    public abstract BaseData getData(int column) throws SQLException;

    public abstract int getColumnCount();

    /**
     * The column descriptions, or null when the statement describes them.
     */
    public abstract BaseColumns getColumns();

    public abstract void close() throws SQLException;
}
