/*
 * Holds a date-like engine value as a DateTimeValue (seconds, nanos, zone offset seconds), turns
 * it into java.sql.Date, serialises it to byte buffers and copies it from other BaseData.
 * setValue, read, setNull and populate fill value and isNull, and the getters read them. The
 * connection's calendar is captured at construction and handed to subclasses through getCalendar.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseExceptions;
import com.ellefen.jdbc.base6_00_000632.BaseData;
import com.ellefen.jdbc.base6_00_000632.BaseByteReader;
import com.ellefen.jdbc.base6_00_000632.BaseByteWriter;
import com.ellefen.jdbc.base6_00_000632.BaseDataTimestamp;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.TimeZone;

public class CloudDateValue extends BaseData implements CloudValueSetter {
	DateTimeValue value;

	Calendar calendar;

	CloudDateValue(final BaseConnection base_connection, final int dateType) {
		connection = base_connection;
		type = dateType;
		// Requires the connection's implConnection to be a CloudConnection; otherwise the cast
		// throws ClassCastException.
		calendar = ((CloudConnection) connection.implConnection).getCalendar();
	}

	@Override
	public void setValue(final Object objectValue) throws SQLException {
		if (objectValue == null) {
			value = null;
			isNull = true;
		} else {
			value = (DateTimeValue) objectValue;
			isNull = false;
		}
	}

	@Override
	public void write(final BaseByteWriter array_buffer) throws SQLException {
		// Layout: the null flag, then, only when not null, long seconds, int nanos and int offset
		// seconds; read consumes the same fields in the same order.
		array_buffer.writeBoolean(this.isNull);
		if (this.isNull == false) {
			array_buffer.writeLong(this.value.getSeconds());
			array_buffer.writeInt(this.value.getNanos());
			array_buffer.writeInt(this.value.getOffsetSeconds());
		}
	}

	@Override
	public void read(final BaseByteReader array_buffer) throws SQLException {
		this.isNull = array_buffer.readBoolean();
		if (this.isNull == true) {
			this.value = null;
		} else {
			long s = array_buffer.readLong();
			int n = array_buffer.readInt();
			int ts = array_buffer.readInt();
			this.value = new DateTimeValue(s, n, ts);
		}
	}

	@Override
	public void setNull(final int param_index) throws SQLException {
		value = null;
		isNull = true;
	}

	@Override
	public Date getDateNoConvert() throws SQLException {
		return toDate(null);
	}

	@Override
	public Date getDate(final int server_desc, final BaseExceptions base_exceptions) throws SQLException {
		if (isNull) {
			return null;
		}
		try {

			return toDate(null);
		} catch (Exception e) {
			if (e instanceof SQLException) {
				throw (SQLException) e;
			} else {
				// Any non-SQL failure during conversion becomes the simple exception created for
				// code 6024.
				throw base_exceptions.createSimpleException(6024);
			}
		}
	}

	@Override
	public Date getDate(final int server_desc, final Calendar _calendar, final BaseExceptions base_exceptions)
			throws SQLException {
		if (isNull) {
			return null;
		}
		try {
			return toDate(_calendar);
		} catch (Exception e) {
			if (e instanceof SQLException) {
				throw (SQLException) e;
			} else {
				throw base_exceptions.createSimpleException(6024);
			}
		}
	}

	protected Date toDate(final Calendar _calendar) {
		// Only the seconds are used: seconds 3600 with a default zone of UTC+1 (offset 3600000 ms)
		// gives millis 3600000 and a Date at epoch 0.
		long millis = value.getSeconds() * 1000;
		int offset = TimeZone.getDefault().getOffset(millis);
		long utc = millis - offset;
		Date date = new Date(utc);
		return date;
	}

	@Override
	public void populate(final BaseData type) throws SQLException {
		super.populate(type);
		if (isNull) {
			value = null;
		} else {
			if (type instanceof CloudDateValue) {
				CloudDateValue cdatevalue = (CloudDateValue) type;
				// A Cloud source shares its DateTimeValue object rather than copying it.
				value = cdatevalue.value;
			} else {
				BaseDataTimestamp bts = type.getTimestamp(-9999, connection
						.getExceptions());
				// Other sources are read as a timestamp: millis 1500 gives seconds 1, the nanos
				// are taken separately, and the two-argument DateTimeValue gets no offset from
				// here.
				long s = bts.getMillis() / 1000L;
				int n = bts.getNanos();
				value = new DateTimeValue(s, n);
			}
		}
	}

	protected Calendar getCalendar() {
		return calendar;
	}

}
