package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.Fetchable;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;

/**
 * Holds the parameters of one row insert, update or delete: table metadata, column mappings, a
 * count and the row values, all assigned in the constructor.
 */
public class RowWriteParameters implements Fetchable {
	public MetaObject metadata;
	public ColumnMapping[] columns;
	public int rowCount;
	public Object[] values;

	public RowWriteParameters(ZephyrTable metaTable, ColumnMapping[] columnMapping, int cursorId, Object[] array) {
		this.metadata = metaTable;
		this.columns = columnMapping;
		this.rowCount = cursorId;
		this.values = array;
	}
}
