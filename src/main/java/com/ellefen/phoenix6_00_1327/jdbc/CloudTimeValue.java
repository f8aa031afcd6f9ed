/*
 * TIME view of the DateTimeValue held by CloudDateValue: setValue unpacks SqlTime, and the getters
 * turn seconds, offset seconds and nanos into Time, Date, Timestamp, BaseDataTimestamp or text.
 * Date, Time and Timestamp results add the offset to the seconds and subtract the default zone's
 * offset, while BaseDataTimestamp results and text go through nativeToBaseTimestamp on a calendar.
 * Each checked getter returns null for SQL NULL and maps non-SQL failures to the code 6024
 * exception.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseExceptions;
import com.ellefen.jdbc.base6_00_000632.BaseData;
import com.ellefen.jdbc.base6_00_000632.BaseDataTimestamp;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

public class CloudTimeValue extends CloudDateValue
{
	/**
	 * Passed as the scale to the string formatting of the timestamp.
	 */
	int scale;
	/**
	 * Scratch buffer for toTimeString, allocated with 40 chars on the first getString and reused
	 * afterwards.
	 */
	char char_temp[];

	CloudTimeValue(final BaseConnection base_connection, final int scale)
	{
		super(base_connection, 60);
		this.scale = scale;
	}

	/**
	 * The engine hands TIME values over as SqlTime (seconds of the day, nanos, zone offset).
	 */
	@Override
	public void setValue(final Object objectValue) throws SQLException
	{
		if (objectValue instanceof SqlTime) {
			SqlTime time = (SqlTime) objectValue;
			super.setValue(new DateTimeValue(time.getSeconds(), time.getNanos(), time.getZone()));
		} else {
			// Anything else, including null, goes to CloudDateValue.setValue, which casts a
			// non-null object to DateTimeValue.
			super.setValue(objectValue);
		}
	}

	@Override
	public Object getObject() throws SQLException
	{
		if (isNull)
			return null;
		// The object form is a BaseDataTimestamp, not a java.sql.Time.
		return nativeToBaseTimestamp(null);
	}

	@Override
	public String getStringNoConvert() throws SQLException
	{
		return nativeToBaseTimestamp(null).toString(scale);
	}

	@Override
	public String getString(final int server_desc, final BaseExceptions base_exceptions) throws SQLException
	{
		if (isNull)
			return null;
		try {
			BaseDataTimestamp timestamp = nativeToBaseTimestamp(null);
			if (char_temp == null) {
				char_temp = new char[40];
			}
			String date = timestamp.toTimeString(char_temp, scale);
			// A server_desc other than -1 caps the length: a 12-char string with server_desc 8
			// keeps its first 8 chars.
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
	public Time getTimeNoConvert() throws SQLException
	{
		 return toTime(null);
	}

	@Override
	public Time getTime(final int server_desc, final BaseExceptions base_exceptions) throws SQLException
	{
		if (isNull)
			return null;
		try {
			return toTime(null);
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
	public Time getTime(final int server_desc, final Calendar calendar, final BaseExceptions base_exceptions) throws SQLException {
		if (isNull)
			return null;
		try {
			return toTime(calendar);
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
		return nativeToBaseTimestamp(null);
	}

	@Override
	public BaseDataTimestamp getTimestamp(final int server_desc, final BaseExceptions base_exceptions) throws SQLException
	{
		if (isNull)
			return null;
		try {
			return nativeToBaseTimestamp(null);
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
			return nativeToBaseTimestamp(calendar);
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
	public Timestamp getTimestampValue(final BaseExceptions base_exceptions) throws SQLException
	{
		if (value == null)
			return null;
		// Seconds 3600, offset seconds 3600 and a UTC default zone give 7200000 ms; nanos, when
		// nonzero, then replace the zero fractional part.
		long millis = (value.getSeconds() + value.getOffsetSeconds()) * 1000;
		int offset = TimeZone.getDefault().getOffset(millis);
		long utc = millis - offset;
		Timestamp tstamp = new Timestamp(utc);
		if (value.getNanos() != 0)
			tstamp.setNanos(value.getNanos());
		return tstamp;

	}

	@Override
	public  BaseData createValueCopy() throws SQLException
	{
		CloudTimeValue to = new CloudTimeValue(connection, scale);
	    // The copy shares the same DateTimeValue object.
	    to.value = value;
		to.isNull = isNull;
		return to;
	}
	@Override
	protected Date toDate(final Calendar cal) {
		long millis = (value.getSeconds() + value.getOffsetSeconds()) * 1000;
		int offset = TimeZone.getDefault().getOffset(millis);
		long utc = millis - offset;
		Date date = new Date(utc);
		return date;
	}

	private Time toTime(final Calendar calendar) {
		// Nanos add whole milliseconds: 500000000 nanos add 500 ms before the zone shift.
		long millis = (value.getSeconds() + value.getOffsetSeconds()) * 1000 + value.getNanos()/1000000;
		int offset = TimeZone.getDefault().getOffset(millis);
		long utc = millis - offset;
		Time time = new Time(utc);
		return time;
	}

	BaseDataTimestamp nativeToBaseTimestamp(Calendar calendar) throws SQLException {
		if (calendar==null)
		      calendar = getCalendar();
		// The calendar, by default the connection's, is cleared and set afresh on each call, so
		// earlier state does not carry over.
		calendar.clear();
	    long utc = value.getSeconds() * 1000;
	    // The zone offset comes from the calendar in use, the caller's when one is supplied.
	    int offset = calendar.getTimeZone().getOffset(utc);
	    calendar.setTimeInMillis(utc);
	    // Shifts by offset seconds minus the calendar zone's offset: seconds 0, offset seconds
	    // 3600 and a UTC+1 calendar add 3600000 - 3600000 = 0 ms, leaving epoch 0.
	    calendar.add(Calendar.MILLISECOND, (value.getOffsetSeconds() * 1000) - offset);
	    return new BaseDataTimestamp(calendar, value.getNanos());
	}

	@Override
	public void populate(final BaseData type) throws SQLException
	{
		super.populate(type);
		// type is set to 13 after the base copy, overriding whatever the base populate left.
		this.type = 13;
	}


}
