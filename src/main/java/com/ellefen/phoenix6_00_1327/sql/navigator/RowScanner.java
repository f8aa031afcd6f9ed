package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.sql.CursorRow;

/**
 * Iterator over the rows an index finds.
 */
public interface RowScanner {
    /** Returns the next row, or null at the end. */
    CursorRow fetchItem();

    boolean hasNext();

    /** Ends the scan. */
    void release();
}
