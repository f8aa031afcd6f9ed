/*
 * Implements RowNavigator for a range with no rows. Moves and advanceTo report false; row, item,
 * value and key accessors return null; ids return 0; reset, setRow, release and the other state
 * calls do nothing. Callers can therefore scan it like any navigator, without a special case.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;

/**
 * A navigator without rows, for ranges of a query whose condition is known to be false.
 */
public class EmptyNavigator implements RowNavigator
{
    public EmptyNavigator()
    {
    }

    @Override
    public CursorRow fetchItem() { return null; }

    @Override
    public Object[] fetchRow() { return null; }

    @Override
    public boolean hasNext() { return false; }

    @Override
    public void clearState() { }

    @Override
    public boolean advanceTo(boolean[] previousPassCursors) { return false; }

    @Override
    public void release() { }

    @Override
    public long getRowId() { return 0; }

    /**
     * This stays true because next never moves onto a row.
     */
    @Override
    public boolean isBeforeFirst() { return true; }

    @Override
    public boolean next() { return false; }

    @Override
    public CursorRow getCurrentItem() { return null; }

    @Override
    public Object[] getCurrentRow() { return null; }

    @Override
    public Object getValueAt(int col) { return null; }

    @Override
    public void setRow(Object[] row) { }

    @Override
    public Object getCurrentKey() { return null; }

    @Override
    public void reset() { }

    @Override
    public int getCursorId() { return 0; }

    @Override
    public void disableFilter() { }
}
