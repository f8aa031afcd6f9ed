package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.sql.QuerySpecification;
import com.ellefen.phoenix6_00_1327.sql.SessionInterface;

/**
 * A query navigator that puts its rows in ORDER BY order and keeps only the rows within the
 * bounds {offset, limit, ...}. With sortOnAdd each row is inserted at its place as it is added and
 * rows beyond offset + limit are dropped at once; otherwise the rows are sorted and trimmed when
 * the navigator is first read (reset).
 */
public class SortedRowSetNavigator extends RowSetNavigator {
    public boolean sortOnAdd = true;

    private final int offset;
    private final int limit;
    private final SessionInterface session;
    private boolean finished;

    public SortedRowSetNavigator(SessionInterface session, QuerySpecification query, int[] bounds) {
        super(session, query);
        this.session = session;
        this.offset = bounds[0];
        this.limit = bounds[1];
    }

    private long keep() {
        return (long) offset + limit;
    }

    @Override
    public void add(Object[] row) {
        if (!sortOnAdd || sortKeys == null || sortKeys.length == 0) {
            super.add(row);
            return;
        }
        // binary search for the position after all rows that sort before or equal to row
        int lo = 0;
        int hi = rows.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (compareRows(session, rows.get(mid), row) <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        if (lo >= keep()) {
            lastRowSize = 0;
            return;
        }
        rows.add(lo, row);
        lastRowSize = estimateSize(row);
        if (groups != null) {
            groups.put(groupKeyOf(row), row);
        }
        if (rows.size() > keep()) {
            Object[] dropped = rows.remove(rows.size() - 1);
            if (groups != null) {
                groups.remove(groupKeyOf(dropped));
            }
        }
    }

    private java.util.List<Object> groupKeyOf(Object[] row) {
        Object[] key = new Object[groupColumns.length];
        for (int i = 0; i < key.length; i++) {
            key[i] = row[groupColumns[i]];
        }
        return java.util.Arrays.asList(key);
    }

    /**
     * Before the first read the rows are put in order (unless they were kept in order while
     * added) and trimmed to the bounds.
     */
    @Override
    public void reset() {
        if (!finished && !appending) {
            finished = true;
            if (!sortOnAdd) {
                sortRows(session);
            }
            trim(offset, limit);
        }
        super.reset();
    }
}
