/*
 * Pairs a column mapping with one value and writes them as name=value, taking the name from the
 * mapping's info.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;

public class FieldValue {

	private ColumnMapping field;
	private Object value;
	
	public FieldValue(ColumnMapping field, Object value){
		this.field = field;
		this.value = value;
	}
	
	public ColumnMapping getField() {
		return field;
	}
	
	public Object getValue() {
		return value;
	}
	
	/**
	 * A null field throws NullPointerException here, while a null value is appended as the text
	 * null.
	 */
	public void appendTo(StringBuilder s) {
		s.append(field.getInfo().getName());
		s.append("=");
		s.append(value);
	}
	
}
