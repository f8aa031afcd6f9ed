package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * A set of objects collected in insertion order (lock objects, table names); implemented by
 * {@link OrderedSet}.
 */
public interface ObjectSet extends NameCollection {
    boolean addAll(Object[] items);

    boolean addAll(IndexedList items);

    boolean addAll(OrderedSet items);

    <T> T[] toArray(T[] a);
}
