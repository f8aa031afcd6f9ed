/*
 * Double value holder that also keeps a java.sql.Types code, so REAL columns print with float
 * precision. The base class is built with 53, TYPE_DOUBLE, and setValue forwards to setData under
 * that code. write and read carry the type code along with the value.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseExceptions;
import com.ellefen.jdbc.base6_00_000632.BaseData;
import com.ellefen.jdbc.base6_00_000632.BaseDoubleData;
import com.ellefen.jdbc.base6_00_000632.BaseByteReader;
import com.ellefen.jdbc.base6_00_000632.BaseByteWriter;

import java.sql.SQLException;
import java.sql.Types;

public class CloudDoubleValue extends BaseDoubleData
										implements CloudValueSetter {

	public int sqlType;

	public CloudDoubleValue(final BaseConnection base_connection,
			final int sql_type) {
		super(base_connection, 53);
		sqlType = sql_type;
	}

	public void copyFrom(
			final CloudDoubleValue cdoublevalue) throws SQLException {
	     // populate copies the base fields first; sqlType is set separately afterwards.
	     super.populate(cdoublevalue);
	     sqlType = cdoublevalue.sqlType;
	}
	@Override
	public  BaseData createValueCopy() throws SQLException {
		// The copy gets sqlType through the constructor, and the null flag and double directly.
		CloudDoubleValue to = new CloudDoubleValue(connection, sqlType);
	    to.isNull = isNull;
	    to.doubleValue = doubleValue;
	    return to;
	}
	public void write(final BaseByteWriter array_buffer) throws SQLException {
	        // Layout: the null flag, sqlType, then the double only when not null; read must mirror
	        // this order.
	        array_buffer.writeBoolean(isNull);
	        array_buffer.writeInt(sqlType);
	        if(!isNull)
	            array_buffer.writeDouble(doubleValue);
	}
	public void read(final BaseByteReader array_buffer) throws SQLException {
	        isNull = array_buffer.readBoolean();
	        sqlType = array_buffer.readInt();
	        if(!isNull)
	            doubleValue = array_buffer.readDouble();
	        // Resets streamRead and streamSource after reading, as setData does in CloudIntegerValue.
	        streamRead = false;
	        streamSource = null;
	    }

	@Override
	public void setValue(final Object objectValue) throws SQLException {
		setData(TYPE_DOUBLE, objectValue);
	}
	@Override
	public String getString(final int server_desc, final BaseExceptions base_exceptions) throws SQLException
	{
		if (isNull)
			return null;
		// Narrowing to float drops widening noise: a REAL 0.1f held as 0.10000000149011612 prints
		// as "0.1".
		if (sqlType ==Types.REAL)
			return String.valueOf((float)doubleValue);
		else
		    return super.getString(server_desc,base_exceptions);
	}


}
