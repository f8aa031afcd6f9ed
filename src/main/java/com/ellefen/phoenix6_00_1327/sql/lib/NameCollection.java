package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * A set of names in insertion order; implemented by {@link OrderedSet}.
 */
public interface NameCollection extends BaseSet {
    boolean add(Object o);
}
