package com.ellefen.jdbc.extensions;

import com.ellefen.jdbc.base.BaseConnectionInternal;
import com.ellefen.jdbc.base6_00_000632.BaseMessages;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Each call checks a plain java.sql.Connection, so only connections that implement
 * BaseConnectionInternal can supply a bulk load object.
 */
public final class DDBulkLoadFactory {

	static final String footprint = "$Revision: #1 $";

	/**
	 * 
	 * Returns an instance of the DDBulkLoad interface.
	 * 
	 * @param con
	 *            The connection object.
	 * 
	 * @return the interface reference
	 * 
	 * @throws SQLException
	 *             The connection is null, closed, not supported or an error
	 *             occured.
	 * 
	 * @see com.ellefen.jdbc.extensions.DDBulkLoad
	 */
	public static final DDBulkLoad getInstance(Connection con)
			throws SQLException {
		// Zero means no check failed. The checks run in order, so a null connection is never asked
		// isClosed(), and a closed connection is reported before its type is checked.
		int errorCode = 0;
		if (con == null) {
			errorCode = 6164;
		} else if (con.isClosed()) {
			errorCode = 6166;
		} else if (!(con instanceof BaseConnectionInternal)) {
			errorCode = 6165;
		}
		if (errorCode == 0) {
			return ((BaseConnectionInternal) con).createBulkLoadObject();
		} else {
			BaseMessages messages = new BaseMessages();
			throw new SQLException(messages.getMessage(errorCode, null, false), "HY000");
		}
	}
}
