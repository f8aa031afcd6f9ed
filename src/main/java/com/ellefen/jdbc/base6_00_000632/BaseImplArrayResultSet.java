/*
 * Serves a result whose rows are already in memory, with a cursor that starts before the first
 * row. next stops the index at rows.length, so calls past the end keep returning false. close
 * swaps in an empty array, so later next calls also return false.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;

/**
 * A result held in memory as rows of value holders.
 */
public class BaseImplArrayResultSet extends BaseImplResultSet {

    private BaseData[][] rows;
    private final BaseColumns columns;
    private int row = -1;

    public BaseImplArrayResultSet(BaseData[][] rows) {
        this(rows, null);
    }

    public BaseImplArrayResultSet(BaseData[][] rows, BaseColumns columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public boolean next() {
        if (row < rows.length) {
            row++;
        }
        return row < rows.length;
    }

    @Override
    public BaseData getData(int column) throws SQLException {
        // column is 1-based (column 1 is index 0), and next must have returned true first.
        return rows[row][column - 1];
    }

    @Override
    public int getColumnCount() {
        if (columns != null) {
            return columns.getCount(1);
        }
        // Without descriptions, the width of the first row is used, or 0 when there are no rows.
        return (rows.length > 0) ? rows[0].length : 0;
    }

    @Override
    public BaseColumns getColumns() {
        return columns;
    }

    @Override
    public void close() {
        rows = new BaseData[0][];
        row = -1;
    }
}
