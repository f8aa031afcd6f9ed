/*
 * Row of child values with no name of its own, because the constructor passes null; toString
 * writes each child's toString inside braces, with commas between them.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class RowData extends ObjectValue {

	public RowData() {
		super(null);
	}

	@Override
	public SqlType getType() {
		return SqlType.Row;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":Row:{");
		boolean first = true;
		for(DataValue val : children) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			sb.append(val.toString());
		}
		sb.append('}');
		return sb.toString();
	}

}
