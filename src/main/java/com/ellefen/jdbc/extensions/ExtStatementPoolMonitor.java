package com.ellefen.jdbc.extensions;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Abstract base for statement pool monitors. Subclasses supply the import and export of pooled
 * statements through a stream or a file, and report every failure as an SQLException.
 */
public abstract class ExtStatementPoolMonitor implements
		ExtStatementPoolMonitorMBean {

	static public String footprint = "$Revision: #1 $";

	/**
	 * Internal type for a prepared statement.
	 */
	public final static int TYPE_PREPARED_STATEMENT = 1;

	/**
	 * Internal type for a callable statement.
	 */
	public final static int TYPE_CALLABLE_STATEMENT = 2;

	/**
	 * Import statements from a given InputStream.
	 * 
	 * @param inputStream
	 *            the stream containing statements to import.
	 * @throws SQLException
	 *             if an error occurs importing statements.
	 */
	public abstract void importStatements(InputStream inputStream)
			throws SQLException;

	/**
	 * Export statements to a given OutputStream.
	 * 
	 * @param outputStream
	 *            the stream to export statements to.
	 * @throws SQLException
	 *             if an error occurs exporting statements.
	 */
	public abstract void exportStatements(OutputStream outputStream)
			throws SQLException;

	/**
	 * Import statements from a given file.
	 * 
	 * @param file
	 *            the file to import statements from.
	 * @throws SQLException
	 *             if an error occurs importing statements.
	 */
	public abstract void importStatements(File file) throws SQLException;

	/**
	 * Export statements to a given file.
	 * 
	 * @param file
	 *            the file to export statements to.
	 * @throws SQLException
	 *             if an error occurs exporting statements.
	 */
	public abstract void exportStatements(File file) throws SQLException;

}
