/*
 * Named boolean data value whose type is Boolean and whose data, rendering and toString are always
 * true; appendTo writes the name first only when cdata is set.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class BooleanData extends DataValue implements ScalarValue {
	
	BooleanData(String name) {
		super(name);
	}

	@Override
	public SqlType getType() {
		return SqlType.Boolean;
	}

	public Boolean getValue() {
		return Boolean.TRUE;
	}
	
	@Override
	public Object getData() {
		return getValue();
	}

	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		if (cdata) appendName(sb);
		sb.append("true");
		return sb;
	}

	@Override
	public String toString() {
		return _name + ":Boolean:true";
	}

}
