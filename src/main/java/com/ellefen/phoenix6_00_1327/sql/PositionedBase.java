/*
 * Changes the rows of one target table. For an adapter table (a QueryDescriptor), the changes are
 * gathered into one RowBatch and sent through the table's adapter. Only after the adapter accepts
 * them are the session's local rows changed to match. A row error in the batch is thrown before
 * any local row is touched. For other tables, the rows the ChangeNavigator yields are deleted or
 * updated directly.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.navigator.ChangeNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

/**
 * A statement that changes rows of one target table. The rows of an adapter table are changed
 * through the adapter (by key, the table's first ordered column); rows of the engine's own
 * tables are changed in their store.
 */
public abstract class PositionedBase extends StatementBase
{
    ColumnSet targetTable;
    NameFactory.SchemaObject baseTableName;
    int[] columnMap;
    boolean[] insertCheckColumns;
    boolean[] updateCheckColumns;
    NameFactory.SchemaObject[] tableNames;

    PositionedBase()
    {
        super(81, 2003, null);
    }

    public String getSqlText(ConnectionContext context)
    {
        return sql;
    }

    /**
     * Ends the statement's use of the session state.
     */
    void cleanup(ConnectionContext context)
    {
        // Parameter nodes index this array, so it is cleared only once the statement no longer
        // evaluates them.
        context.sessionContext.dynamicArguments = new Object[0];
    }

    /**
     * Deletes the rows of navigator; returns how many.
     */
    int deleteRows(ConnectionContext context, ColumnSet table, ChangeNavigator navigator)
    {
        if (table instanceof QueryDescriptor) {
            return changeRemote(context, (QueryDescriptor) table, navigator, RowBatch.DELETE);
        }

        int count = 0;
        // The navigator is reset first, so every row is visited from the start even if it was read
        // before.
        navigator.reset();
        while (navigator.next()) {
            navigator.getCurrentRow().delete();
            count++;
        }
        return count;
    }

    /**
     * Gives the rows of navigator their new values; returns how many.
     */
    int updateRows(ConnectionContext context, ColumnSet table, ChangeNavigator navigator, Object options)
    {
        if (table instanceof QueryDescriptor) {
            return changeRemote(context, (QueryDescriptor) table, navigator, RowBatch.UPDATE);
        }

        int count = 0;
        navigator.reset();
        while (navigator.next()) {
            CursorRow row = navigator.getCurrentRow();
            Object[] data = navigator.getCurrentChangedData();
            for (int column : navigator.getCurrentChangedColumns()) {
                // Only the changed columns are copied; the row's other values stay as they were.
                row.values[column] = data[column];
            }
            count++;
        }
        return count;
    }

    /**
     * Adds one row to the target table.
     */
    Result insertRow(ConnectionContext context, ResultCollector store, Object[] data)
    {
        if (targetTable instanceof QueryDescriptor) {
            MetaTable table = ((QueryDescriptor) targetTable).metaTable;
            ColumnMapping[] columns = table.getColumns();
            RowBatch batch = new RowBatch(RowBatch.INSERT, table, columns, null, null, 1);
            batch.addValues(data);
            // The adapter receives the row before the local copy does, so a failure in apply
            // leaves the local table unchanged; the count reported is the adapter's.
            int count = apply(context, table, batch);
            targetTable.insertRow(context, store, data);
            return Result.newUpdateCountResult(count);
        }

        targetTable.insertRow(context, store, data);
        return Result.newUpdateCountResult(1);
    }

    private int changeRemote(ConnectionContext context, QueryDescriptor table, ChangeNavigator navigator, int kind)
    {
        MetaTable meta = table.metaTable;
        // The key is the first ordered column; findColumn maps its name to the index of that
        // column in the local row.
        ColumnMapping key = meta.getOrderedColumns()[0];
        int keyIndex = table.findColumn(key.getName());
        ColumnMapping[] columns = meta.getColumns();

        RowBatch batch = new RowBatch(kind, meta, columns, null, null, navigator.getSize());
        navigator.reset();
        while (navigator.next()) {
            CursorRow row = navigator.getCurrentRow();
            Object[] data = kind == RowBatch.DELETE ? row.getData() : navigator.getCurrentChangedData();
            // Changed data holds null in the key when the key was not set. Filling it from the
            // current row lets the adapter find the row it must change.
            if (data[keyIndex] == null) {
                data[keyIndex] = row.getData()[keyIndex];
            }
            batch.addValues(data);
        }

        // The adapter applies the whole batch before any local row changes.
        int count = apply(context, meta, batch);

        // A second pass brings the local rows in line with what the adapter now holds.
        navigator.reset();
        while (navigator.next()) {
            CursorRow row = navigator.getCurrentRow();
            if (kind == RowBatch.DELETE) {
                row.delete();
            } else {
                row.values = navigator.getCurrentChangedData();
            }
        }
        return count;
    }

    private static int apply(ConnectionContext context, MetaTable table, RowBatch batch)
    {
        AbstractAdapter adapter = context.getAdapter(table);
        int count = adapter.changeRows(batch);
        // Only the first row error is reported, even when the batch holds more.
        if (batch.getErrorCount() > 0) {
            RowError error = batch.getError(0);
            throw ExceptionFactory.createException(error.getMessage(), error.getSqlState(), error.getErrorCode());
        }
        return count;
    }
}
