/*
 * Named structured value made of child slots, which the second constructor can size up front;
 * toString writes each child as its name, then '=', then its own toString, inside braces.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class UdtData extends ObjectValue {

	public UdtData(String name) {
		super(name);
	}

	public UdtData(String name, int length) {
		super(name, length);
	}

	@Override
	public SqlType getType() {
		return SqlType.UDT;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":UDT:{");
		boolean first = true;
		for(DataValue val : children) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			sb.append(val._name).append('=').append(val.toString());
		}
		sb.append('}');
		return sb.toString();
	}

}
