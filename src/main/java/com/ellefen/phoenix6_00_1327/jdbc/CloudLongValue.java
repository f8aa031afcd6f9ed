/*
 * setValue forwards each engine value to the inherited setData under TYPE_LONG, and the
 * constructor passes 54, the same code, to the base class.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseLongData;

import java.sql.SQLException;

/**
 * A DataValue that represents a long.
 *
 */
public class CloudLongValue extends BaseLongData
									implements CloudValueSetter
{
	public CloudLongValue(final BaseConnection base_connection)
	{
		super(base_connection, 54);
	}

	public void setValue(Object objectValue)
		throws SQLException
	{
		this.setData(TYPE_LONG, objectValue);
	}


}
