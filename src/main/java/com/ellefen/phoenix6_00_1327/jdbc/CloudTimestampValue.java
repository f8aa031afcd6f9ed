/*
 * TIMESTAMP view of the DateTimeValue held by CloudDateValue, built with TYPE_TIMESTAMP (58). Its
 * checked getters return null for SQL NULL, cut text to server_desc characters and map non-SQL
 * failures to the code 6024 exception, while BaseDataTimestamp results come from toTimestamp on a
 * calendar. Copies share the DateTimeValue object.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseExceptions;
import com.ellefen.jdbc.base6_00_000632.BaseData;
import com.ellefen.jdbc.base6_00_000632.BaseDataTimestamp;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Timestamp view of a DateTimeValue. The object form goes through toDate and the string form is
 * the text of getTimestampValue; both use only the seconds field.
 */
public class CloudTimestampValue extends CloudDateValue
{
	CloudTimestampValue(final BaseConnection base_connection)
	{
		super(base_connection, 58);
	}

	@Override
	public  BaseData createValueCopy() throws SQLException
	{
		CloudTimestampValue to = new CloudTimestampValue(connection);
	    to.value = value;
		to.isNull = isNull;
		return to;
	}

	@Override
	public Object getObject() throws SQLException
	{
		if (isNull)
			return null;
		return toDate(null);
	}

	@Override
	public String getStringNoConvert() throws SQLException
	{
		return getTimestampValue(connection.getExceptions()).toString();
	}

	@Override
	public String getString(final int server_desc, final BaseExceptions base_exceptions) throws SQLException
	{
		if (isNull)
			return null;
		try {
			// A server_desc other than -1 caps the length, so 19 keeps the first 19 characters of
			// the Timestamp text.
			String date = getTimestampValue(base_exceptions).toString();
			if (server_desc != -1) {
				if (date.length() > server_desc) {
					date = date.substring(0, server_desc);
				}
			}
			return date;
		} catch (Exception e) {
			if (e instanceof SQLException) {
				throw (SQLException) e;
			}
			else {
				throw base_exceptions.createSimpleException(6024);
			}
		}
	}


	@Override
	public BaseDataTimestamp getTimestampNoConvert() throws SQLException
	{
		return toTimestamp(null);
	}

	@Override
	public BaseDataTimestamp getTimestamp(final int server_desc, final BaseExceptions base_exceptions) throws SQLException
	{
		if (isNull)
			return null;
		try {
			return toTimestamp(null);
		} catch (Exception e) {
			if (e instanceof SQLException) {
				throw (SQLException) e;
			}
			else {
				throw base_exceptions.createSimpleException(6024);
			}
		}
	}

	@Override
	public BaseDataTimestamp getTimestamp(final int server_desc, final Calendar calendar, final BaseExceptions base_exceptions) throws SQLException {
		if (isNull)
			return null;
		try {
			return toTimestamp(calendar);
		} catch (Exception e) {
			if (e instanceof SQLException) {
				throw (SQLException) e;
			}
			else {
				throw base_exceptions.createSimpleException(6024);
			}
		}
	}

	private BaseDataTimestamp toTimestamp(Calendar calendar) {
		if (calendar==null)
		      calendar = getCalendar();
			calendar.clear();
		    // calendar.clear() runs on every call; only the default-calendar assignment depends on
		    // the if. The seconds go in unshifted, with nanos 0: seconds 3600 sets the calendar to
		    // epoch 3600000 ms.
		    calendar.setTimeInMillis(value.getSeconds() * 1000);
		    return new BaseDataTimestamp(calendar,0);
	}

	@Override
	public Timestamp getTimestampValue(final BaseExceptions base_exceptions) throws SQLException
	{
		if (value == null)
			return null;
		// Unlike toTimestamp this subtracts the default zone's offset: seconds 3600 with a UTC+1
		// default gives a Timestamp at epoch 0, and nanos are not applied.
		long millis = value.getSeconds() * 1000;
		int offset = TimeZone.getDefault().getOffset(millis);
		long utc = millis - offset;
		Timestamp tstamp = new Timestamp(utc);
		return tstamp;

	}

	@Override
	public void populate(final BaseData type) throws SQLException
	{
		super.populate(type);
		// type is set to 11 after the base copy, overriding whatever the base populate left.
		this.type = 11;
	}


}
