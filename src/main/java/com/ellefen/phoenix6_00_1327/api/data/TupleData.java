/*
 * Ordered tuple of child values; appendTo writes the children as [a,b,c], and toString writes each
 * child's toString inside parentheses.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class TupleData extends ObjectValue {

	public TupleData(String name) {
		super(name);
	}

	public TupleData(String name, int length) {
		super(name, length);
	}

	@Override
	public SqlType getType() {
		return SqlType.Tuple;
	}
	
	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		if (cdata) appendName(sb);
		sb.append('[');
		// Needs at least one child: the first is written before the loop so that commas fall only
		// between elements, e.g. three children give [a,b,c]; children are written without their
		// names.
		sb = children.get(0).appendTo(sb, false);
		for (int x=1; x < children.size(); x++) {
			sb.append(',');
			children.get(x).appendTo(sb, false);
		}
		sb.append(']');
		return sb;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":Tuple:(");
		boolean first = true;
		for(DataValue val : children) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			sb.append(val.toString());
		}
		sb.append(')');
		return sb.toString();
	}

}
