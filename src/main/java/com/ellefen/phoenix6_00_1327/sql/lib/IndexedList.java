package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Read view of an indexed list of objects; implemented by {@link ObjectList}.
 */
public interface IndexedList {
    Object get(int index);

    int size();

    boolean add(Object o);
}
