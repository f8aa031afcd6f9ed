package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * A list that columns are appended to or inserted in by position; implemented by {@link ObjectList}.
 */
public interface ColumnList extends IndexedList {
    void add(int index, Object o);
}
