package com.ellefen.phoenix6_00_1327.sql.map;

import java.math.BigDecimal;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared instances of frequently used values, so that equal values read in bulk share one object,
 * and the engine's empty arrays. {@link ValueCache} and {@link ArrayConstants} are this class.
 */
public class SqlMapper {
    public static final Object[] emptyArray = new Object[0];
    public static final int[] defaultMapping = new int[0];

    static final int MAX_CACHED = 4096;
    private static final ConcurrentHashMap<String, String> strings = new ConcurrentHashMap<String, String>();
    private static final ConcurrentHashMap<Long, Double> doubles = new ConcurrentHashMap<Long, Double>();
    private static final ConcurrentHashMap<BigDecimal, BigDecimal> decimals = new ConcurrentHashMap<BigDecimal, BigDecimal>();

    SqlMapper() {
    }

    /**
     * The shared instance of s (null for null). The pool keeps at most a few thousand values;
     * beyond that values are returned as given.
     */
    public static String getString(String s) {
        if (s == null) {
            return null;
        }
        String shared = strings.get(s);
        if (shared != null) {
            return shared;
        }
        if (strings.size() < MAX_CACHED) {
            shared = strings.putIfAbsent(s, s);
            return shared == null ? s : shared;
        }
        return s;
    }

    public static Boolean getBoolean(boolean b) {
        return b ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * The shared Double whose bits are the given long (Double.doubleToLongBits of the value).
     */
    public static Double getDouble(long bits) {
        Double shared = doubles.get(bits);
        if (shared != null) {
            return shared;
        }
        Double d = Double.longBitsToDouble(bits);
        if (doubles.size() < MAX_CACHED) {
            shared = doubles.putIfAbsent(bits, d);
            return shared == null ? d : shared;
        }
        return d;
    }

    public static BigDecimal getDecimal(BigDecimal d) {
        if (d == null) {
            return null;
        }
        BigDecimal shared = decimals.get(d);
        if (shared != null && shared.scale() == d.scale()) {
            return shared;
        }
        if (decimals.size() < MAX_CACHED) {
            decimals.putIfAbsent(d, d);
        }
        return d;
    }

    /** Same as {@link #getDecimal(BigDecimal)}. */
    public static BigDecimal getBigDecimal(BigDecimal d) {
        return getDecimal(d);
    }
}
