/*
 * Named int value that carries a caller-supplied SQL type, so one class serves several
 * integer-like types; getData boxes the int, and appendTo writes the name only when cdata is set.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class IntegerData extends DataValue implements ScalarValue {
	private int value;
	/**
	 * Reported by getType and used by toString, which gives for example name:TYPE:5.
	 */
	private SqlType dataType;
	
	IntegerData(String name, SqlType type, int value) {
		super(name);
		this.value=value;
		dataType=type;
	}

	@Override
	public SqlType getType() {
		return dataType;
	}

	public Integer getValue() {
		return value;
	}
	
	@Override
	public Object getData() {
		return getValue();
	}

	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		if (cdata) appendName(sb);
		sb.append(value);
		return sb;
	}

	@Override
	public String toString() {
		return _name + ":" + dataType.name() + ":" + value;
	}
}
