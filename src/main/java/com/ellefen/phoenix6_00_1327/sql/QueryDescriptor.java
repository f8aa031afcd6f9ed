package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowScanner;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A table served by an adapter, described by the adapter's MetaTable: one column per mapped
 * column, in the MetaTable's order, with the key columns of the mapping as primary key. The
 * MetaTable is reachable as metaTable, metadata and table.
 */
public class QueryDescriptor extends TableDescriptor
{
    public final MetaTable metaTable;
    public final MetaTable metadata;
    public final MetaTable table;

    public final int columnCount;
    public final int[] keyOrder;
    public final NameFactory.SchemaObject baseName;

    /**
     * The latest modification time among the rows read; a refresh by counter continues from it.
     */
    public long highWaterMark;

    private Object[] lastPosition;
    private boolean replaceOnInsert;

    public QueryDescriptor(EngineDatabase database, NameFactory.SchemaObject name, MetaTable metaTable)
    {
        super(database, name, 3);
        this.metaTable = metaTable;
        this.metadata = metaTable;
        this.table = metaTable;
        this.baseName = name;
        this.isNative = true;

        int count = metaTable.getColumnCount();
        int keys = 0;
        for (int i = 0; i < count; i++) {
            ColumnMapping mapping = metaTable.getColumn(i);
            NameFactory.SchemaObject columnName = database.nameManager.createQualified(name.owner,
                    mapping.getName(), false, 9, name);
            ColumnDescriptor type = ColumnDescriptor.forSqlType(mapping.getSqlType(), mapping.getSize(),
                    mapping.getPrecision(), mapping.getScale());
            addColumn(new TableColumn(columnName, type, mapping.isNullable(), false));
            if (mapping.getOrdinal() >= 0) {
                keys++;
            }
        }

        columnCount = count;
        keyOrder = new int[keys];
        for (int i = 0, k = 0; i < count; i++) {
            if (metaTable.getColumn(i).getOrdinal() >= 0) {
                keyOrder[k++] = i;
            }
        }
        primaryKey = keyOrder;
    }

    @Override
    public boolean isQueryDescriptor()
    {
        return true;
    }

    public NameFactory.SchemaObject getSchemaObject()
    {
        return getSchemaName();
    }

    public ColumnInfo getColumnInfo(int index)
    {
        return getColumn(index);
    }

    public void setLastModified(long time)
    {
        if (time > highWaterMark) {
            highWaterMark = time;
        }
    }

    /**
     * Prepares a refresh that reads the rows changed since the given time: the kept rows the
     * adapter reports deleted (or no longer matching filter) since then are removed, and a row read
     * again replaces the kept row with the same key.
     */
    public void prepareIncremental(ConnectionContext context, QueryExpression filter, long since)
    {
        replaceOnInsert = primaryKey.length > 0;
        if (!replaceOnInsert) {
            return;
        }
        ResultCollector store = getRowStore(context);
        // the reader's first column is the key of a row gone from the source
        RowReader gone = context.getAdapter(metaTable).getCacheDeletedRows(metaTable, filter, since);
        Object[] key = new Object[columnCount];
        while (gone.read()) {
            key[keyOrder[0]] = gone.getData(0);
            RowScanner same = getPrimaryIndex().find(context, store, key);
            CursorRow row;
            while ((row = same.fetchItem()) != null) {
                row.delete();
            }
            same.release();
        }
        gone.close();
    }

    @Override
    public void insertRow(ConnectionContext context, ResultCollector store, Object[] data)
    {
        if (replaceOnInsert) {
            RowScanner same = getPrimaryIndex().find(context, store, data);
            CursorRow row;
            while ((row = same.fetchItem()) != null) {
                row.delete();
            }
            same.release();
        }
        super.insertRow(context, store, data);
    }

    @Override
    public void truncate(ConnectionContext context)
    {
        replaceOnInsert = false;
        super.truncate(context);
    }

    /**
     * Records the row a positioned read continues from.
     */
    public void checkPosition(ConnectionContext context, Object[] row)
    {
        lastPosition = row.clone();
    }
}
