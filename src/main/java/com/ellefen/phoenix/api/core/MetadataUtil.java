package com.ellefen.phoenix.api.core;

import java.sql.JDBCType;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Helpers over JDBC result metadata.
 */
public final class MetadataUtil {
	private MetadataUtil() {
	}

	/** The column's type name, or the JDBC name of its type code when the driver gives none. */
	public static String getTypeName(ResultSetMetaData md, int column) throws SQLException {
		String name = md.getColumnTypeName(column);
		if (name != null && !name.isEmpty())
			return name;
		try {
			return JDBCType.valueOf(md.getColumnType(column)).getName();
		} catch (IllegalArgumentException e) {
			return Integer.toString(md.getColumnType(column));
		}
	}
}
