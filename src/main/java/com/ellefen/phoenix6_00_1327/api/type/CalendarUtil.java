package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;

import java.util.Calendar;

/**
 * Date and time text of the engine's values: dates as yyyy-mm-dd, clock times as hh:mm:ss and
 * timestamps as yyyy-mm-dd hh:mm:ss[.fffffffff]. Formatting writes into a caller's char buffer
 * (at least 19 characters) in the calendar's zone; callers hold the calendar's lock.
 */
public final class CalendarUtil {
	private CalendarUtil() {
	}

	/**
	 * Parses yyyy-mm-dd, optionally followed by a space or 'T' and hh:mm:ss[.fraction], as UTC.
	 */
	public static TimestampValue parseTimestamp(String s) {
		String t = s.trim();
		try {
			if (t.length() < 10 || t.charAt(4) != '-' || t.charAt(7) != '-')
				throw new IllegalArgumentException(s);
			int year = Integer.parseInt(t.substring(0, 4));
			int month = Integer.parseInt(t.substring(5, 7));
			int day = Integer.parseInt(t.substring(8, 10));
			long days = java.time.LocalDate.of(year, month, day).toEpochDay();
			long seconds = days * 86400L;
			int nanos = 0;
			if (t.length() > 10) {
				char sep = t.charAt(10);
				if ((sep != ' ' && sep != 'T') || t.length() < 19)
					throw new IllegalArgumentException(s);
				seconds += secondsOfDay(t.substring(11, 19));
				if (t.length() > 19) {
					if (t.charAt(19) != '.')
						throw new IllegalArgumentException(s);
					String frac = t.substring(20);
					if (frac.isEmpty() || frac.length() > 9 || !frac.chars().allMatch(Character::isDigit))
						throw new IllegalArgumentException(s);
					nanos = Integer.parseInt((frac + "000000000").substring(0, 9));
				}
			}
			return new DateTimeValue(seconds, nanos);
		} catch (NumberFormatException | java.time.DateTimeException e) {
			throw new IllegalArgumentException(s, e);
		}
	}

	/** The seconds since midnight of an hh:mm:ss text (the calendar's zone is not applied). */
	public static int parseSeconds(String hms, Calendar calendar) {
		return secondsOfDay(hms);
	}

	private static int secondsOfDay(String hms) {
		if (hms.length() != 8 || hms.charAt(2) != ':' || hms.charAt(5) != ':')
			throw new IllegalArgumentException(hms);
		int h = Integer.parseInt(hms.substring(0, 2));
		int m = Integer.parseInt(hms.substring(3, 5));
		int sec = Integer.parseInt(hms.substring(6, 8));
		if (h > 23 || m > 59 || sec > 59)
			throw new IllegalArgumentException(hms);
		return h * 3600 + m * 60 + sec;
	}

	/** hh:mm:ss of the instant millis in the calendar's zone. */
	public static String formatClock(long millis, Calendar calendar, char[] buf) {
		calendar.setTimeInMillis(millis);
		writeClock(calendar, buf, 0);
		return new String(buf, 0, 8);
	}

	/** yyyy-mm-dd of the instant millis in the calendar's zone. */
	public static String formatDateMillis(long millis, Calendar calendar, char[] buf) {
		calendar.setTimeInMillis(millis);
		writeDate(calendar, buf, 0);
		return new String(buf, 0, 10);
	}

	/** yyyy-mm-dd hh:mm:ss of the instant millis in the calendar's zone. */
	public static String formatDateTime(long millis, Calendar calendar, char[] buf) {
		calendar.setTimeInMillis(millis);
		writeDate(calendar, buf, 0);
		buf[10] = ' ';
		writeClock(calendar, buf, 11);
		return new String(buf, 0, 19);
	}

	private static void writeDate(Calendar c, char[] buf, int off) {
		int year = c.get(Calendar.YEAR);
		if (c.get(Calendar.ERA) == java.util.GregorianCalendar.BC)
			year = 1 - year;
		write(buf, off, year, 4);
		buf[off + 4] = '-';
		write(buf, off + 5, c.get(Calendar.MONTH) + 1, 2);
		buf[off + 7] = '-';
		write(buf, off + 8, c.get(Calendar.DAY_OF_MONTH), 2);
	}

	private static void writeClock(Calendar c, char[] buf, int off) {
		write(buf, off, c.get(Calendar.HOUR_OF_DAY), 2);
		buf[off + 2] = ':';
		write(buf, off + 3, c.get(Calendar.MINUTE), 2);
		buf[off + 5] = ':';
		write(buf, off + 6, c.get(Calendar.SECOND), 2);
	}

	private static void write(char[] buf, int off, int value, int digits) {
		int v = Math.abs(value);
		for (int i = digits - 1; i >= 0; i--) {
			buf[off + i] = (char) ('0' + v % 10);
			v /= 10;
		}
	}
}
