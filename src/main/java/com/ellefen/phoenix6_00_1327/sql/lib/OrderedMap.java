package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Map that keeps its entries in insertion order and gives them positions, so a value can be
 * fetched by key or by position. {@link RowMap} is this class.
 */
public class OrderedMap {
    private final ArrayList<Object> keys = new ArrayList<Object>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private final HashMap<Object, Integer> positions = new HashMap<Object, Integer>();

    public OrderedMap() {
    }

    /**
     * Adds or replaces the value under key; a replaced entry keeps its position. Returns the
     * previous value or null.
     */
    public Object put(Object key, Object value) {
        Integer i = positions.get(key);
        if (i != null) {
            return values.set(i, value);
        }
        positions.put(key, keys.size());
        keys.add(key);
        values.add(value);
        return null;
    }

    public Object get(Object key) {
        Integer i = positions.get(key);
        return i == null ? null : values.get(i);
    }

    public Object get(int index) {
        return values.get(index);
    }

    public Object getKey(int index) {
        return keys.get(index);
    }

    /**
     * Returns the position of key or -1.
     */
    public int getIndex(Object key) {
        Integer i = positions.get(key);
        return i == null ? -1 : i;
    }

    public int size() {
        return keys.size();
    }
}
