/*
 * Integer type codes 51 to 61 that the Cloud value classes pass to setData or their base
 * constructors, plus setValue, through which each class takes one value from the engine.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import java.sql.SQLException;

public interface CloudValueSetter {
	public static final int TYPE_BIT = 51;

	public static final int TYPE_INTEGER = 52;

	public static final int TYPE_DOUBLE = 53;

	public static final int TYPE_LONG = 54;

	public static final int TYPE_NUMERIC = 55;

	public static final int TYPE_FLOAT = 56;

	public static final int TYPE_BYTES = 57;

	public static final int TYPE_TIMESTAMP = 58;

	public static final int TYPE_DATE = 59;

	public static final int TYPE_TIME = 60;

	public static final int TYPE_BOOLEAN = 61;

	public void setValue(Object value) throws SQLException;
}
