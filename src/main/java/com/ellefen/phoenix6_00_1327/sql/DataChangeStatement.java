package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.navigator.ForwardNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;

/**
 * INSERT (50), UPSERT (128), UPDATE (82) and DELETE (19) on an adapter table. The rows to write
 * are collected first, as full-width rows indexed by the table's column index, then sent in one
 * RowBatch through AbstractAdapter.changeRows. Every batch row starts with the table's key
 * column: empty for an insert (the adapter writes the new key back), the row's key for update
 * and delete. UPDATE and DELETE find their rows with a query that selects the key and the new
 * values of each matching row.
 */
final class DataChangeStatement extends StatementBase
{
    private final ColumnSet table;
    private final MetaTable metaTable;
    private final ColumnMapping[] columns;
    private Expression[][] rows;
    private QuerySpecification source;
    private ColumnMapping matchColumn;

    /**
     * The compiler adds the rows or the source query, then applies the options, which carry the
     * parameters found in them.
     */
    DataChangeStatement(ConnectionContext context, int type, ColumnSet table, MetaTable metaTable,
                        ColumnMapping[] columns)
    {
        super(type, 2004, context.getCurrentSchema());
        statementReturnType = 1;
        this.table = table;
        this.metaTable = metaTable;
        this.columns = columns;
    }

    void setRows(Expression[][] rows)
    {
        this.rows = rows;
    }

    void setSource(QuerySpecification source)
    {
        this.source = source;
        queryExpression = source;
    }

    /**
     * The external id column an upsert matches on.
     */
    void setMatchColumn(ColumnMapping column)
    {
        matchColumn = column;
    }

    @Override
    Result executeStatement(ConnectionContext context)
    {
        ColumnMapping key = metaTable.getOrderedColumns()[0];
        return write(context, key, type == 50 || type == 128 ? insertValues(context) : matchingValues(context, key), null);
    }

    /**
     * A JDBC batch: the rows of every parameter set go to the adapter in one RowBatch, so a large
     * batch takes the adapter's bulk path. Each set counts the rows it gave, -3 when the adapter
     * refused one of them; the row errors and the generated keys are chained to the reply.
     */
    int[] executeBatch(ConnectionContext context, RowSetNavigator parameterSets, Result reply)
    {
        ColumnMapping key = metaTable.getOrderedColumns()[0];
        ArrayList<Object[]> values = new ArrayList<Object[]>();
        int[] counts = new int[parameterSets.getSize()];
        parameterSets.reset();
        for (int i = 0; parameterSets.next(); i++)
        {
            context.sessionContext.dynamicArguments = parameterSets.getCurrent();
            context.executionCount++;
            int before = values.size();
            values.addAll(type == 50 || type == 128 ? insertValues(context) : matchingValues(context, key));
            counts[i] = values.size() - before;
        }
        reply.addChainedResult(write(context, key, values, counts).getChainedResult());
        return counts;
    }

    /**
     * Sends the rows to the adapter. A refused row fails a single statement; in a batch (counts
     * given) it sets the count of its parameter set to -3 and its error result is chained to the
     * count result, as the generated keys are when the request asked for them.
     */
    private Result write(ConnectionContext context, ColumnMapping key, ArrayList<Object[]> values, int[] counts)
    {
        if (values.isEmpty())
            return Result.newUpdateCountResult(0);

        RowBatch batch = new RowBatch(batchType(), metaTable, batchColumns(key), null, matchColumn, values.size());
        for (Object[] row : values)
            batch.addValues(row);

        AbstractAdapter adapter = (AbstractAdapter)context.getAdapter(metaTable);
        int count = adapter.changeRows(batch);
        // the rows a cache keeps of the table no longer match the source
        table.getCache().markDirty();
        if (batch.getErrorCount() > 0 && counts == null)
        {
            RowError error = batch.getError(0);
            throw ExceptionFactory.createException(error.getMessage(), error.getSqlState(), error.getErrorCode());
        }
        Result result = Result.newUpdateCountResult(count);
        boolean[] failed = new boolean[batch.getErrorCount() > 0 ? counts.length : 0];
        for (int i = 0; i < batch.getErrorCount(); i++)
        {
            RowError error = batch.getError(i);
            failed[setOf(counts, error.getRowNumber())] = true;
            result.addChainedResult(Result.newErrorResult(
                ExceptionFactory.createException(error.getMessage(), error.getSqlState(), error.getErrorCode()), sql));
        }
        for (int i = 0; i < failed.length; i++)
            if (failed[i])
                counts[i] = -3;
        if (generateKeys == 1 && (type == 50 || type == 128))
            result.addChainedResult(keysResult(context, key, batch));
        return result;
    }

    /**
     * The parameter set that gave batch row row, from the rows each set gave.
     */
    private static int setOf(int[] counts, int row)
    {
        int set = 0;
        for (int end = counts[0]; end <= row; end += counts[set])
            set++;
        return set;
    }

    /**
     * The generated-keys result (20): the key column of each written row, where the adapter wrote
     * the new key back.
     */
    private Result keysResult(ConnectionContext context, ColumnMapping key, RowBatch batch)
    {
        ResultMetadata metadata = ResultMetadata.newResultMetaData(1);
        metadata.columns[0] = new ColumnDescriptorInfo(context.database.getCatalog().name,
                                                       table.getColumn(key.getIndex()));
        metadata.prepareData();
        Result keys = Result.newDataResult(metadata);
        keys.setType(Result.GENERATED);
        for (Object[] row : batch.rows)
            if (row[batch.sqlTypes[0]] != null)
                keys.navigator.add(new Object[] { row[batch.sqlTypes[0]] });
        keys.navigator.reset();
        return keys;
    }

    private int batchType()
    {
        switch (type)
        {
        case 128:
            return RowBatch.UPSERT;
        case 82:
            return RowBatch.UPDATE;
        case 19:
            return RowBatch.DELETE;
        default:
            return RowBatch.INSERT;
        }
    }

    /**
     * The key column first, then the target columns other than the key.
     */
    private ColumnMapping[] batchColumns(ColumnMapping key)
    {
        ArrayList<ColumnMapping> list = new ArrayList<ColumnMapping>();
        list.add(key);
        for (ColumnMapping column : columns)
            if (column != key)
                list.add(column);
        return list.toArray(new ColumnMapping[list.size()]);
    }

    private ColumnDescriptor columnType(ColumnMapping column)
    {
        return table.getColumn(column.getIndex()).getDataType();
    }

    /**
     * A value converted to the type of its column; a value of unknown type is converted from its
     * Java class.
     */
    private Object convert(ConnectionContext context, Object value, ColumnDescriptor from, ColumnMapping column)
    {
        if (value == null)
            return null;
        ColumnDescriptor to = columnType(column);
        if (to == null || to == from)
            return value;
        return from == null ? to.convertToDefaultType(context, value) : to.convertToType(context, value, from);
    }

    /**
     * The rows of VALUES, or of the INSERT's query, as full-width rows.
     */
    private ArrayList<Object[]> insertValues(ConnectionContext context)
    {
        if (rows == null)
            return matchingValues(context, null);
        ArrayList<Object[]> list = new ArrayList<Object[]>();
        int width = metaTable.getColumnCount();
        for (Expression[] row : rows)
        {
            Object[] full = new Object[width];
            for (int c = 0; c < columns.length; c++)
            {
                if (row[c].opType == 4)
                    continue;
                full[columns[c].getIndex()] = convert(context, row[c].getValue(context), row[c].getDataType(), columns[c]);
            }
            list.add(full);
        }
        return list;
    }

    /**
     * The rows of the source query as full-width rows: for UPDATE and DELETE (key given) the key
     * and the new values of each row the condition selects, for an INSERT's query its values.
     */
    private ArrayList<Object[]> matchingValues(ConnectionContext context, ColumnMapping key)
    {
        ArrayList<Object[]> list = new ArrayList<Object[]>();
        int width = metaTable.getColumnCount();
        int first = key == null ? 0 : 1;
        Result result = source.getResult(context, 0);
        if (result.isError())
            throw SqlErrorFactory.fromResult(result);
        ColumnDescriptor[] types = source.getColumnTypes();
        ForwardNavigator navigator = result.getNavigator();
        navigator.reset();
        while (navigator.next())
        {
            Object[] data = navigator.getCurrent();
            Object[] full = new Object[width];
            if (key != null)
                full[key.getIndex()] = data[0];
            for (int c = 0; c < columns.length; c++)
                full[columns[c].getIndex()] = convert(context, data[c + first], types[c + first], columns[c]);
            list.add(full);
        }
        return list;
    }

    @Override
    void collectLocks(ObjectSet locks)
    {
        if (source != null)
            source.collectTableNames(locks);
    }

    @Override
    void collectUnlocks(ObjectSet locks)
    {
        locks.add(table.getName());
    }
}
