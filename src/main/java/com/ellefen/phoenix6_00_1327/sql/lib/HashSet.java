package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Unordered set of objects (names of join columns and the like).
 */
public class HashSet extends java.util.HashSet<Object> {
    public HashSet() {
        super();
    }
}
