/*
 * Holds one table row: its value array, the row number its store assigns, and a deleted flag that
 * delete sets and isDeleted reports.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;

/**
 * One row of a table: its values and its number in the table's store.
 */
public class CursorRow
{
    public final ColumnSet table;
    public Object[] values;

    long rowNumber;
    boolean deleted;

    public CursorRow(ColumnSet table, Object[] values)
    {
        this.table = table;
        this.values = values;
    }

    public Object[] getData()
    {
        return values;
    }

    public long getRowNumber()
    {
        return rowNumber;
    }

    public void setRowNumber(long number)
    {
        rowNumber = number;
    }

    /**
     * Both arguments are ignored; the answer comes from the flag alone, and nothing here clears it
     * once set.
     */
    public boolean isDeleted(ConnectionContext context, ResultCollector store)
    {
        return deleted;
    }

    public void delete()
    {
        deleted = true;
    }
}
