package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * A list that collects objects (dependencies, references); implemented by {@link ObjectList}.
 */
public interface SqlList extends IndexedList {
}
