/*
 * Keeps rows in memory, sorted by chosen key columns, and serves scans and lookups over them. Rows
 * enter through insert or from a store. Before each scan or lookup, the rows that store gained
 * since its last scan are binary-inserted into one shared sorted list, and the count reached is
 * remembered per store. A lookup binary-searches the first row whose leading key columns equal a
 * probe and copies the run of equal rows into a list. A Scanner walks that list and skips rows
 * deleted since.
 */
package com.ellefen.phoenix6_00_1327.sql.index;

import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.CursorRow;
import com.ellefen.phoenix6_00_1327.sql.NameFactory.SchemaObject;
import com.ellefen.phoenix6_00_1327.sql.RowBuffer;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowScanner;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * An index kept in memory: the rows sorted by the key columns (each ascending or descending, nulls
 * first or last), equal keys in the order the rows were added. Rows come from insert and from the
 * stores scanned through it: rows a store gained since the last scan are indexed before the scan.
 */
public class KeyIndex implements Index {
    private final SchemaObject name;
    private final long id;
    private final ColumnSet table;
    private final int[] columns;
    private final boolean[] descending;
    private final boolean[] nullsLast;
    private final ColumnDescriptor[] types;
    private final boolean primaryKey;
    private final boolean unique;
    private final boolean constraint;
    private final boolean forward;

    /**
     * Shared by every store and kept sorted by compareKeys over all key columns. Because add
     * inserts after every equal key, rows with equal keys stay in arrival order.
     */
    private final ArrayList<CursorRow> entries = new ArrayList<CursorRow>();
    /**
     * Records, per store, how many of its elements have been indexed. Stores are told apart by
     * identity rather than equals, and a store not yet seen starts at 0.
     */
    private final IdentityHashMap<ResultCollector, Integer> indexedCounts = new IdentityHashMap<ResultCollector, Integer>();

    public KeyIndex(SchemaObject name, long id, ColumnSet table, int[] columns, boolean[] descending,
            boolean[] nullsLast, ColumnDescriptor[] types, boolean primaryKey, boolean unique, boolean constraint,
            boolean forward) {
        this.name = name;
        this.id = id;
        this.table = table;
        this.columns = columns;
        // A null array defaults to all false, meaning ascending with nulls first.
        this.descending = descending != null ? descending : new boolean[columns.length];
        this.nullsLast = nullsLast != null ? nullsLast : new boolean[columns.length];
        this.types = types;
        this.primaryKey = primaryKey;
        this.unique = unique;
        this.constraint = constraint;
        this.forward = forward;
    }

    public SchemaObject getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public ColumnSet getTable() {
        return table;
    }

    @Override
    public int[] getColumns() {
        return columns;
    }

    @Override
    public boolean isUnique() {
        // A primary key counts as unique even when the unique flag is false.
        return unique || primaryKey;
    }

    /**
     * Adds row at its place in the index.
     */
    public void insert(ConnectionContext context, ResultCollector store, RowBuffer row) {
        add(row);
    }

    private void add(CursorRow row) {
        Object[] key = row.getData();
        // Upper-bound search: lo moves past every entry equal to key. For example, with keys
        // 1,2,2,3 a new 2 lands at position 3, after the existing 2s.
        int lo = 0;
        int hi = entries.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (compareKeys(entries.get(mid).getData(), key, columns.length) <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        entries.add(lo, row);
    }

    private void indexNewRows(ConnectionContext context, ResultCollector store) {
        if (store == null) {
            return;
        }
        // Resumes at the count reached by this store's previous scan, so each position is read
        // only once. A position that held null is counted but is not read again later.
        Integer done = indexedCounts.get(store);
        int from = done == null ? 0 : done;
        int count = store.elementCount(context);
        for (int i = from; i < count; i++) {
            CursorRow row = store.getRow(i, false);
            if (row != null) {
                add(row);
            }
        }
        indexedCounts.put(store, count);
    }

    /**
     * Compares the first n key columns of two rows (full table rows).
     */
    int compareKeys(Object[] a, Object[] b, int n) {
        // Both arrays are full rows indexed by table column, so key column i is read at
        // columns[i]. Limiting the comparison to the first n columns lets a partial probe match
        // every row that shares that prefix.
        for (int i = 0; i < n; i++) {
            int c = compareColumn(i, a[columns[i]], b[columns[i]]);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private int compareColumn(int i, Object x, Object y) {
        if (x == null || y == null) {
            if (x == y) {
                return 0;
            }
            // Nulls sort before values unless nullsLast flips them. Descending is applied only to
            // non-null values, so a descending, nulls-first column still puts nulls first.
            int c = x == null ? -1 : 1;
            return nullsLast[i] ? -c : c;
        }
        // Falls back to ColumnDescriptor.INDEX_KEY when no type is given for key column i.
        ColumnDescriptor t = types != null && i < types.length && types[i] != null ? types[i] : ColumnDescriptor.INDEX_KEY;
        int c = t.compare(null, x, y);
        return descending[i] ? -c : c;
    }

    @Override
    public RowScanner openScan(ConnectionContext context, ResultCollector store, Object keyRange) {
        indexNewRows(context, store);
        if (keyRange instanceof Object[]) {
            Object[] prefix = (Object[]) keyRange;
            int n = Math.min(prefix.length, columns.length);
            // The probe must be a full-width row because compareKeys reads values by table column.
            // For example, columns {3,1} with prefix {7} give a 4-slot probe with slot 3 set to 7.
            // Prefix values beyond the number of key columns are ignored.
            Object[] probe = new Object[maxColumn() + 1];
            for (int i = 0; i < n; i++) {
                probe[columns[i]] = prefix[i];
            }
            return new Scanner(context, store, matching(probe, n));
        }
        // Copies the entries so later inserts do not shift the list under the scanner.
        return new Scanner(context, store, new ArrayList<CursorRow>(entries));
    }

    @Override
    public RowScanner find(ConnectionContext context, ResultCollector store, Object[] row) {
        indexNewRows(context, store);
        // Matches on every key column, reading the values from row at their table positions.
        return new Scanner(context, store, matching(row, columns.length));
    }

    private int maxColumn() {
        int m = 0;
        for (int c : columns) {
            m = Math.max(m, c);
        }
        return m;
    }

    private List<CursorRow> matching(Object[] probe, int n) {
        int lo = 0;
        int hi = entries.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            // Lower-bound search: lo ends at the first entry not below the probe on the first n
            // columns. Since entries are sorted on all columns, the rows equal to the probe form
            // one contiguous run starting there.
            if (compareKeys(entries.get(mid).getData(), probe, n) < 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        ArrayList<CursorRow> found = new ArrayList<CursorRow>();
        for (int i = lo; i < entries.size() && compareKeys(entries.get(i).getData(), probe, n) == 0; i++) {
            found.add(entries.get(i));
        }
        return found;
    }

    /**
     * Reads the rows found, skipping rows deleted since.
     */
    private static final class Scanner implements RowScanner {
        private final ConnectionContext context;
        private final ResultCollector store;
        private List<CursorRow> rows;
        private int pos;

        Scanner(ConnectionContext context, ResultCollector store, List<CursorRow> rows) {
            this.context = context;
            this.store = store;
            this.rows = rows;
        }

        private void skipDeleted() {
            // Deletion is checked at read time against the store, so rows deleted after the scan
            // opened are still skipped.
            while (rows != null && pos < rows.size() && rows.get(pos).isDeleted(context, store)) {
                pos++;
            }
        }

        @Override
        public CursorRow fetchItem() {
            skipDeleted();
            if (rows == null || pos >= rows.size()) {
                return null;
            }
            return rows.get(pos++);
        }

        @Override
        public boolean hasNext() {
            skipDeleted();
            return rows != null && pos < rows.size();
        }

        @Override
        public void release() {
            // Once the list is dropped, hasNext returns false and fetchItem returns null.
            rows = null;
        }
    }
}
