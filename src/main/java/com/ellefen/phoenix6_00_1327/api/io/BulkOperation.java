/*
 * Base class for bulk write jobs. BulkInfo bundles the table, column mappings, bindings, where
 * column, operation code, batch size, error checking and row limit, and also works out the key
 * column for updates. Subclasses supply startJob, addBatch, endBulk and the maximum batch size.
 * They may also override getIdentifier and getRowIds, which return null here.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnBindingMap;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

import java.util.ArrayList;

public abstract class BulkOperation {
static String footprint = "$Revision$"; 
	
	public static final int NO_INDEX = -1;

	public static class BulkInfo {
		public final MetaTable table;
		public final ColumnMapping[] columns;
		public final ColumnBindingMap bindings;
		public final int operation;
		public final int batchSize;
		public final boolean checkErrors;
		public final int keyIndex;
		public final int limit;
		public final ColumnMapping whereColumn;

		public BulkInfo(MetaTable table, ColumnMapping[] columns,
				ColumnBindingMap bindings, ColumnMapping whereColumn,
				int operation, int batchSize, boolean checkErrors, int limit) {
			this.table = table;
			this.columns = columns;
			this.bindings = bindings;
			this.whereColumn = whereColumn;
			this.operation = operation;
			this.batchSize = batchSize;
			this.checkErrors = checkErrors;
			this.limit = limit;

			// Only UPDATE looks for a key column, and the first column with a non-negative ordinal
			// is chosen, e.g. ordinals -1, -1, 2 give keyIndex 2; in every other case keyIndex
			// stays NO_INDEX.
			int keyIdx = NO_INDEX;
			if (operation == RowBatch.UPDATE) {
				for (int i=0; i < columns.length; i++) {
					if (columns[i].getOrdinal() >= 0) {
						keyIdx = i;
						break;
					}
				}
			}
			this.keyIndex = keyIdx;
		}
	}
	
	public final BulkInfo info;
	protected final AbstractAdapter meta;
	/**
	 * Nothing in this class sets started, so isStarted returns false unless a subclass assigns it.
	 */
	protected boolean started;

	protected BulkOperation(AbstractAdapter meta, BulkInfo info) {
		this.meta=meta;
		this.info=info;
	}

	public abstract void startJob() throws DriverException;

	public String getIdentifier() {
		return null;
	}
	
	public abstract void addBatch(RowBatch batch) throws DriverException;
	
	public abstract int endBulk(int chunkSize, ArrayList<RowError> errors) throws DriverException;
	
	public abstract int getMaxBatchSize();

	public boolean isStarted() {
		return started;
	}
	
	public Object[] getRowIds() {
		return null;
	}
}
