/*
 * Holds a table's columns, key, indexes and rows. addColumn keeps columnList and columnTypes in
 * step, and the position-based getters, findColumn and createIndex all rely on that. Rows live in
 * a ResultCollector created through the session's persistence. getRowStore creates it on first use
 * and, for a table backed by a query, fills it once, tracked by populated. truncate replaces the
 * store and clears populated, so a query-backed table is filled again on the next getRowStore.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.Cache;
import com.ellefen.phoenix6_00_1327.sql.index.Index;
import com.ellefen.phoenix6_00_1327.sql.index.KeyIndex;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedMap;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A table of the engine: its name, its columns in order (columnList maps each name to its
 * ColumnInfo), its primary key and the store of its rows. Types follow the schema object types:
 * 1 system table, 2 temporary, 3 table, 4 view, 8 result, 9 derived.
 */
public class ColumnSet implements SchemaEntry
{
    /**
     * Shared by every table of the process; each new table takes the next value, starting at 1.
     */
    private static final AtomicInteger tableIds = new AtomicInteger();

    public final EngineDatabase database;
    public NameFactory.SchemaObject tableName;
    public final int tableType;

    /**
     * Maps each column name to its ColumnInfo; a column's position in the map is its index
     * everywhere in this class.
     */
    public OrderedMap columnList = new OrderedMap();
    public ColumnDescriptor[] columnTypes;
    /**
     * An empty array means no key; hasUniqueKey, getPrimaryIndex and the index lookups branch on
     * its length.
     */
    public int[] primaryKey = new int[0];

    public boolean isNative;
    public ResultCollector collector;
    public Index fullIndex;

    Index primaryIndex;
    Cache cache;
    QueryBase query;
    /**
     * Set once materialize has copied the query's rows; cleared by truncate or
     * setPopulated(false).
     */
    boolean populated;
    final int tableId;

    public ColumnSet(EngineDatabase database, NameFactory.SchemaObject name, int type)
    {
        this.database = database;
        this.tableName = name;
        this.tableType = type;
        this.tableId = tableIds.incrementAndGet();
        this.columnTypes = new ColumnDescriptor[0];
    }

    /**
     * Appends a column; the types array follows the column list.
     */
    public void addColumn(ColumnInfo column)
    {
        columnList.put(column.getNameString(), column);

        // The types array is rebuilt one slot larger on each call, so index i of columnTypes and
        // columnList always describe the same column.
        ColumnDescriptor[] types = new ColumnDescriptor[columnTypes.length + 1];
        System.arraycopy(columnTypes, 0, types, 0, columnTypes.length);
        types[columnTypes.length] = column.dataType;
        columnTypes = types;
    }

    // ------------------------------------------------------------------ names

    public NameFactory.SchemaObject getName()
    {
        return tableName;
    }

    public NameFactory.SchemaObject getObjectName()
    {
        return tableName;
    }

    public NameFactory.SchemaObject getDescriptor()
    {
        return tableName;
    }

    public NameFactory.SchemaObject getSchemaName()
    {
        // The owner of the table's name is its schema; a table without a name has none.
        return tableName == null ? null : tableName.owner;
    }

    public int getId()
    {
        return tableId;
    }

    // ------------------------------------------------------------------ columns

    public int getColumnCount()
    {
        return columnList.size();
    }

    public ColumnInfo getColumn(int index)
    {
        return (ColumnInfo) columnList.get(index);
    }

    public ColumnInfo[] getColumns()
    {
        ColumnInfo[] columns = new ColumnInfo[columnList.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = getColumn(i);
        }
        return columns;
    }

    /**
     * The position of the named column, or -1; names are matched exactly, then ignoring case.
     */
    public int findColumn(String name)
    {
        // An exact match is tried first; the fallback scans in column order and returns the first
        // case-insensitive match. For example, columns Id and ID looked up as id return whichever
        // of them comes first.
        int index = columnList.getIndex(name);
        if (index >= 0) {
            return index;
        }

        for (int i = 0; i < columnList.size(); i++) {
            if (((String) columnList.getKey(i)).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * As findColumn, but a missing column is an error.
     */
    public int getColumnIndex(String name)
    {
        int index = findColumn(name);
        if (index < 0) {
            throw com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory.buildError(5501, name);
        }
        return index;
    }

    public ColumnDescriptor[] getColumnTypes()
    {
        return columnTypes;
    }

    public boolean[] getNewColumnCheckList()
    {
        return new boolean[getColumnCount()];
    }

    /**
     * Flags the columns of the table that map names; -1 entries are skipped.
     */
    public boolean[] getColumnCheckList(int[] map)
    {
        // map holds column positions. For example, map {2, -1, 0} over a three-column table gives
        // {true, false, true}.
        boolean[] used = new boolean[getColumnCount()];
        for (int index : map) {
            if (index >= 0) {
                used[index] = true;
            }
        }
        return used;
    }

    public Object[] newRowData()
    {
        return new Object[getColumnCount()];
    }

    /**
     * A new row with each column's constant default.
     */
    public Object[] getNewRowData(ConnectionContext context)
    {
        Object[] row = newRowData();
        // Each default expression is evaluated in the given session when the row is built; columns
        // without a default stay null.
        for (int i = 0; i < row.length; i++) {
            Expression def = getColumn(i).getDefaultExpression();
            if (def != null) {
                row[i] = def.getValue(context);
            }
        }
        return row;
    }

    public int[] getPrimaryKey()
    {
        return primaryKey;
    }

    public boolean hasUniqueKey()
    {
        return primaryKey.length > 0;
    }

    public boolean hasRowVersion()
    {
        return false;
    }

    // ------------------------------------------------------------------ kind

    public boolean isQueryDescriptor()
    {
        return false;
    }

    public boolean isView()
    {
        return tableType == 4;
    }

    public boolean isTemporary()
    {
        // Types 2, 8 and 9 are temporary; every other type is not.
        return tableType == 2 || tableType == 8 || tableType == 9;
    }

    public boolean isSystem()
    {
        return tableType == 1;
    }

    public boolean isInsertable()
    {
        // Views and system tables refuse inserts, and the same test refuses updates.
        return !isView() && !isSystem();
    }

    public boolean isUpdatable()
    {
        return !isView() && !isSystem();
    }

    public ColumnSet getBaseTable()
    {
        return this;
    }

    public int[] getBaseTableColumnMap()
    {
        // Returns the identity map, since this table is its own base table.
        int[] map = new int[getColumnCount()];
        for (int i = 0; i < map.length; i++) {
            map[i] = i;
        }
        return map;
    }

    public QueryBase getQueryExpression()
    {
        return query;
    }

    // ------------------------------------------------------------------ cache

    /**
     * The table's cache; Cache.DISABLED when it has none.
     */
    public Cache getCache()
    {
        // Callers always get a Cache object and need no null check; resetCache relies on this.
        return cache == null ? Cache.DISABLED : cache;
    }

    public void setCache(Cache cache)
    {
        this.cache = cache;
    }

    public boolean isCacheEnabled()
    {
        return cache != null && cache.isEnabled();
    }

    /**
     * Refreshes the cache for the given cause (Cache.CAUSE_...) and refresh mode (0: the cache's).
     */
    public void resetCache(ConnectionContext context, int cause, int mode)
    {
        getCache().refresh(context, cause, mode);
    }

    // ------------------------------------------------------------------ rows

    public ResultCollector createCollector(ConnectionContext context)
    {
        // Replaces any existing collector with a new one.
        collector = context.persistence.createCollector(this, true);
        return collector;
    }

    public ResultCollector getCollector(ConnectionContext context)
    {
        return getRowStore(context);
    }

    /**
     * The store of this table's rows; a derived table runs its query the first time.
     */
    public ResultCollector getRowStore(ConnectionContext context)
    {
        if (collector == null) {
            createCollector(context);
        }

        // A query-backed table runs its query only while populated is false; later calls return
        // the same store.
        if (!populated && query != null) {
            materialize(context);
        }

        return collector;
    }

    /**
     * Fills the store of a table defined by a query with the query's rows.
     */
    public void materialize(ConnectionContext context)
    {
        // A table without a query has nothing to fill.
        if (query == null) {
            return;
        }

        // A fresh collector is created, so rows from an earlier fill are not kept.
        createCollector(context);

        com.ellefen.phoenix6_00_1327.sql.result.Result result = query.getResult(context, 0);
        com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator rows =
                (com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator) result.getNavigator();
        rows.reset();

        int count = getColumnCount();
        while (rows.next()) {
            Object[] data = rows.getCurrent();
            Object[] row = new Object[count];
            // Only the first count values of each result row are copied, so the result must have
            // at least as many columns as the table; any extra values are dropped.
            System.arraycopy(data, 0, row, 0, count);
            insertRow(context, collector, row);
        }

        // Set only after every row is inserted, so a failure part-way leaves the table to be
        // filled again.
        populated = true;
    }

    public void setPopulated(boolean flag)
    {
        populated = flag;
    }

    public void insertRow(ConnectionContext context, ResultCollector store, Object[] data)
    {
        // createRow builds the store's row object from the values, and addRow then adds it to the
        // same store.
        Object row = store.createRow(context, data, true);
        store.addRow(context, row);
    }

    public void addRow(ConnectionContext context, ResultCollector store, Object[] data)
    {
        insertRow(context, store, data);
    }

    public void flush(ResultCollector store)
    {
    }

    /**
     * Drops every row; the next access starts from an empty store.
     */
    public void truncate(ConnectionContext context)
    {
        // The collector is cleared and then recreated, so the next getRowStore finds an empty
        // store and, for a query-backed table, fills it again.
        collector = null;
        populated = false;
        createCollector(context);
    }

    // ------------------------------------------------------------------ indexes

    public Index createIndex(ConnectionContext context, NameFactory.SchemaObject name, int[] columns,
            boolean[] descending, boolean[] nullsLast, boolean unique, boolean constraint, boolean forward)
    {
        ColumnDescriptor[] types = new ColumnDescriptor[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // Each index column takes its type from the table's column at that position.
            types[i] = columnTypes[columns[i]];
        }

        // Missing direction flags default to ascending for every column, and missing null-order
        // flags to nulls-first (false).
        if (descending == null) {
            descending = new boolean[columns.length];
        }
        if (nullsLast == null) {
            nullsLast = new boolean[columns.length];
        }

        return new KeyIndex(name, 0L, this, columns, descending, nullsLast, types, unique, constraint, forward, false);
    }

    public Index getPrimaryIndex()
    {
        if (primaryIndex == null) {
            // With a primary key the index covers the key and is unique; without one it covers
            // every column in table order and is not unique. It is built once and cached.
            int[] columns = primaryKey.length > 0 ? primaryKey : getBaseTableColumnMap();
            primaryIndex = createIndex(null, tableName, columns, null, null, primaryKey.length > 0, false, false);
        }
        return primaryIndex;
    }

    public Index getIndex()
    {
        return getPrimaryIndex();
    }

    public Index getIndexForColumns(int[] columns)
    {
        // Only the exact key column order matches. For example, key {0, 2} matches {0, 2} but not
        // {2, 0} or {0}; any other column set gets null.
        if (primaryKey.length > 0 && java.util.Arrays.equals(primaryKey, columns)) {
            return getPrimaryIndex();
        }
        return null;
    }

    public Index getIndexForColumnFlags(boolean[] flags)
    {
        // Returns the primary index when every key column is flagged, whatever else is flagged; a
        // table without a key gets null.
        if (primaryKey.length == 0) {
            return null;
        }
        for (int column : primaryKey) {
            if (!flags[column]) {
                return null;
            }
        }
        return getPrimaryIndex();
    }
}
