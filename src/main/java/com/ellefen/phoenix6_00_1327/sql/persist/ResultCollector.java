package com.ellefen.phoenix6_00_1327.sql.persist;

import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.CursorRow;
import com.ellefen.phoenix6_00_1327.sql.RowBuffer;

import java.util.ArrayList;

/**
 * The rows of a table kept in memory, numbered from 0 in the order they were added.
 */
public class ResultCollector {
    private final ColumnSet table;
    private final ArrayList<CursorRow> rows = new ArrayList<CursorRow>();

    public ResultCollector(ColumnSet table) {
        this.table = table;
    }

    public ColumnSet getTable() {
        return table;
    }

    /**
     * A row of this store's table holding data, numbered as the next row of the store; it is
     * part of the store once added with addRow.
     */
    public CursorRow createRow(ConnectionContext context, Object[] data, boolean tx) {
        return new RowBuffer(table, data, rows.size(), this);
    }

    public void addRow(ConnectionContext context, Object row) {
        CursorRow r = (CursorRow) row;
        r.setRowNumber(rows.size());
        rows.add(r);
    }

    public int elementCount(ConnectionContext context) {
        return rows.size();
    }

    /**
     * The row numbered index, or null when there is none.
     */
    public CursorRow getRow(int index, boolean keep) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    /** Drops all rows. */
    public void clear() {
        rows.clear();
    }
}
