package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseBooleanData;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;

import java.sql.SQLException;

public class CloudBooleanValue extends BaseBooleanData
                               implements CloudValueSetter
{
	public CloudBooleanValue(final BaseConnection base_connection)
	{
		// 0x3d is 61, the same code as TYPE_BOOLEAN.
		super(base_connection, 0x3d);
	}

	public void setValue(final Object objectValue) throws SQLException
	{
		// The engine hands BOOLEAN values over as Boolean. For a bit string only the first byte
		// counts: nonzero stores 1 and zero stores 0; an empty byte array throws
		// ArrayIndexOutOfBoundsException.
		if (objectValue == null)
			setToNull();
		else if (objectValue instanceof Boolean) {
			booleanValue = (byte) (((Boolean) objectValue).booleanValue() ? 1 : 0);
			isNull = false;
		}
		else {
			booleanValue = (byte) (((BitStringImpl) objectValue).getBytes()[0] != 0 ? 1 : 0);
			isNull = false;
		}
	}

}
