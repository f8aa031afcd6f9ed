/*
 * Collects the rows for one bulk operation on a table. Each call to addValues, addUpdate or the
 * direct adders fills the next slot. split can cut a full batch into smaller ones, and per-row
 * errors are recorded alongside.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnBindingMap;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;

import java.util.ArrayList;

public class RowBatch {
	static String footprint = "$Revision$"; 
	
	public static final int INSERT = 1, DELETE = 2, UPDATE = 3, UPSERT = 4, MERGE=5;
	public final int type;
	public final MetaTable table;
	public final ColumnMapping[] columns;
	public final ColumnBindingMap bindings;
	public final ColumnMapping whereColumn;
	public final Object[][] rows;
	public final Object[][] oldRows;
	public final int sqlTypes[];
	public final ColumnMapping[] keyColumns;
	private ArrayList<RowError> errors;
	/**
	 * current is the next free slot in rows and oldRows, and index is this batch's position after
	 * a split.
	 */
	private int current, index;

	public RowBatch(int type, MetaTable table, ColumnMapping[] cols,
			ColumnBindingMap bindings, ColumnMapping whereColumn, int size) {
		this.type = type;
		this.table = table;
		this.columns = cols;
		this.bindings = bindings;
		this.whereColumn = whereColumn;
		this.rows = new Object[size][];
		this.oldRows = new Object[size][];
		this.keyColumns = table.getOrderedColumns();
		// Each entry holds the getIndex value of the ordered key column at the same position.
		this.sqlTypes = new int[keyColumns.length];
		for (int i=0; i < sqlTypes.length; i++) {
			sqlTypes[i] = keyColumns[i].getIndex();
		}
	}

	/**
	 * Splits into ceil(rows/chunkSize) batches, for example 10 rows with chunk 4 give sizes 4, 4
	 * and 2 with indexes 0, 1 and 2. chunkSize must be positive. If only one batch results, this
	 * batch itself is returned. Otherwise the new batches share the same row arrays, and oldRows
	 * and errors are not carried over.
	 */
	public RowBatch[] split(int chunkSize) {
		int qtyRows = rows.length;
		int qtyBatches = qtyRows / chunkSize  + (qtyRows % chunkSize > 0 ? 1 : 0);
		// With zero rows, qtyBatches is 0 and an empty array is returned.
		RowBatch[] batches = new RowBatch[qtyBatches];
		if (qtyBatches == 1) {
			batches[0] = this;
			return batches;
		}
		// q counts the rows not yet placed, so the last batch takes whatever is left over.
		for (int q=qtyRows, offset=0, rs=0; rs < qtyBatches; rs++, offset+= chunkSize) {
			int rc = q > chunkSize ? chunkSize : q;
			RowBatch batch = new RowBatch(type, table, columns, bindings, whereColumn, rc);
			batch.setIndex(rs);
			for (int ro = 0; ro < rc; ro++) {
				batch.rows[ro] = rows[offset+ro];
			}
			batches[rs] = batch;
			q-=rc;
		}
		return batches;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void addError(RowError error) {
		if (errors==null) {
			errors = new ArrayList<RowError>();
		}
		errors.add(error);
	}

	public int getErrorCount() {
		return errors == null ? 0 : errors.size();
	}

	/**
	 * Valid only for offsets below getErrorCount; while no error has been added, the list is still
	 * null.
	 */
	public RowError getError(int offset) {
		return errors.get(offset);
	}

	/**
	 * Projects the full value array onto this batch's columns by each column's index, e.g. indexes
	 * 4 and 1 take values[4] and then values[1]; adding more rows than the batch size overflows
	 * rows.
	 */
	public void addValues(Object[] values) {
		final int count = columns.length;
		Object[] row = new Object[count];
		for (int c=0; c < count; c++) {
			row[c] = values[columns[c].getIndex()];
		}
		rows[current++] = row;
	}

	public void addUpdate(Object[] oldValues, Object[] newValues) {
		final int colCount = columns.length;
		final Object[] row = new Object[colCount];
		final Object[] keyRow = new Object[keyColumns.length];
		// Old key values are looked up by ordinal and kept in oldRows, and the next loop fills
		// every slot of row with the new values; keyColumns must not be longer than columns,
		// because this loop also writes into row.
		for (int c=0; c < keyColumns.length; c++) {
			Object val = oldValues[keyColumns[c].getOrdinal()];
			keyRow[c] = row[c] = val;
		}
		for (int c=0; c < colCount; c++) {
			Object val = newValues[columns[c].getIndex()];
			row[c] = val;
		}
		oldRows[current] = keyRow;
		rows[current++] = row;
	}

	/**
	 * Stores the given array itself without projecting columns, exactly as addRow does.
	 */
	public void addRowDirect(Object[] row) {
		rows[current++] = row;
	}
	
	public void addRow(Object[] row) {
		rows[current++] = row;
	}
}
