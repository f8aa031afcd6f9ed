/*
 * Turns raw values into the engine's value objects, reusing one shared instance where it can.
 * Equal small integers and longs, booleans and short strings come back as a single shared
 * instance. Bit strings and date-time values are built from their parts, and epoch milliseconds
 * are first split into seconds and non-negative nanos. The number pools are filled once in the
 * static block. The string pool grows until it holds STRING_POOL_LIMIT entries and then stops
 * caching.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;

import java.math.BigDecimal;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Factory of the engine's value objects: pooled boxed numbers and strings, bit strings, and the
 * date-time values built from epoch seconds or milliseconds.
 */
public final class ValueFactory {
	private static final int POOL_LOW = -128;
	private static final int POOL_HIGH = 1023;
	/**
	 * The range from -128 to 1023 gives 1152 slots, and value v sits at index v + 128.
	 */
	private static final Integer[] INTEGERS = new Integer[POOL_HIGH - POOL_LOW + 1];
	private static final Long[] LONGS = new Long[POOL_HIGH - POOL_LOW + 1];
	private static final ConcurrentHashMap<String, String> STRINGS = new ConcurrentHashMap<>();
	private static final int STRING_POOL_LIMIT = 10000;
	private static final int SECONDS_PER_DAY = 86400;

	static {
		for (int i = POOL_LOW; i <= POOL_HIGH; i++) {
			INTEGERS[i - POOL_LOW] = Integer.valueOf(i);
			LONGS[i - POOL_LOW] = Long.valueOf(i);
		}
	}

	/**
	 * Static initializers run in textual order, so the pools are already filled here. Index
	 * -POOL_LOW is 128, which is the slot of 0.
	 */
	public static final Integer ZERO_INTEGER = INTEGERS[-POOL_LOW];
	public static final Long ZERO_LONG = LONGS[-POOL_LOW];
	public static final Double ZERO_DOUBLE = Double.valueOf(0.0);

	private ValueFactory() {
	}

	public static Integer cachedInteger(int v) {
		// For example, 5 reads slot 133, while 2000 falls outside the pool and is boxed anew.
		return v >= POOL_LOW && v <= POOL_HIGH ? INTEGERS[v - POOL_LOW] : Integer.valueOf(v);
	}

	public static Long cachedLong(long v) {
		// The range test runs on the long before the int cast, so a large long never reaches the
		// cast.
		return v >= POOL_LOW && v <= POOL_HIGH ? LONGS[(int) v - POOL_LOW] : Long.valueOf(v);
	}

	public static Integer getInt(int v) {
		return cachedInteger(v);
	}

	public static Long getLong(long v) {
		return cachedLong(v);
	}

	/** The pooled instance for v (v must lie in the int range). */
	public static Integer longToInteger(long v) {
		return cachedInteger((int) v);
	}

	public static Integer canonicalInteger(Integer v) {
		return v == null ? null : cachedInteger(v.intValue());
	}

	public static Long boxedIntegerToLong(Integer v) {
		return v == null ? null : cachedLong(v.longValue());
	}

	public static Boolean canonicalBoolean(Boolean v) {
		return v == null ? null : (v.booleanValue() ? Boolean.TRUE : Boolean.FALSE);
	}

	/** One shared instance of each distinct short string; long strings are not pooled. */
	public static String mapString(String s) {
		// Null, strings over 64 chars, and any string arriving once the pool is full are returned
		// unchanged.
		if (s == null || s.length() > 64 || STRINGS.size() >= STRING_POOL_LIMIT)
			return s;
		// putIfAbsent returns the instance already stored, so every later caller gets the first
		// instance seen.
		String old = STRINGS.putIfAbsent(s, s);
		return old == null ? s : old;
	}

	/** v without trailing fractional zeros, never with a negative scale (1.500 gives 1.5, 100 stays 100). */
	public static BigDecimal normalizeDecimal(BigDecimal v) {
		if (v == null)
			return null;
		BigDecimal r = v.stripTrailingZeros();
		// stripTrailingZeros gives whole numbers ending in zero a negative scale, and setScale(0)
		// turns that back into plain digits.
		return r.scale() < 0 ? r.setScale(0) : r;
	}

	public static BitStringImpl toBitString(Boolean v) {
		if (v == null)
			return null;
		return v.booleanValue() ? BitStringImpl.TRUE_BITS : BitStringImpl.FALSE_BITS;
	}

	public static BitStringImpl bitsFromBytes(byte[] bytes) {
		return bytes == null ? null : new BitStringImpl(bytes, false);
	}

	public static DateTimeValue timestampFromParts(long seconds, int nanos, int zoneSeconds) {
		return new DateTimeValue(seconds, nanos, zoneSeconds);
	}

	public static DateTimeValue timestampFromSecondsAndNanos(long seconds, int nanos) {
		return new DateTimeValue(seconds, nanos);
	}

	public static DateTimeValue millisToTimestamp(long millis) {
		// floorDiv and floorMod keep nanos in 0..999000000 before 1970. For example, -1 ms gives
		// seconds -1 and nanos 999000000.
		long seconds = Math.floorDiv(millis, 1000L);
		int nanos = (int) Math.floorMod(millis, 1000L) * 1000000;
		return new DateTimeValue(seconds, nanos);
	}

	public static SqlTime timeFromHms(int secondsOfDay, int nanos, int zoneSeconds) {
		return new SqlTime(secondsOfDay, nanos, zoneSeconds);
	}

	/** The time of day (UTC) of an epoch millisecond value. */
	public static SqlTime millisToTime(long millis) {
		long seconds = Math.floorDiv(millis, 1000L);
		int nanos = (int) Math.floorMod(millis, 1000L) * 1000000;
		// The seconds are reduced to their UTC day. For example, 90061000 ms gives 3661
		// (01:01:01), and -1000 ms gives 86399.
		return new SqlTime((int) Math.floorMod(seconds, (long) SECONDS_PER_DAY), nanos);
	}
}
