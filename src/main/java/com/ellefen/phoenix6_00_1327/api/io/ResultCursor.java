package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Cursor providing reading of a result set. 
 */
public interface ResultCursor{
	
	/**
	 * Stands alone, because this interface does not extend RecordSource. Its read, getData and
	 * close throw DriverException rather than PhoenixException. Callers must use that type when
	 * catching.
	 */
	static final String footprint = "$Revision$";
	
	/**
	 * Returns the number of fields in the result set.
	 * @return the number of fields in the result set
	 */
	public int getFieldCount();
   
	/**
	 * Returns the Sql Type for the given column.
	 * @param columnIndex int column index
	 * @return int The sql type for the given column
	 */
	public int getSqlType(int columnIndex);
	
	/**
	 * Returns the native type for the given column.
	 * @param columnIndex int column index
	 * @return int The native type for the given column
	 */
	public int getNativeType(int columnIndex);
	
	/**
	 * Returns the precision for the given column.
	 * @param columnIndex int column index
	 * @return int The precision for the given column
	 */
	public int getPrecision(int columnIndex);

	/**
	 * Returns the scale for the given column.
	 * @param columnIndex int column index
	 * @return int The scale for the given column
	 */
	public int getScale(int columnIndex);

	/**
	 * Returns the size for the given column.
	 * @param columnIndex int column index
	 * @return int The size for the given column
	 */
	public int getSize(int columnIndex);
	
	/**
	 * Returns the name for the given column.
	 * @param columnIndex int column index
	 * @return String The name for the given column
	 */
	public String getName(int columnIndex);
	
	/**
	 * Move to the next record.
	 * @return true when we are at the next record
	 */
	public boolean read() throws DriverException;
	
	/**
	 * Returns the Data Object contained in the given column.
	 * @param columnIndex int column index
	 * @return Object The Data for the given column
	 */
	public Object getData(int columnIndex) throws DriverException;

    /**
     * Closes the cursor.
     */
    public void close() throws DriverException;

	/**
	 * Return the number of rows in the cursor.
	 * @return number of rows in the cursor
	 */
	public int getRowCount();
	
}
