package com.ellefen.phoenix6_00_1327.sql.lib;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Growable list of objects used throughout the engine. The other list names of the engine
 * ({@link ObjectArrayList}, {@link ResizableList}, {@link IndexedList}, {@link ColumnList},
 * {@link SqlList}) are this class.
 */
public class ObjectList extends ArrayList<Object> implements ColumnList, SqlList {

    public ObjectList() {
        super();
    }

    public ObjectList(int initialCapacity) {
        super(initialCapacity);
    }

    public ObjectList(Collection<?> c) {
        super(c);
    }

    /**
     * Removes and returns the first element, or null when the list is empty.
     */
    public Object removeFirst() {
        return isEmpty() ? null : remove(0);
    }
}
