/*
 * Named string value of the VarChar SQL type; appendTo writes the text through appendQuoted, after
 * the name when cdata is set, and toString wraps the text in angle quotation marks.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class VarCharData extends DataValue implements ScalarValue<String> {
	private String text;
	
	VarCharData(String name, String text) {
		super(name);
		this.text=text;
	}

	@Override
	public SqlType getType() {
		return SqlType.VarChar;
	}

	@Override
	public String getData() {
		return text;
	}

	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		if (cdata) appendName(sb);
		appendQuoted(sb, text);
		return sb;
	}
	
	@Override
	public String toString() {
		return _name + ":VarChar:\u00ab" + text + '\u00bb';
	}
}
