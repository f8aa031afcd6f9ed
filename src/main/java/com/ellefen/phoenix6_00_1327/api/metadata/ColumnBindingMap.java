/*
 * Holds, for one table, at most one binding per column mapping, and lazily builds an array of the
 * bound columns' indexes. Each put invalidates that cached array.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.HashMap;
import java.util.Set;

public class ColumnBindingMap
{
	static String footprint="$Revision$";
	public ColumnBindingMap(MetaTable table)
	{
		this.table = table;
	}



	public void put(ColumnMapping column, ColumnBinding binding)
	{
		// Dropping the cached ids makes the next getColumnIds call rebuild them, so the array
		// always matches the current keys.
		columnIds = null;
		bindings.put(column, binding);
	}

	public ColumnBinding get(ColumnMapping column)
	{
		return bindings.get(column);
	}

	public ColumnBinding getByColumnId(int ordinal)
	{
		// The ordinal is resolved to a column through the table first; a column with no binding
		// yields null.
		ColumnMapping column = table.getColumn(ordinal);
		return bindings.get(column);
	}

	public int[] getColumnIds()
	{
        // Ids come out in HashMap key order, not column order. The same array instance is returned
        // until the next put.
        if(columnIds == null)
        {
            Set keys = bindings.keySet();
            columnIds = new int[keys.size()];
            int index = 0;
            for (ColumnMapping column : (Set<ColumnMapping>) keys)
                columnIds[index++] = column.getIndex();
        }
        return columnIds;
	}

	public int getCount()
	{
		return this.bindings.size();
	}


	private final MetaTable table;
	private final HashMap<ColumnMapping, ColumnBinding> bindings = new HashMap<ColumnMapping, ColumnBinding>();
    private int columnIds[];

}
