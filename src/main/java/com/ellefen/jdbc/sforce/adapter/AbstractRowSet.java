package com.ellefen.jdbc.sforce.adapter;

import java.util.ArrayList;
import java.util.Arrays;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.ResultCursor;

/**
 * Per-column metadata is held in parallel arrays indexed from 0. All of them are sized together by
 * the constructor or initialize.
 */
public abstract class AbstractRowSet implements ResultCursor
{
    static String footprint = "$Revision$";
    SForceErrorMapper context;
    String[]      columnNames;
    int           columnCount;
    int[]         columnSizes;
    ArrayList<Object[]> rows = new ArrayList<Object[]>();
    int           rowCursor;
    Object[]      currentRow;
    
    int[]         precisions;
    int[]         scales;
    int[]         sqlTypes;
    int[]         nativeTypes;
    BaseTypeConverter<?>[]    converters;
    
	/**
	 * Arrays stay null until initialize is called, so column accessors fail before then.
	 */
	AbstractRowSet(SForceErrorMapper context)
	{
		this.context = context;
	}
	
	
	AbstractRowSet(String[] columnNames, SForceErrorMapper context)
	{
		this.columnNames = columnNames;
		this.context = context;
		columnCount = columnNames.length;
		columnSizes = new int[columnCount];
		precisions = new int[columnCount];
		scales = new int[columnCount];
		sqlTypes = new int[columnCount];
		nativeTypes = new int[columnCount];
		converters = new BaseTypeConverter[columnCount];
		
		// Every column starts with the default converter. SQL type, native type, precision and
		// scale start at 0 until set.
		Arrays.fill(converters, ConverterDefaults.DEFAULT);
	}
	
	void initialize(String[] columnNames)
	{
		// Replaces all per-column arrays. Sizes, types and converters set earlier are discarded.
		this.columnNames  = columnNames;
		columnCount = columnNames.length;
		columnSizes = new int[columnCount];
		precisions = new int[columnCount];
		scales = new int[columnCount];
		sqlTypes = new int[columnCount];
		nativeTypes = new int[columnCount];
		converters = new BaseTypeConverter[columnCount];
		
		Arrays.fill(converters, ConverterDefaults.DEFAULT);
	}
	
	
	/**
	 * If the size is unknown (e.g. empty columns) then it may be 0. 
	 * Set it to some reasonable value.
	 * 
	 * @throws PhoenixException
	 */
	void finalizeSizes() throws PhoenixException
	{
		for (int i=0; i < columnCount; i++)
		{
			// A column holding only nulls or empty values stays 0 and is reported as size 4.
			if (columnSizes[i] == 0)
				columnSizes[i] = 4;
		}
	}
	
	
	public abstract void addRow(String[] data) throws PhoenixException;
		
	@Override
	public Object getData(int column) throws PhoenixException
    {
      // Only valid after read() returned true. Each cell must be a String or null.
      return converters[column].wrapText((String) currentRow[column], null, null);
    }
	
	public ArrayList<Object[]> getRows()
	{
		return rows;
	}
	
	public Object[] getRow(int i)
	{
		return rows.get(i);
	}
	
	/**
     * The number of fields
     *
     */
    @Override
    public int getFieldCount()
    {
        return columnCount;
    }

    /**
     * Get the name of a field
     *
     */
    @Override
    public String getName(int column)
    {
         return columnNames[column];
    }

    /**
     * Get the precision of a field
     *
     */
    @Override
    public int getPrecision(int column)
    {
         return precisions[column];
    }

    /** 
     * Sets the precision of a field
     * 
     */
    public void setPrecision(int column, int precision)
    {
        precisions[column] = precision;
    }

    /**
     * Get the scale of a field
     *
     */
    @Override
    public int getScale(int column)
    {
         return scales[column];
    }

    /** 
     * Sets the scale of a field
     * 
     */
    public void setScale(int column, int scale)
    {
        scales[column] = scale;
    }

    /**
     * Get the size of a field
     * 
     */
    @Override
    public int getSize(int column)
    {
        return columnSizes[column];
    }

    /**
     * Get the SQL type of a field. 
     * Use setSqlType to set it.
     * 
     */
    @Override
    public int getSqlType(int column)
    {
        return sqlTypes[column];
    }
    
    
    /** 
     * Get the native type of a field
     * 
     */
    @Override
    public int getNativeType(int column)
    {
        return nativeTypes[column];
    }
    

    /** 
     * Sets the SQL type of a field
     * 
     */
    public void setSqlType(int column, int sqlType)
    {
        sqlTypes[column] = sqlType;
    }
    
    
    /** 
     * Sets the native type of a field
     * 
     */
    public void setNativeType(int column, int nativeType)
    {
        nativeTypes[column] = nativeType;
    }
    
    /** 
     * Get the converter for a field
     * 
     */
    public BaseTypeConverter<?> getConverter(int column)
    {
        return converters[column];
    }
    
    /** 
     * Set the converter for a field
     */
    public void setConverter(int column, BaseTypeConverter<?> converter)
    {
        converters[column] = converter;
    }

	public void setRows(ArrayList<Object[]> rows)
	{
		this.rows = rows;
	}
}
