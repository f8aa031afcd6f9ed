package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.Expression;
import com.ellefen.phoenix6_00_1327.sql.OrderByItem;
import com.ellefen.phoenix6_00_1327.sql.QuerySpecification;
import com.ellefen.phoenix6_00_1327.sql.SessionInterface;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The rows of a result held in memory. Built for a query it also groups rows (findGroup,
 * updateGroup), sorts them by the query's ORDER BY, removes duplicates and applies OFFSET/LIMIT.
 * It is the navigator of every data result, and the forms of it that the names
 * {@link ResultNavigator} and {@link DataNavigator} describe.
 */
public class RowSetNavigator implements ForwardNavigator, ResultNavigator, DataNavigator {
    ArrayList<Object[]> rows = new ArrayList<Object[]>();
    int currentPos = -1;
    int startRow;
    boolean appending;
    long lastRowSize;

    /** Number of columns compared by removeDuplicates; 0 compares whole rows. */
    int visibleColumnCount;
    /** Slots of the group key; null when rows are not grouped by key. */
    int[] groupColumns;
    /** True for an aggregate query without GROUP BY: all rows form one group. */
    boolean singleGroup;
    HashMap<List<Object>, Object[]> groups;
    /** The ORDER BY of the query, captured when the navigator is made. */
    SortKey[] sortKeys;

    static final class SortKey {
        final int slot;
        final boolean descending;
        final boolean nullsLast;
        final ColumnDescriptor type;

        SortKey(int slot, boolean descending, boolean nullsLast, ColumnDescriptor type) {
            this.slot = slot;
            this.descending = descending;
            this.nullsLast = nullsLast;
            this.type = type;
        }
    }

    public RowSetNavigator() {
    }

    /**
     * A navigator for the rows of a query: grouping follows the query's group index (or a single
     * group for an aggregate without GROUP BY), ordering its ORDER BY items.
     */
    public RowSetNavigator(SessionInterface session, QuerySpecification query) {
        visibleColumnCount = query.outputColumnCount;
        if (query.groupIndex != null) {
            groupColumns = query.groupIndex.getColumns();
            groups = new HashMap<List<Object>, Object[]>();
        } else if (query.aggregated) {
            singleGroup = true;
        }
        if (query.orderSpec != null && query.orderSpec.exprList != null) {
            int n = query.orderSpec.exprList.size();
            sortKeys = new SortKey[n];
            for (int i = 0; i < n; i++) {
                Object e = query.orderSpec.exprList.get(i);
                boolean desc = false;
                boolean nullsLast = false;
                if (e instanceof OrderByItem) {
                    desc = ((OrderByItem) e).isDescending();
                    nullsLast = ((OrderByItem) e).isNullsLast();
                }
                ColumnDescriptor type = e instanceof Expression ? ((Expression) e).getDataType() : null;
                sortKeys[i] = new SortKey(query.orderColumnStart + i, desc, nullsLast, type);
            }
        }
    }

    // ------------------------------------------------------------ adding

    public void add(Object[] row) {
        rows.add(row);
        lastRowSize = estimateSize(row);
        if (groups != null) {
            groups.put(groupKey(row), row);
        }
    }

    public void addRow(Object[] row) {
        add(row);
    }

    public void setAppending(boolean appending) {
        this.appending = appending;
    }

    /**
     * The stored row of the group row belongs to, or null when its group has no row yet.
     */
    public Object[] findGroup(Object[] row) {
        if (groups != null) {
            return groups.get(groupKey(row));
        }
        if (singleGroup && !rows.isEmpty()) {
            return rows.get(0);
        }
        return null;
    }

    /**
     * Replaces the stored row of a group by row (when it is another array).
     */
    public void updateGroup(Object[] stored, Object[] row) {
        if (stored == row) {
            return;
        }
        int i = indexOfIdentity(stored);
        if (i >= 0) {
            rows.set(i, row);
        }
        if (groups != null) {
            groups.put(groupKey(row), row);
        }
    }

    private int indexOfIdentity(Object[] row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private List<Object> groupKey(Object[] row) {
        Object[] key = new Object[groupColumns.length];
        for (int i = 0; i < key.length; i++) {
            key[i] = row[groupColumns[i]];
        }
        return Arrays.asList(key);
    }

    /**
     * Estimated size in bytes of the row last added.
     */
    public long getLastRowSize() {
        return lastRowSize;
    }

    static long estimateSize(Object[] row) {
        long size = 16 + 8L * row.length;
        for (Object o : row) {
            if (o == null) {
                continue;
            }
            if (o instanceof String) {
                size += 40 + 2L * ((String) o).length();
            } else if (o instanceof BigDecimal) {
                size += 32 + ((BigDecimal) o).precision() / 2;
            } else if (o instanceof BitStringImpl) {
                byte[] b = ((BitStringImpl) o).getBytes();
                size += 24 + (b == null ? 0 : b.length);
            } else {
                size += 24;
            }
        }
        return size;
    }

    // ------------------------------------------------------------ post processing

    /**
     * Keeps the first of rows equal in their visible columns.
     */
    public void removeDuplicates(SessionInterface session) {
        HashSet<List<Object>> seen = new HashSet<List<Object>>();
        ArrayList<Object[]> kept = new ArrayList<Object[]>(rows.size());
        for (Object[] row : rows) {
            int n = visibleColumnCount > 0 ? Math.min(visibleColumnCount, row.length) : row.length;
            if (seen.add(Arrays.asList(Arrays.copyOf(row, n)))) {
                kept.add(row);
            }
        }
        rows = kept;
        reset();
    }

    /**
     * Sorts the rows by the ORDER BY the navigator was made for (a stable sort).
     */
    public void sortRows(SessionInterface session) {
        if (sortKeys != null && sortKeys.length > 0) {
            Collections.sort(rows, comparator(session));
        }
        reset();
    }

    Comparator<Object[]> comparator(final SessionInterface session) {
        return new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return compareRows(session, a, b);
            }
        };
    }

    int compareRows(SessionInterface session, Object[] a, Object[] b) {
        for (SortKey k : sortKeys) {
            Object x = a[k.slot];
            Object y = b[k.slot];
            int c;
            if (x == null || y == null) {
                if (x == y) {
                    continue;
                }
                c = x == null ? -1 : 1;
                c = k.nullsLast ? -c : c;
            } else {
                c = k.type != null ? k.type.compare(session, x, y) : ColumnDescriptor.INDEX_KEY.compare(session, x, y);
                c = k.descending ? -c : c;
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Keeps limit rows starting at row offset.
     */
    public void trim(int offset, int limit) {
        int size = rows.size();
        int from = Math.min(Math.max(offset, 0), size);
        long to = Math.min((long) from + Math.max(limit, 0), size);
        rows = new ArrayList<Object[]>(rows.subList(from, (int) to));
        reset();
    }

    // ------------------------------------------------------------ reading

    @Override
    public boolean next() {
        if (currentPos < rows.size()) {
            currentPos++;
        }
        return currentPos < rows.size();
    }

    public boolean hasNext() {
        return currentPos + 1 < rows.size();
    }

    /**
     * Advances and returns the row, or null at the end.
     */
    public Object[] getNext() {
        return next() ? rows.get(currentPos) : null;
    }

    @Override
    public Object[] getCurrent() {
        return currentPos >= 0 && currentPos < rows.size() ? rows.get(currentPos) : null;
    }

    @Override
    public Object[] getCurrentRow() {
        return getCurrent();
    }

    @Override
    public void reset() {
        currentPos = -1;
    }

    @Override
    public boolean absolute(int position) {
        if (position < 0 || position >= rows.size()) {
            currentPos = position < 0 ? -1 : rows.size();
            return false;
        }
        currentPos = position;
        return true;
    }

    @Override
    public int getCurrentPosition() {
        return currentPos;
    }

    @Override
    public boolean isEmpty() {
        return rows.isEmpty();
    }

    @Override
    public int getSize() {
        return rows.size();
    }

    public Object[] getRow(int index) {
        return rows.get(index);
    }

    public void clear() {
        rows.clear();
        if (groups != null) {
            groups.clear();
        }
        reset();
    }

    @Override
    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getStartRow() {
        return startRow;
    }

    /**
     * The row whose row id (the column after the visible columns) equals bookmark.
     */
    @Override
    public Object[] findRow(Long bookmark) {
        for (Object[] row : rows) {
            int idColumn = visibleColumnCount > 0 ? visibleColumnCount : row.length - 2;
            if (idColumn >= 0 && idColumn < row.length && row[idColumn] != null
                    && ((Number) row[idColumn]).longValue() == bookmark.longValue()) {
                return row;
            }
        }
        return null;
    }

    /**
     * Sets the number of visible columns (those before the row id and version columns).
     */
    public void setVisibleColumnCount(int count) {
        visibleColumnCount = count;
    }

    @Override
    public void describeTo(CloudLogger logger, String label) {
        if (label != null) {
            logger.withName(label);
        }
        logger.withObject("rows", Integer.valueOf(rows.size()));
        logger.withObject("startRow", Integer.valueOf(startRow));
        logger.withObject("position", Integer.valueOf(currentPos));
    }
}
