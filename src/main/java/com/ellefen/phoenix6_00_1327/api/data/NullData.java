/*
 * Named SQL null value: getData returns null, appendTo writes the literal null after the name when
 * cdata is set, and toString gives name:Null:null.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class NullData extends DataValue implements ScalarValue<Object> {

	NullData(String name) {
		super(name);
	}
	
	@Override
	public SqlType getType() {
		return SqlType.Null;
	}
	
	@Override
	public Object getData() {
		return null;
	}

	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		if (cdata) appendName(sb);
		sb.append("null");
		return sb;
	}

	@Override
	public String toString() {
		return _name + ":Null:null";
	}
}
