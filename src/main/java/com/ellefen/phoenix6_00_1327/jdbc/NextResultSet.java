/*
 * Adapts an engine Result to the base JDBC result set. setResult attaches the result's navigator
 * and the per-column holders. Each next then copies the navigator's current row into those
 * holders, and getData returns a holder by column number. Before setResult or after close, next
 * returns false; before setResult the column count is also 0.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseColumns;
import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseData;
import com.ellefen.jdbc.base6_00_000632.BaseImplResultSet;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetaData;

import java.sql.SQLException;

/**
 * The rows of an engine result. Each step hands the row's values to the value holders of the
 * column descriptions, which the getters then read.
 */
public class NextResultSet extends BaseImplResultSet {

    private final BaseConnection connection;
    private Result result;
    private RowSetNavigator navigator;
    private CloudBaseValue[] columnInfos;

    NextResultSet(BaseConnection connection) {
        this.connection = connection;
    }

    void setResult(Result result, ResultMetaData metaData, CloudBaseValue[] columnInfos) {
        this.result = result;
        this.navigator = result.navigator;
        this.columnInfos = columnInfos;
    }

    @Override
    public boolean next() throws SQLException {
        if (navigator == null || !navigator.next()) {
            return false;
        }
        Object[] row = navigator.getCurrent();
        for (int i = 0; i < columnInfos.length; i++) {
            // Value i of the row goes to holder i, so each row must have at least as many values
            // as columnInfos has entries.
            columnInfos[i].setter.setValue(row[i]);
        }
        return true;
    }

    @Override
    public BaseData getData(int column) {
        // JDBC column numbers start at 1, so column 1 maps to columnInfos[0].
        return columnInfos[column - 1].column;
    }

    @Override
    public int getColumnCount() {
        return (columnInfos == null) ? 0 : columnInfos.length;
    }

    @Override
    public BaseColumns getColumns() {
        if (columnInfos == null) {
            return null;
        }
        // A new BaseColumns is built on each call from the current holders.
        BaseColumns columns = new BaseColumns();
        for (CloudBaseValue info : columnInfos) {
            columns.add(info);
        }
        return columns;
    }

    @Override
    public void close() {
        // With navigator null, any later next returns false.
        navigator = null;
        result = null;
    }
}
