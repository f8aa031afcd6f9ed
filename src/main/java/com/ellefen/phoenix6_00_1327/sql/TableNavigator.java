/*
 * Walks the row store of one table by index, taking the store from the table on the first next()
 * and keeping it after that. Each step skips null or deleted rows and, unless disableFilter was
 * called, any row for which the range's first filter condition is not satisfied. The current row
 * object and its data array are shared state that the fetch and get methods read, and the range's
 * emptyRow stands for "no row". hasNext looks ahead by running next() and then putting that state
 * back.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

/**
 * Reads the rows kept for a table (a local table, or a remote one copied into a temporary table)
 * in storage order, skipping rows that fail the range's condition.
 */
final class TableNavigator implements RowNavigator
{
    private final ConnectionContext context;
    private final AbstractCursor range;
    private final ColumnSet table;

    private ResultCollector store;
    /**
     * -1 means before the first row; next() pre-increments, so the first index read is 0.
     */
    private int position = -1;
    private CursorRow currentItem;
    private Object[] currentRow;
    private boolean filterEnabled = true;

    TableNavigator(ConnectionContext context, AbstractCursor range, ColumnSet table)
    {
        this.context = context;
        this.range = range;
        this.table = table;
        this.currentRow = range.emptyRow;
    }

    @Override
    public boolean next()
    {
        // The store is fetched once and is kept across reset(), so only the position is rewound.
        if (store == null) {
            store = table.getRowStore(context);
        }

        // The count is read again on each call, so rows added to the store between calls are
        // reached.
        int count = store.elementCount(context);
        while (++position < count) {
            CursorRow row = (CursorRow) store.getRow(position, false);
            if (row == null || row.isDeleted(context, store)) {
                continue;
            }

            currentItem = row;
            currentRow = row.getData();

            // currentItem and currentRow are set before the test, so when it passes they already
            // hold the accepted row. Only filterChain[0] is consulted, and a null condition
            // accepts every live row.
            if (!filterEnabled || range.filterChain[0].condition == null
                    || range.filterChain[0].condition.isSatisfied(context)) {
                return true;
            }
        }

        // position stays at the count, so later calls return false until reset() puts it back to
        // -1.
        currentItem = null;
        currentRow = range.emptyRow;
        return false;
    }

    @Override
    public void reset()
    {
        position = -1;
        currentItem = null;
        currentRow = range.emptyRow;
    }

    @Override
    public CursorRow fetchItem() { return next() ? currentItem : null; }

    @Override
    public Object[] fetchRow() { return next() ? currentRow : null; }

    @Override
    public boolean hasNext()
    {
        // The look-ahead may still create the store on a first call, and that is not undone.
        int savedPosition = position;
        CursorRow savedItem = currentItem;
        Object[] savedRow = currentRow;
        boolean found = next();
        position = savedPosition;
        currentItem = savedItem;
        currentRow = savedRow;
        return found;
    }

    @Override
    public void clearState() { reset(); }

    /**
     * The argument is ignored; advancing is a plain next().
     */
    @Override
    public boolean advanceTo(boolean[] previousPassCursors) { return next(); }

    @Override
    public void release() { reset(); }

    @Override
    public long getRowId()
    {
        // Table id 3 and row number 5 give (3 << 32) + 5 = 12884901893; with no current row the id
        // is 0.
        return currentItem == null ? 0 : (((long) table.getId()) << 32) + currentItem.getRowNumber();
    }

    @Override
    public boolean isBeforeFirst() { return position < 0; }

    @Override
    public CursorRow getCurrentItem() { return currentItem; }

    @Override
    public Object[] getCurrentRow() { return currentRow; }

    public Object[] getRow() { return currentRow; }

    @Override
    public Object getValueAt(int col) { return currentRow == null ? null : currentRow[col]; }

    @Override
    public void setRow(Object[] row) { currentRow = row; }

    @Override
    public Object getCurrentKey() { return currentItem == null ? null : Long.valueOf(getRowId()); }

    @Override
    public int getCursorId() { return range.cursorId; }

    @Override
    public void disableFilter() { filterEnabled = false; }
}
