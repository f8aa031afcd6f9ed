/*
 * Checks that a KeyIndex over column 1 of rows in a ResultCollector scans in key order, sees rows
 * added after it was built, skips deleted rows in find, and narrows openScan to a given key.
 */
package com.ellefen.phoenix6_00_1327.sql.index;

import com.ellefen.phoenix6_00_1327.sql.CursorRow;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowScanner;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.Type;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class KeyIndexTest {
    /**
     * Reads until fetchItem returns null and keeps column 1 of each row, the indexed column.
     */
    private static List<Object> keys(RowScanner scan) {
        List<Object> out = new ArrayList<Object>();
        for (CursorRow r = scan.fetchItem(); r != null; r = scan.fetchItem()) {
            out.add(r.getData()[1]);
        }
        return out;
    }

    @Test
    void scansInKeyOrderAndFindsEqualKeysIncludingRowsAddedToTheStore() {
        ResultCollector store = new ResultCollector(null);
        // The int array picks column 1 as the sole key, typed INTEGER by its descriptor.
        KeyIndex index = new KeyIndex(null, 0L, null, new int[] { 1 }, new boolean[] { true }, new boolean[] { true },
                new ColumnDescriptor[] { ColumnDescriptor.forSqlType(Type.SQL_INTEGER) }, false, false, false, false);
        for (Object[] row : new Object[][] { { "a", 3 }, { "b", null }, { "c", 1 }, { "d", 3 } }) {
            store.addRow(null, store.createRow(null, row, false));
        }
        // descending, nulls last
        assertEquals(List.of(3, 3, 1), keys(index.openScan(null, store, null)).subList(0, 3));
        // Four rows come back, so the null-key row is still scanned, after the other three.
        assertEquals(4, keys(index.openScan(null, store, null)).size());

        // Row 0 is ("a", 3); deleting it leaves "d" as the only row with key 3.
        store.addRow(null, store.createRow(null, new Object[] { "e", 2 }, false));
        store.getRow(0, false).delete();
        // find compares only the key column, so the "x" in column 0 has no effect.
        RowScanner found = index.find(null, store, new Object[] { "x", 3 });
        CursorRow hit = found.fetchItem();
        assertEquals("d", hit.getData()[0]);
        assertFalse(found.hasNext());
        // With a key, openScan returns only rows equal to it, not the 1 and null that follow in
        // order.
        assertEquals(List.of(2), keys(index.openScan(null, store, new Object[] { 2 })));
    }
}
