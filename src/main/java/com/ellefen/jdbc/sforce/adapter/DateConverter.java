/*
 * Converts date column values, held as TimestampValue seconds since the epoch, between the driver
 * and the service's representations. Reads come from three sources: XML element text, parsed to
 * milliseconds and truncated to seconds; bulk strings laid out as yyyy-MM-dd, taken as midnight
 * UTC; and user text in MM/dd/yyyy, parsed in the JVM default zone. Writes produce a java.sql.Date
 * for SOAP, a yyyy-MM-dd string for queries (wrapped in DATEVALUE for query text), or the
 * request's own date format for text parameters. The SOAP and query paths subtract the default
 * zone's offset so that local calendar fields show the UTC date.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.NumericFormatter;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.DateTimeParser;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

class DateConverter extends BaseTypeConverter<TimestampValue> {
	static String footprint = "$Revision$";

	static final BaseTypeConverter<TimestampValue> instance = new DateConverter();

	public TimestampValue readDate(Object value, SforceColumn column, ConversionContext options) {
		final TextBuffer inputText = readElementText(options.reader, (TextBuffer) value);
		if (inputText == null) {
			return null;
		}
		// Parse the element text into epoch milliseconds.
		long millis = DateTimeParser.parseMillis(inputText.toString());
		// Integer division drops the sub-second part, so 1,500 ms becomes 1 second.
		return new DateTimeValue(millis / 1000L);
	}

	@Override
	public Object toNativeValue(Object param, SforceColumn column, ConversionContext options) {
		final TimestampValue value = (TimestampValue) param;
		// Adding the value's offset seconds moves the instant into the value's own zone before the
		// default-zone correction below.
		final long millis = (value.getEpochSeconds() + value.getOffsetSeconds()) * 1000L;
		// Subtracting the default zone's offset makes the Date's local day equal the UTC day. With
		// a zone of UTC-5 the offset is -18,000,000 ms, so UTC midnight becomes 05:00 UTC, which
		// is midnight locally.
		final int offset = TimeZone.getDefault().getOffset(millis);
		// The SOAP text of a date is its java.sql.Date form, yyyy-MM-dd.
		return super.toNativeValue(new Date(millis - offset), column, options);
	}

	public String formatDate(TimestampValue param, SforceColumn column, ConversionContext options) {
		final long millis = param.getEpochSeconds() * 1000L;
		// Get year, month, and day values from the calendar after shifting
		// the value in millis by the default timezone offset.
		Calendar calendar = Calendar.getInstance();
		final TimeZone clientZone = calendar.getTimeZone();
		final int clientOffset = clientZone.getOffset(millis);
		// For epoch 0 in a UTC+2 zone the offset is 7,200,000 ms. Setting the calendar to
		// -7,200,000 makes its local fields read midnight of the same UTC day, so the string names
		// the UTC date.
		calendar.setTimeInMillis(millis - clientOffset);
		String year = NumericFormatter.toRadixString(calendar.get(Calendar.YEAR),
				10,
				4);
		// Calendar.MONTH counts from zero, hence the +1.
		String month = NumericFormatter.toRadixString(calendar.get(Calendar.MONTH) + 1,
				10,
				2);
		String day = NumericFormatter.toRadixString(calendar.get(Calendar.DAY_OF_MONTH),
					10,
					2);
		return (new StringBuilder()).append(year).append('-').append(month).append('-').append(day).toString();
	}

	@Override
	public String toQueryString(Object param, SforceColumn column, ConversionContext options) {
		String result;
		String newText = (String) toQueryValue(param, column, options);
		// The result has the form DATEVALUE('yyyy-MM-dd'), built from the same string that
		// toQueryValue returns.
		result = (new StringBuilder()).append("DATEVALUE('").append(newText).append("')").toString();
		return result;
	}

	@Override
	public Object toQueryValue(Object param, SforceColumn column, ConversionContext options) {
		return formatDate((TimestampValue) param, column, options);
	}
	
	@Override
	public String toTextParam(Object value, SforceColumn column, ConversionContext options) {
		long millis = ((TimestampValue) value).getEpochSeconds() * 1000L;
		final Date date = new Date(millis);
		// Reads the format from options.request, which only the request-based ConversionContext
		// constructors set. The empty context and the stream-reader context leave it null.
		final java.text.DateFormat sfoDateFormat =
				options.request.getDateFormat();
		return sfoDateFormat.format(date);
	}

	public TimestampValue parseDate(CharSequence text, SforceColumn column, ConversionContext options) {
		TimestampValue result;
		if ((text == null) || (text.length() < 1)) {
			result = null;
		} else {
			final String dateFormat = "MM/dd/yyyy";
			// A new formatter is built for each call and parses in the JVM default time zone, so
			// the resulting instant depends on that zone.
			DateFormat sdf = new SimpleDateFormat(dateFormat);
			java.util.Date parsedDate;
			try {
				parsedDate = sdf.parse(text.toString());
			} catch (ParseException ex) {
				// Unparseable text surfaces as a driver error with code 458 that wraps the
				// ParseException.
				throw ErrorFactory.createErrorWithContext(null, ex, 458);
			}
			// Milliseconds are truncated to whole seconds, and nanos are set to zero.
			long seconds = parsedDate.getTime() / 1000;
			result = ValueFactory.timestampFromSecondsAndNanos(seconds, 0);
		}
		return result;
	}

	public TimestampValue fromBulkDate(Object value, SforceColumn column, ConversionContext options) {
		TimestampValue result;
		if (value == null) {
			result = null;
		} else {
			String inputText = (String) value;
			// Digits are read at fixed positions 0-3, 5-6 and 8-9, so the input must follow
			// yyyy-MM-dd. The separators at 4 and 7 are skipped without checks, and nothing past
			// index 9 is read.
			int year = (((inputText.charAt(0) - '0') * 1000) + ((inputText.charAt(1) - '0') * 100)
					+ ((inputText.charAt(2) - '0') * 10) + (inputText.charAt(3) - '0'));
			int month = (((inputText.charAt(5) - '0') * 10) + (inputText.charAt(6) - '0'));
			int day = (((inputText.charAt(8) - '0') * 10) + (inputText.charAt(9) - '0'));
			Calendar calInstance = Calendar.getInstance(StringUtils.UTC_TIME_ZONE);
			// Calendar months are zero-based, hence month - 1, and the time is set to midnight in
			// UTC.
			calInstance.set(year, month - 1, day, 0, 0, 0);
			// set(...) keeps the milliseconds taken from the current time at getInstance, so they
			// are cleared here to land exactly on midnight.
			calInstance.set(Calendar.MILLISECOND, 0);
			result = ValueFactory.millisToTimestamp(calInstance.getTimeInMillis());
		}
		return result;
	}

	@Override
	public Object fromBulkValue(Object value, SforceColumn column, ConversionContext options)
			throws PhoenixException {
		TimestampValue result;
		result = fromBulkDate(value, column, options);
		return result;
	}

	@Override
	public Object fromText(CharSequence text, SforceColumn column, ConversionContext options)
			throws PhoenixException {
		TimestampValue result;
		result = parseDate(text, column, options);
		return result;
	}

	@Override
	public Object toJavaFromText(CharSequence text, Object column, Object options) throws PhoenixException {
		return parseDate(text, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public Object toJavaFromBulk(Object value, Object column, Object options) throws PhoenixException {
		return fromBulkDate(value, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public String toString(Object value, Object column, Object options) throws PhoenixException {
		return formatDate((TimestampValue) value, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public Object toJava(Object value, Object column, Object options) throws PhoenixException {
		return readDate(value, (SforceColumn) column, (ConversionContext) options);
	}

}
