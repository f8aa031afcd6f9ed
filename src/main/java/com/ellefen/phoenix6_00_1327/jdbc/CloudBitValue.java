/*
 * Bit value holder: the constructor binds the connection and sets type to TYPE_BIT, and setValue
 * forwards each engine value to the inherited setData under that code.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseBitData;

import java.sql.SQLException;

public class CloudBitValue extends BaseBitData
                        implements CloudValueSetter
{
	protected CloudBitValue(final BaseConnection base_connection)
	{
		setConnection(base_connection);
		type = TYPE_BIT;
	}

	public void setValue(final Object objectValue) throws SQLException
	{
		this.setData(TYPE_BIT, objectValue);
	}
}
