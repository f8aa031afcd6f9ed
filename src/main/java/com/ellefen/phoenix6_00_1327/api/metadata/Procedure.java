/*
 * Describes a stored procedure: its owning schema, a description, and two arrays of Parameter
 * objects, one for input parameters and one for result columns. Each array has a name index that
 * is rebuilt whenever the array is replaced, so a setter must run before the count, index or name
 * accessors for that array.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.HashMap;

/* Describe a procedure with its parameters and result columns.
 */
public class Procedure extends MetadataBase {
	static String footprint = "$Revision$";

	private Schema schema;
	protected String description;

	private Parameter [] parameters;
	private Parameter [] columns;
	private HashMap<String,Parameter> parametersByName;
	protected HashMap<String,Parameter> columnsByName;

	void setSchema( Schema schema )
	{
		this.schema = schema;
	}

	public Schema getSchema()
	{
		return schema;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public boolean hasParameters()
	{
		// Checks null first because getParameterCount reads the array length directly; an unset or
		// an empty array both give false.
		return parameters != null && getParameterCount() > 0;
	}

	public int getParameterCount()
	{
		return parameters.length;
	}

	public int getColumnCount()
  {
      return columns.length;
  }

	public Parameter getParameter(int index)
	{
		return parameters[index];
	}
	
	public Parameter getColumn(int index)
  {
      return columns[index];
  }

	public Parameter getParameterByName(String name)
	{
		return parametersByName.get(name);
	}

	public void setParameters( Parameter[] paramArr) {
		parameters = paramArr;
		parametersByName = new HashMap<>();
		// A name given twice keeps only the later entry in the map while the array still holds
		// both; an unknown name looks up to null.
		for (Parameter param : parameters)
			parametersByName.put(param.getName(), param);
	}

	public void setColumns( Parameter[] columnArr) {
    columns = columnArr;
    columnsByName = new HashMap<>();
    for (Parameter column : columns)
      columnsByName.put(column.getName(), column);
  }
}
