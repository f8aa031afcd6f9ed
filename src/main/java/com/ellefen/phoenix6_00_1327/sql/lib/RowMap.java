package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Another name of {@link OrderedMap} (columns of a table by name and position).
 */
public class RowMap extends OrderedMap {
    public RowMap() {
        super();
    }
}
