/*
 * Holds a map as a list of two-slot UDT children, with the key in slot KEY and the value in slot
 * VALUE. appendTo walks these pairs to write {k:v,...}, while toString lists only the values
 * inside square brackets.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class MapData extends CompositeValue {
	static final int KEY=0, VALUE=1;
	
	public final static String 
		KEY_NAME = "KEY",
		VALUE_NAME = "VALUE";

	public MapData(String name) {
		super(name);
	}

	@Override
	public SqlType getType() {
		return SqlType.Map;
	}

	public void addEntry(DataValue key, DataValue value) {
		// Each entry gets an empty name and exactly two slots; nothing here checks for an existing
		// key, so a repeated key adds a second entry.
		UdtData element = new UdtData("", 2);
		element.addChild(KEY, key);
		element.addChild(VALUE, value);
		addChild(element);
	}

	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		int size = children.size();
		// An empty map writes nothing at all, not even its name or braces.
		if (size > 0) {
			if (cdata) appendName(sb);
			sb.append('{');
			for (int x=0; x < size; x++) {
				if (x > 0) sb.append(',');
				((UdtData)(children.get(x))).getChild(KEY).appendTo(sb, false);
				sb.append(':');
				((UdtData)(children.get(x))).getChild(VALUE).appendTo(sb, false);
			}
			sb.append('}');
		}
		return sb;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":Map:[");
		for (int x=0; x < children.size(); x++) {
			if (x > 0) sb.append(',');
			sb.append(((UdtData)children.get(x)).getChild(VALUE).toString());
		}
		sb.append(']');
		return sb.toString();
	}
}
