/*
 * Byte array value holder: setValue takes the bytes of a BitStringImpl as the data, and a null
 * object or null bytes become SQL NULL.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseBytesData;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;

import java.sql.SQLException;

public class CloudBytesValue extends BaseBytesData
                             implements CloudValueSetter
{
	protected CloudBytesValue(final BaseConnection base_connection)
	{
		setConnection(base_connection);
		type = TYPE_BYTES;
	}

	public void setValue(final Object objectValue) throws SQLException
	{
		if (objectValue == null)
		{
			setToNull();
		}
		else
		{
			// Any other object type throws ClassCastException; the stream fields are reset so the
			// stored bytes stand on their own.
			byte[] b = ((BitStringImpl) objectValue).getBytes();
			streamRead = false;
			streamSource = null;

			if (b == null)
			{
				isNull = true;
				data = null;
			}
			else
			{
				isNull = false;
				data = b;
			}
		}
	}
}
