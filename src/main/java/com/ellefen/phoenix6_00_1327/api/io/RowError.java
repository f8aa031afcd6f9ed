/*
 * Records a failed row's batch position along with its message, SQL state and error code, and can
 * rebase that position to a single overall row number.
 */
package com.ellefen.phoenix6_00_1327.api.io;

public class RowError
 {
	static String footprint = "$Revision$";
	/**
	 * These two are fixed at construction; the message, state and code start as null or 0 until
	 * their setters run.
	 */
	private final int batchIndex, rowNumber;
	private String message;
	private String sqlState;
	private int errorCode;
	
	public RowError (int batchIndex, int rowNumber) {
		this.batchIndex = batchIndex;
		this.rowNumber = rowNumber;
	}
	
	/**
	 * Flattens batch and row into one number with batch index 0: window size 100, batch 2 and row
	 * 5 give row 205. The multiplication is done in int.
	 */
	public RowError (int windowSize, RowError e) {
		this.batchIndex = 0;
		this.rowNumber = ((windowSize * e.batchIndex) + e.rowNumber);
		this.message = e.message;
		this.sqlState = e.sqlState;
		this.errorCode = e.errorCode;
	}
	
	public int getBatchIndex() {return batchIndex;}
	public int getRowNumber() { return rowNumber; }
	public void setMessage(String s) {this.message = s;}
	public String getMessage() { return message; }
	public void setSqlState(String s) { sqlState = s;}
	public String getSqlState() { return sqlState; }
	public void setErrorCode(int i) { this.errorCode = i; }
	public int getErrorCode() { return errorCode; }

}
