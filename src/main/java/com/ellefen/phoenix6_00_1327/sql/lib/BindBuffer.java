package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.ArrayList;

/**
 * The values bound to the parameters of a query handed to a data source, in parameter order, each
 * with the type it is bound as.
 */
public class BindBuffer {
    private final ArrayList<Object> values = new ArrayList<Object>();
    private final ArrayList<Object> types = new ArrayList<Object>();

    public BindBuffer() {
    }

    /**
     * Appends a value and its type; returns the position of the value.
     */
    public int add(Object value, Object type) {
        values.add(value);
        types.add(type);
        return values.size() - 1;
    }

    public Object getValue(int index) {
        return values.get(index);
    }

    public Object getType(int index) {
        return types.get(index);
    }

    public int size() {
        return values.size();
    }

    public void clear() {
        values.clear();
        types.clear();
    }
}
