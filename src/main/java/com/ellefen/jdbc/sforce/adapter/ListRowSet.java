package com.ellefen.jdbc.sforce.adapter;

import java.util.ArrayList;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * This implementation is meant for holding a complete result set in memory.
 *
 */
public class ListRowSet extends AbstractRowSet
{
  static String footprint = "$Revision$";
	
	ListRowSet(String[] columnNames, SForceErrorMapper context)
	{
	    super(columnNames, context);
	}
	
	ListRowSet(SForceErrorMapper context)
	{
	    super(context);
	}

    /**
     * ListRowSet keeps its own list and overrides the row accessors, so the rows field in
     * AbstractRowSet is not what it reads.
     */
    private ArrayList<Object[]> rows = new ArrayList<Object[]>();
    
 	/**
	 * Add a row to the rowset. The column names have been set by the time this method is called.
	 * 
	 * @param row
	 * @throws PhoenixException if the row does not have one value per column
	 */
	@Override
	public void addRow(String[] row) throws PhoenixException
	{
		// Every row must have exactly one value per column, otherwise error 5564 is raised.
		if (row.length != columnCount)
			throw context.createError(null, 5564);

		// Does this row have bigger size any existing rows?
		for (int i=0; i<columnCount; i++) {
			String cellData = row[i];
			if (cellData != null)
			{
				int length = cellData.length();
				// Tracks the longest value per column, with nulls ignored. For example, values
				// "ab" and "abcd" give a size of 4.
				if (length >= columnSizes[i]) {
					columnSizes[i] = length;
				}
			}
		}
		rows.add(row);
	}
	
	@Override
	public void close() throws PhoenixException
    {
        // Moves the cursor to the end so read returns false from then on. The rows are kept.
        rowCursor = rows.size();
        currentRow = null;
    }
	
	@Override
	public ArrayList<Object[]> getRows()
	{
		return rows;
	}
	
	@Override
	public Object[] getRow(int i)
	{
		return rows.get(i);
	}
	
	@Override
	public boolean read() throws PhoenixException
	{
		if (rowCursor >= rows.size()) {
			return false;
		}
		currentRow = rows.get(rowCursor);
		rowCursor++;
		return true;
	}
	
	@Override
	public void setRows(ArrayList<Object[]> rows)
	{
		this.rows = rows;
	}
	
	@Override
	public int getRowCount()
	{
		// Returns -1 only after setRows(null).
		return (rows == null ? -1 : rows.size());
	}
}
