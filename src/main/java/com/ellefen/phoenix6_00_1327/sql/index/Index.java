package com.ellefen.phoenix6_00_1327.sql.index;

import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowScanner;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

/**
 * An ordered index over columns of a table's rows.
 */
public interface Index {
    /** The indexed columns, most significant first. */
    int[] getColumns();

    boolean isUnique();

    /**
     * Scans the rows in index order; keyRange, when it is an Object[] of leading key values,
     * limits the scan to rows with those values.
     */
    RowScanner openScan(ConnectionContext context, ResultCollector store, Object keyRange);

    /** Scans the rows whose key equals the key columns of row. */
    RowScanner find(ConnectionContext context, ResultCollector store, Object[] row);
}
