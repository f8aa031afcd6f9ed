package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.sql.CursorRow;

/**
 * Iterator over the rows of a range (a table, an index scan, a data source query) during query
 * evaluation.
 */
public interface RowNavigator {
    /** Advances and returns the row item, or null at the end. */
    CursorRow fetchItem();

    /** Advances and returns the row data, or null at the end. */
    Object[] fetchRow();

    boolean hasNext();

    void clearState();

    /** Advances for a join pass; previousPassCursors flags the ranges already positioned. */
    boolean advanceTo(boolean[] previousPassCursors);

    /** Frees what the navigator holds (readers, scans). */
    void release();

    long getRowId();

    boolean isBeforeFirst();

    boolean next();

    CursorRow getCurrentItem();

    Object[] getCurrentRow();

    Object getValueAt(int col);

    void setRow(Object[] row);

    Object getCurrentKey();

    void reset();

    int getCursorId();

    void disableFilter();

    /** Positions before the first row. */
    default void beforeFirst() {
        reset();
    }

    /** The data of the current row. */
    default Object[] currentRow() {
        return getCurrentRow();
    }

    /** The data of the current row. */
    default Object[] getRow() {
        return getCurrentRow();
    }

    /**
     * The version of the current row; navigators over stores that keep no row versions have none
     * (null).
     */
    default Object getRowVersion() {
        return null;
    }
}
