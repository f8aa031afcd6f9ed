/*
 * Float value holder: the constructor passes TYPE_FLOAT to the base class, and setValue forwards
 * each engine value to the inherited setData under the same code.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseFloatData;

import java.sql.SQLException;

public class CloudFloatValue extends BaseFloatData
								implements CloudValueSetter
{

	public CloudFloatValue(final BaseConnection base_connection)
	{
		super(base_connection, TYPE_FLOAT);
	}

	public void setValue(final Object objectValue)
		throws SQLException
	{
		this.setData(TYPE_FLOAT, objectValue);
	}


}
