package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Read view of a set whose elements have positions; implemented by {@link OrderedSet}.
 */
public interface BaseSet {
    int size();

    Object get(int index);

    boolean contains(Object o);
}
