/*
 * Integer value holder whose setData override accepts any Number from the engine and stores its
 * int value, treating null as SQL NULL; 52 is TYPE_INTEGER.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseIntegerData;

import java.sql.SQLException;

public class CloudIntegerValue extends BaseIntegerData
									implements CloudValueSetter
{
	protected CloudIntegerValue(final BaseConnection base_connection)
	{
		super(base_connection, 52);
	}

	public void setValue(Object objectValue) throws SQLException
	{
		setData(TYPE_INTEGER, objectValue);
	}

	@Override
	public void setData(final int data_type, final Object data_value)
		throws SQLException
	{
		if (data_value == null)
			isNull = true;
		else {
			// intValue narrows: a Long 4294967297 gives 1 and a Double 2.9 gives 2; a non-Number
			// throws ClassCastException.
			intValue = ((Number) data_value).intValue();
			isNull = false;
		}
		// streamRead and streamSource are reset whether or not the value is null.
		streamRead = false;
		streamSource = null;
	}

}
