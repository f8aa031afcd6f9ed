/*
 * Drives AggregateExpression directly. run feeds it an argument that yields one value per
 * evaluation, calls updateAggregate once per row with the returned state passed back in, and
 * finishes with getAggregateResult. Operation codes are passed as plain numbers, and a null
 * context is used throughout.
 */
package com.ellefen.phoenix6_00_1327.sql;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Folding of rows into aggregate state and the finished values: nulls skipped, DISTINCT, empty
 * groups.
 */
class AggregateExpressionTest
{
    /**
     * An argument that yields the given values one per evaluation.
     */
    private static Expression values(final Object... values)
    {
        return new Expression(1) {
            // Index into the values array; each evaluate call advances it, so the aggregate has to
            // evaluate its argument exactly once per update or the values fall out of step.
            int next;

            @Override
            public Object evaluate(ConnectionContext context)
            {
                return values[next++];
            }
        };
    }

    private static Object run(int op, boolean distinct, Object... rows)
    {
        AggregateExpression a = new AggregateExpression(op, distinct, values(rows));
        // The state starts as null, and an empty row list never calls update, which is how the
        // empty groups below are produced.
        Object state = null;
        for (int i = 0; i < rows.length; i++) {
            state = a.updateAggregate(null, state);
        }
        return a.getAggregateResult(null, state);
    }

    @Test
    void countSkipsNullsAndCountsRowsForAsterisk()
    {
        assertEquals(Long.valueOf(2), run(71, false, 1, null, 3));
        assertEquals(Long.valueOf(2), run(71, true, 5, 5, 6, null));
        assertEquals(Long.valueOf(0), run(71, false));

        AggregateExpression star = new AggregateExpression(71, false, new Expression(11));
        // Here the argument is a bare Expression built with code 11; the two updates are nested so
        // that the first one's state feeds the second, which gives a result of 2.
        Object state = star.updateAggregate(null, star.updateAggregate(null, null));
        assertEquals(Long.valueOf(2), star.getAggregateResult(null, state));
    }

    @Test
    void sumAvgMinMaxOverMixedNumbers()
    {
        assertEquals(Integer.valueOf(6), run(72, false, 1, 2, null, 3));
        // These integers come back as a BigDecimal, and compareTo is used because
        // BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) run(75, false, 1, 3, null)));
        assertEquals(Double.valueOf(1.5), run(75, false, 1.0d, 2.0d));
        assertEquals(Integer.valueOf(-4), run(73, false, 3, -4, null, 10));
        assertEquals("pear", run(74, false, "apple", "pear", null));
        // With DISTINCT the repeated 1 is taken once, so 1 + 2 gives 3.
        assertEquals(Integer.valueOf(3), run(72, true, 1, 1, 2));
    }

    @Test
    void emptyGroupGivesNullExceptCount()
    {
        assertNull(run(72, false));
        assertNull(run(75, false, (Object) null));
        assertNull(run(74, false));
    }
}
