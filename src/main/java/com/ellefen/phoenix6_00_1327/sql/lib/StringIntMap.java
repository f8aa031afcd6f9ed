/*
 * Wraps a HashMap with boxed Integer values and unboxes them on the way out, offering a strict get
 * that throws on a missing key and a lenient get that falls back to a default.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.HashMap;
import java.util.NoSuchElementException;

/**
 * Map from strings to int values.
 */
public class StringIntMap {
    private final HashMap<String, Integer> map;

    public StringIntMap() {
        map = new HashMap<String, Integer>();
    }

    public StringIntMap(int initialCapacity) {
        map = new HashMap<String, Integer>(initialCapacity);
    }

    public void put(String key, int value) {
        map.put(key, value);
    }

    /**
     * Returns the value under key; a missing key throws NoSuchElementException.
     */
    public int get(String key) {
        Integer v = map.get(key);
        // Null can only mean a missing key: put boxes a primitive int, so no stored value is null.
        if (v == null) {
            throw new NoSuchElementException(key);
        }
        return v;
    }

    public int get(String key, int defaultValue) {
        Integer v = map.get(key);
        return v == null ? defaultValue : v;
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public int size() {
        return map.size();
    }
}
