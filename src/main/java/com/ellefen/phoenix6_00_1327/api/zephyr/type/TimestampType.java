/*
 * Converts timestamp column values between incoming text, TimestampValue objects and epoch
 * milliseconds. parseTimestamp picks a parser from the shape of the text and wraps the resulting
 * milliseconds. The query path writes those milliseconds as a decimal string, and the native path
 * returns them as an object. The slash-date parser is one static SimpleDateFormat set to the EST
 * zone and shared by every caller.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.DateTimeConverter;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.convert.DateTimeParser;

public class TimestampType extends ValueConverter {

	public static final TimestampType INSTANCE = new TimestampType();

	/**
	 * The constructor is protected, so subclasses can exist while INSTANCE serves the common case.
	 */
	protected TimestampType() {
		// Singleton
	}

	@Override
	public Object toJava(Object in, Object meta, Object session)
			throws PhoenixException {
		return parseTimestamp(in, (NativeMetaField) meta,
				(RestSession) session);
	}

	public TimestampValue parseTimestamp(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		if (in == null)
			return null;
		String src = (String) in;
		long millis;
		try {
			// The separator must come after the first character, so a leading minus as in "-5000"
			// is not taken as a date and falls through to the epoch branch.
			if (src.indexOf('-') > 0)
				millis = DateTimeParser.toMillis((String) in);
			else if (src.indexOf('/') > 0)
				synchronized (usDateFormat) {
					// SimpleDateFormat keeps parse state inside the object, so the shared instance
					// is locked while it is in use.
					millis = usDateFormat.parse((String) in).getTime();
				}
			else
				millis = DateTimeParser.parseUnixEpoch((String) in, 1000);
		} catch (ParseException e) {
			// Unlike the numeric types, parse failures are always thrown here, even on
			// auto-increment or structured columns.
			throw ErrorFactory.fieldSyntaxError(session, meta, e,
					src);
		} catch (NumberFormatException e) {
			throw ErrorFactory.fieldSyntaxError(session, meta, e,
					src);
		}
		return ValueFactory.millisToTimestamp(millis);
	}

	@Override
	public String toString(Object in, Object meta, Object session)
			throws PhoenixException {
		return toDisplayString((TimestampValue) in,
				(NativeMetaField) meta, (RestSession) session);
	}

	@Override
	public Object toQuery(Object in, Object meta, Object session)
			throws PhoenixException {
		return toMillisString((TimestampValue) in,
				(NativeMetaField) meta, (RestSession) session);
	}

	@Override
	public Object toNative(Object in, Object meta, Object session)
			throws PhoenixException {
		return toMillis((TimestampValue) in,
				(NativeMetaField) meta, (RestSession) session);
	}

	@Override
	public Object toQueryValue(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return toMillisString((TimestampValue) in, meta, session);
	}

	@Override
	public Object toNativeObject(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return toMillis((TimestampValue) in, meta, session);
	}

	public static final TimeZone estZone = TimeZone.getTimeZone("EST");
	/**
	 * The raw EST offset in milliseconds, fixed when the class loads.
	 */
	public static final int rawOffset = estZone.getRawOffset();

	public Object toMillis(TimestampValue in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return DateTimeConverter.toMillisDate(in);
	}

	public Object toMillisString(TimestampValue in,
			NativeMetaField meta, RestSession session) throws PhoenixException {
		// Gives the same milliseconds as toMillis, written as decimal digits for a query.
		return Long.toString(DateTimeConverter.toMillisDate(in));
	}

	public String toDisplayString(TimestampValue in,
			NativeMetaField meta, RestSession session) throws PhoenixException {
		return LiteralFormatter.formatTimestamp(in);
	}

	public static final SimpleDateFormat timestampFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Month and day may be one or two digits, and hours use the 24-hour clock.
	 */
	public static final SimpleDateFormat usDateFormat = new SimpleDateFormat(
			"M/d/yyyy HH:mm:ss");
	static {
		// Without this line, slash dates would be read in the JVM's default time zone.
		usDateFormat.setTimeZone(TimeZone.getTimeZone("EST"));
	}
}
