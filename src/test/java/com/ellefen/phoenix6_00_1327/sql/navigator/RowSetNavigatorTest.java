/*
 * Checks that RowSetNavigator.removeDuplicates compares only the visible columns and keeps the
 * first of each group, and that findRow looks rows up by the trailing id.
 */
package com.ellefen.phoenix6_00_1327.sql.navigator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class RowSetNavigatorTest {
    private static RowSetNavigator rows(Object[]... data) {
        RowSetNavigator n = new RowSetNavigator();
        for (Object[] r : data) {
            n.add(r);
        }
        return n;
    }

    @Test
    void removeDuplicatesComparesVisibleColumnsOnly() {
        // visible column, then the row id
        RowSetNavigator n = rows(new Object[] { "a", 1L }, new Object[] { "b", 2L }, new Object[] { "a", 3L });
        // Only column 0 is compared, so ("a", 3L) counts as a duplicate of ("a", 1L) despite its
        // different id.
        n.setVisibleColumnCount(1);
        n.removeDuplicates(null);
        assertEquals(2, n.getSize());
        assertArrayEquals(new Object[] { "a", 1L }, n.getRow(0));
        assertArrayEquals(new Object[] { "b", 2L }, n.findRow(2L));
        // Id 3 belonged to the dropped duplicate, so it is gone.
        assertNull(n.findRow(3L));
    }
}
