package com.ellefen.phoenix6_00_1327.sql.navigator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RowSetNavigatorTest {
    private static RowSetNavigator rows(Object[]... data) {
        RowSetNavigator n = new RowSetNavigator();
        for (Object[] r : data) {
            n.add(r);
        }
        return n;
    }

    @Test
    void trimKeepsTheOffsetLimitWindow() {
        RowSetNavigator n = rows(new Object[] { 1 }, new Object[] { 2 }, new Object[] { 3 }, new Object[] { 4 });
        n.trim(1, 2);
        assertEquals(2, n.getSize());
        assertArrayEquals(new Object[] { 2 }, n.getNext());
        assertArrayEquals(new Object[] { 3 }, n.getNext());
        assertNull(n.getNext());
        n.trim(5, Integer.MAX_VALUE);
        assertEquals(0, n.getSize());
    }

    @Test
    void removeDuplicatesComparesVisibleColumnsOnly() {
        // visible column, then the row id
        RowSetNavigator n = rows(new Object[] { "a", 1L }, new Object[] { "b", 2L }, new Object[] { "a", 3L });
        n.setVisibleColumnCount(1);
        n.removeDuplicates(null);
        assertEquals(2, n.getSize());
        assertArrayEquals(new Object[] { "a", 1L }, n.getRow(0));
        assertArrayEquals(new Object[] { "b", 2L }, n.findRow(2L));
        assertNull(n.findRow(3L));
    }

    @Test
    void scrollingPositionsAndReset() {
        RowSetNavigator n = rows(new Object[] { 1 }, new Object[] { 2 });
        assertTrue(n.absolute(1));
        assertArrayEquals(new Object[] { 2 }, n.getCurrent());
        assertFalse(n.next());
        assertFalse(n.absolute(2));
        n.reset();
        assertTrue(n.hasNext());
        assertTrue(n.next());
        assertEquals(0, n.getCurrentPosition());
    }
}
