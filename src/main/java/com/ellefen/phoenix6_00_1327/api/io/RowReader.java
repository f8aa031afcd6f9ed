package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * Provides reading of rows from a record source.
 *
 */
public interface RowReader extends RecordSource {

	/**
	 * Redeclaring footprint hides RecordSource.footprint for code that refers to it through
	 * RowReader.
	 */
	static final String footprint = "$Revision$";
	
	/**
	 * Read or refetch the row data.
	 * @returns true if found, false at end.
	 */
	boolean read() throws PhoenixException;
	
	/**
	 * Close the reader.
	 */
	void close() throws PhoenixException;
	
	/**
	 * True if the reader is closed.
	 */
	boolean isClosed();
	
	/**
	 * Returns true if the row has been deleted.
	 */
	boolean isRowDeleted() throws PhoenixException;
	
	/**
	 * Returns the last modified time.
	 */
	long getLastModifiedTime() throws PhoenixException;
}
