package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

/**
 * A row kept in an index, numbered by its position in the store it belongs to.
 */
public class RowBuffer extends CursorRow
{
    final ResultCollector store;

    public RowBuffer(ColumnSet table, Object[] values, long id, ResultCollector store)
    {
        super(table, values);
        this.store = store;
        setRowNumber(id);
    }
}
