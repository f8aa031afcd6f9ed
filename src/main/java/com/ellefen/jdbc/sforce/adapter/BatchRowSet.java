/*
 * A row set over one result batch, whose rows come from a CsvParser handle. addRow checks each
 * row, records column widths and makes it the current row for getData. The row total is set from
 * outside and marks where the batch ends.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

public class BatchRowSet extends AbstractRowSet {
	

	/** Source Code Control Revision */
	static String footprint = "$Revision$";
	private final CsvParser jobHandle;
	
	private int rowTotal;

	public int getRowTotal() {
		return rowTotal;
	}

	public void setRowTotal(int rowTotal) {
		this.rowTotal = rowTotal;
	}

	BatchRowSet(SForceErrorMapper context, CsvParser batch) {
		super(context);
		this.currentRow= new Object[columnCount];
		jobHandle = batch;
	}

	
	@Override
	public void addRow(String[] row) throws PhoenixException {
		Object obj;
        // A row whose width differs from columnCount fails with error 5564.
        if (row.length != this.columnCount) {
        	throw context.createError(null, 5564);
        }
		for (int i = 0; i < this.columnCount; i++) {
			obj = row[i];
			if (obj != null) {
				int length = obj.toString().length();
				// Keeps the longest text seen: a value of length 12 raises a recorded size of 8 to
				// 12.
				if (length >= this.columnSizes[i]) {
					this.columnSizes[i] = length;
				}
			}
		} 
		this.currentRow = row;
	}

	
	@Override
	public void close() throws PhoenixException {
		jobHandle.close();
	}
	
	@Override
	public boolean read() throws PhoenixException { 
		jobHandle.readStream();
		// Always reports true; callers find the end of the batch by comparing with rowTotal.
		return true;
	}
	
	@Override
	public int getRowCount() {
		
	    return this.rowTotal;	
	}

	 @Override
	    public Object getData(int index) throws PhoenixException {     
	        return this.currentRow[index];
	    }
	
}
