/*
 * Checks that OrderedSet keeps insertion order, ignores duplicates, shifts positions on removal,
 * and that union appends only new members.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OrderedSetTest {
    @Test
    void positionsFollowRemovalAndDuplicatesAreIgnored() {
        OrderedSet s = new OrderedSet();
        assertTrue(s.add("a"));
        assertTrue(s.add("b"));
        assertTrue(s.add("c"));
        assertFalse(s.add("b"));
        // After removing "a" the set is [b, c], so c moves to 1, and re-adding "a" puts it at the
        // end, at 2.
        s.remove(0);
        assertEquals(1, s.getIndex("c"));
        assertFalse(s.contains("a"));
        assertTrue(s.add("a"));
        assertEquals("a", s.get(2));

        ObjectList list = new ObjectList();
        list.add("c");
        list.add("d");
        OrderedSet other = new OrderedSet();
        other.addAll(list);
        // s is [b, c, a] and other is [c, d], so the union adds only d: size 4, with d at 3.
        OrderedSet u = OrderedSet.union(s, other);
        assertEquals(4, u.size());
        assertEquals("d", u.get(3));
        // With an empty second set, union returns the first set object itself.
        assertSame(s, OrderedSet.union(s, new OrderedSet()));
    }
}
