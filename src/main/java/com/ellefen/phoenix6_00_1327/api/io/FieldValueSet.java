/*
 * Groups an optional primary field value with further field values and an error slot, and renders
 * them all as one string through appendTo.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.sql.DriverException;

public class FieldValueSet {
	
	private FieldValue primary;
	private FieldValue fields[];
	private DriverException error;
	
	public FieldValueSet(FieldValue[] fields) {
		this.fields = fields;
	}

	public FieldValueSet(FieldValue primary, FieldValue[] fields) {
		this.setPrimary(primary);
		this.fields = fields;
	}
	
	public FieldValueSet(FieldValue primary) {
		this.setPrimary(primary);
	}

	public FieldValue[] getFields() {
		return fields;
	}

	public void setPrimary(FieldValue primary) {
		this.primary = primary;
	}

	public FieldValue getPrimary() {
		return primary;
	}
	
	/**
	 * The primary is written first with no separator and every other field is preceded by ';', so
	 * a set without a primary starts with ';', as in ';a=1;b=2'.
	 */
	public void appendTo(StringBuilder s) {
		if (primary != null) 
			primary.appendTo(s);
		if (fields != null) {
			for (int i = 0; i < fields.length; ++i) {
				FieldValue ref = fields[i];
				s.append(";");
				// A null entry in the array throws NullPointerException at this call.
				ref.appendTo(s);
			}
		}
	}

	public void setError(DriverException error) {
		this.error = error;
	}

	public DriverException getError() {
		return error;
	}
	
}
