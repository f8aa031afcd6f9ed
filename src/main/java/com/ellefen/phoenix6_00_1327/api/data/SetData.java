/*
 * Named collection of child values reported as the Set SQL type; toString writes each child's
 * toString inside angle brackets, with commas only between elements.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class SetData extends CompositeValue {
	public SetData(String name) {
		super(name);
	}
	
	@Override
	public SqlType getType() {
		return SqlType.Set;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":Set:<");
		boolean first = true;
		for(DataValue val : getChildren()) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			sb.append(val.toString());
		}
		sb.append('>');
		return sb.toString();
	}

}
