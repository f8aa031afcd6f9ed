package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.HashMap;

/**
 * Running state of the aggregates of a group while its rows are evaluated: per aggregate
 * (identified by the aggregate node) a value and the number of rows folded into it.
 */
public class AggregateValues {
    private final HashMap<Object, Object> values = new HashMap<Object, Object>();
    private final HashMap<Object, Long> counts = new HashMap<Object, Long>();

    public AggregateValues() {
    }

    public Object get(Object aggregate) {
        return values.get(aggregate);
    }

    /**
     * Stores the new value of the aggregate and counts one more row for it.
     */
    public void put(Object aggregate, Object value) {
        values.put(aggregate, value);
        counts.merge(aggregate, 1L, Long::sum);
    }

    public long getCount(Object aggregate) {
        Long c = counts.get(aggregate);
        return c == null ? 0 : c;
    }

    public void clear() {
        values.clear();
        counts.clear();
    }
}
