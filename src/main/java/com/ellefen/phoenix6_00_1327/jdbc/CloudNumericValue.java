/*
 * Decimal value holder on BaseBigDecimalData: the constructor binds the connection and sets type
 * to TYPE_NUMERIC, and setValue forwards engine values to setData under that code.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseBigDecimalData;

import java.sql.SQLException;

public class CloudNumericValue extends BaseBigDecimalData
										implements CloudValueSetter
{
	protected CloudNumericValue(final BaseConnection base_connection)
	{
		setConnection(base_connection);
		type = TYPE_NUMERIC;
	}

	public void setValue(final Object objectValue)
		throws SQLException
	{
		this.setData(TYPE_NUMERIC, objectValue);
	}
}
