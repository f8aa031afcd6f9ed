package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * {@link ObjectList} whose size can be cut back or padded with nulls.
 */
public class ResizableList extends ObjectList {
    public ResizableList() {
        super();
    }

    /**
     * Truncates the list to newSize elements, or pads it with nulls up to newSize.
     */
    public void setSize(int newSize) {
        if (newSize < 0) {
            throw new IndexOutOfBoundsException("Invalid size " + newSize);
        }
        if (newSize < size()) {
            subList(newSize, size()).clear();
        } else {
            while (size() < newSize) {
                add(null);
            }
        }
    }
}
