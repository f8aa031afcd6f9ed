package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Evaluation of operator trees over constants: arithmetic typing, three-valued logic, IN with
 * nulls, LIKE patterns and the LIKE prefix used for range scans.
 */
class ExpressionEvaluationTest
{
    private static Expression v(Object value)
    {
        return new ConstantValue(value, ColumnDescriptor.forSqlType(value instanceof String ? 12 : 4));
    }

    private static Object eval(int op, Object a, Object b)
    {
        return new OperatorExpression(op, v(a), v(b)).getValue(null);
    }

    @Test
    void arithmeticKeepsIntegersAndWidensOnOverflowOrMixedTypes()
    {
        assertEquals(Integer.valueOf(7), eval(32, 3, 4));
        assertEquals(Long.valueOf(3000000000L), eval(34, 1500000000, 2));
        assertEquals(Integer.valueOf(2), eval(35, 7, 3));
        assertEquals(0, new BigDecimal("3.5").compareTo((BigDecimal) eval(32, new BigDecimal("1.5"), 2)));
        assertEquals(Double.valueOf(2.5), eval(35, 5.0d, 2));
        assertNull(eval(33, null, 1));
        assertThrows(ArithmeticException.class, () -> eval(35, 1, 0));
    }

    @Test
    void comparisonsOrderNumbersByValueAcrossTypes()
    {
        assertEquals(Boolean.TRUE, eval(40, 2, new BigDecimal("2.00")));
        assertEquals(Boolean.TRUE, eval(43, 10L, 9));
        assertEquals(Boolean.FALSE, eval(45, "b", "a"));
        assertEquals(Boolean.TRUE, eval(46, "a", "A"));
        assertNull(eval(40, null, 1));
    }

    @Test
    void andOrFollowThreeValuedLogic()
    {
        Expression unknown = new OperatorExpression(40, v(null), v(1));
        Expression t = new OperatorExpression(40, v(1), v(1));
        Expression f = new OperatorExpression(40, v(1), v(2));

        assertEquals(Boolean.FALSE, new LogicalExpression(49, unknown, f).getValue(null));
        assertNull(new LogicalExpression(49, unknown, t).getValue(null));
        assertEquals(Boolean.TRUE, new LogicalExpression(50, unknown, t).getValue(null));
        assertNull(new LogicalExpression(50, f, unknown).getValue(null));
        assertNull(new LogicalExpression(48, unknown).getValue(null));
        assertEquals(Boolean.TRUE, new LogicalExpression(47, v(null)).getValue(null));
        assertFalse(new LogicalExpression(49, unknown, t).isSatisfied(null));
    }

    @Test
    void inListIsUnknownWhenNoMatchButANullIsListed()
    {
        Expression list = new Expression(26, new Expression[] { v(1), v(null), v(3) });
        assertEquals(Boolean.TRUE, new LogicalExpression(54, v(3), list).getValue(null));
        assertNull(new LogicalExpression(54, v(2), list).getValue(null));
        Expression noNull = new Expression(26, new Expression[] { v(1), v(3) });
        assertEquals(Boolean.FALSE, new LogicalExpression(54, v(2), noNull).getValue(null));
    }

    @Test
    void likeMatcherHandlesWildcardsEscapesAndNulls()
    {
        LikeMatcher m = new LikeMatcher();
        m.setPattern(null, "A%c_", null, false);
        assertEquals(Boolean.TRUE, m.matches(null, "Abbbcd"));
        assertEquals(Boolean.FALSE, m.matches(null, "Abbbc"));
        assertNull(m.matches(null, null));
        assertFalse(m.isLiteralPattern());

        m.setPattern(null, "50\\%%", "\\", true);
        assertEquals(Boolean.TRUE, m.matches(null, "50% off"));
        assertEquals(Boolean.FALSE, m.matches(null, "500 off"));

        m.setPattern(null, "%", null, false);
        assertTrue(m.matchesAnything());

        m.setIgnoreCase(true);
        m.setPattern(null, "ab_", null, false);
        assertEquals(Boolean.TRUE, m.matches(null, "ABC"));

        assertThrows(RuntimeException.class, () -> m.setPattern(null, "a\\b", "\\", true));
    }

    @Test
    void likePrefixStopsAtFirstWildcardAndUnescapes()
    {
        assertEquals("ab", FunctionExpression.fixedPrefix("ab%c", null));
        assertEquals("a%b", FunctionExpression.fixedPrefix("a\\%b_x", "\\"));
        assertEquals("", FunctionExpression.fixedPrefix("_a", null));
        assertEquals("abc", new OperatorExpression(84, v("abcdef"), v("xyz")).getValue(null));
    }
}
