/*
 * Builds expression trees from constants and evaluates them with a null connection context,
 * checking both the results and the result types. The helpers v and typed wrap values in
 * ConstantValue, fn builds a scalar function and resolves its types, and call builds on fn before
 * calling getValue. Operator and logical codes are passed as plain numbers.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Evaluation of operator trees over constants: arithmetic typing, three-valued logic, IN with
 * nulls, LIKE patterns and the LIKE prefix used for range scans, and the built-in scalar functions.
 */
class ExpressionEvaluationTest
{
    private static Expression v(Object value)
    {
        // Strings get one SQL type code and every other value another, whatever its Java class;
        // typed is used where a test needs a different declared type.
        return new ConstantValue(value, ColumnDescriptor.forSqlType(value instanceof String ? 12 : 4));
    }

    private static Object eval(int op, Object a, Object b)
    {
        // A null context is enough because both operands are constants.
        return new OperatorExpression(op, v(a), v(b)).getValue(null);
    }

    @Test
    void arithmeticKeepsIntegersAndWidensOnOverflowOrMixedTypes()
    {
        assertEquals(Integer.valueOf(7), eval(32, 3, 4));
        // The result 3000000000 is above Integer.MAX_VALUE (2147483647), so the integer result
        // widens to Long.
        assertEquals(Long.valueOf(3000000000L), eval(34, 1500000000, 2));
        assertEquals(Integer.valueOf(2), eval(35, 7, 3));
        // A BigDecimal operand makes the result a BigDecimal, and compareTo is used because equals
        // would also compare scale.
        assertEquals(0, new BigDecimal("3.5").compareTo((BigDecimal) eval(32, new BigDecimal("1.5"), 2)));
        // A double operand makes the result a Double.
        assertEquals(Double.valueOf(2.5), eval(35, 5.0d, 2));
        assertNull(eval(33, null, 1));
        // Integer operands with a zero right-hand side throw ArithmeticException instead of giving
        // null or infinity.
        assertThrows(ArithmeticException.class, () -> eval(35, 1, 0));
    }

    @Test
    void comparisonsOrderNumbersByValueAcrossTypes()
    {
        // Numbers compare by value across classes, so 2 and 2.00 are equal.
        assertEquals(Boolean.TRUE, eval(40, 2, new BigDecimal("2.00")));
        assertEquals(Boolean.TRUE, eval(43, 10L, 9));
        assertEquals(Boolean.FALSE, eval(45, "b", "a"));
        assertEquals(Boolean.TRUE, eval(46, "a", "A"));
        // A null operand makes a comparison unknown, which is returned as null.
        assertNull(eval(40, null, 1));
    }

    @Test
    void andOrFollowThreeValuedLogic()
    {
        // unknown, t and f are comparisons that evaluate to null, TRUE and FALSE, and serve as
        // operands below.
        Expression unknown = new OperatorExpression(40, v(null), v(1));
        Expression t = new OperatorExpression(40, v(1), v(1));
        Expression f = new OperatorExpression(40, v(1), v(2));

        // Under code 49 a FALSE operand decides the result even next to unknown, while TRUE next
        // to unknown stays unknown.
        assertEquals(Boolean.FALSE, new LogicalExpression(49, unknown, f).getValue(null));
        assertNull(new LogicalExpression(49, unknown, t).getValue(null));
        // Under code 50 a TRUE operand decides the result, while FALSE next to unknown stays
        // unknown.
        assertEquals(Boolean.TRUE, new LogicalExpression(50, unknown, t).getValue(null));
        assertNull(new LogicalExpression(50, f, unknown).getValue(null));
        // The one-operand form with code 48 keeps unknown as null, while code 47 applied to a null
        // constant gives TRUE.
        assertNull(new LogicalExpression(48, unknown).getValue(null));
        assertEquals(Boolean.TRUE, new LogicalExpression(47, v(null)).getValue(null));
        // isSatisfied treats an unknown result as not satisfied.
        assertFalse(new LogicalExpression(49, unknown, t).isSatisfied(null));
    }

    @Test
    void inListIsUnknownWhenNoMatchButANullIsListed()
    {
        // The list node, built with code 26, holds the candidates, one of which is null.
        Expression list = new Expression(26, new Expression[] { v(1), v(null), v(3) });
        assertEquals(Boolean.TRUE, new LogicalExpression(54, v(3), list).getValue(null));
        // No match with a null in the list gives unknown, while the same value against a list
        // without null gives FALSE.
        assertNull(new LogicalExpression(54, v(2), list).getValue(null));
        Expression noNull = new Expression(26, new Expression[] { v(1), v(3) });
        assertEquals(Boolean.FALSE, new LogicalExpression(54, v(2), noNull).getValue(null));
    }

    @Test
    void likeMatcherHandlesWildcardsEscapesAndNulls()
    {
        LikeMatcher m = new LikeMatcher();
        // % matches any run of characters and _ exactly one, so the subject needs at least one
        // character after the c.
        m.setPattern(null, "A%c_", null, false);
        assertEquals(Boolean.TRUE, m.matches(null, "Abbbcd"));
        assertEquals(Boolean.FALSE, m.matches(null, "Abbbc"));
        // A null subject gives null.
        assertNull(m.matches(null, null));
        assertFalse(m.isLiteralPattern());

        // With backslash as the escape, the first % is a literal percent sign and the trailing %
        // is still a wildcard.
        m.setPattern(null, "50\\%%", "\\", true);
        assertEquals(Boolean.TRUE, m.matches(null, "50% off"));
        assertEquals(Boolean.FALSE, m.matches(null, "500 off"));

        m.setPattern(null, "%", null, false);
        // A lone % is recognised as matching every value.
        assertTrue(m.matchesAnything());

        // setIgnoreCase is called before the pattern is set, and the match that follows ignores
        // case.
        m.setIgnoreCase(true);
        m.setPattern(null, "ab_", null, false);
        assertEquals(Boolean.TRUE, m.matches(null, "ABC"));

        // An escape followed by an ordinary letter is rejected when the pattern is set, not when
        // it is matched.
        assertThrows(RuntimeException.class, () -> m.setPattern(null, "a\\b", "\\", true));
    }

    @Test
    void likePrefixStopsAtFirstWildcardAndUnescapes()
    {
        // The fixed prefix ends at the first % or _.
        assertEquals("ab", FunctionExpression.fixedPrefix("ab%c", null));
        // Escaped wildcards stay in the prefix as literal characters, without the escape.
        assertEquals("a%b", FunctionExpression.fixedPrefix("a\\%b_x", "\\"));
        // A pattern that starts with a wildcard has an empty prefix.
        assertEquals("", FunctionExpression.fixedPrefix("_a", null));
        assertEquals("abc", new OperatorExpression(84, v("abcdef"), v("xyz")).getValue(null));
    }

    private static Expression typed(Object value, int sqlType)
    {
        return new ConstantValue(value, ColumnDescriptor.forSqlType(sqlType));
    }

    private static Expression fn(String name, Expression... args)
    {
        // newFunction returns null for an unknown name, as the last string test shows, so fn would
        // fail on such a name when it calls resolveTypes.
        Expression f = ScalarFunction.newFunction(name, args);
        // Argument type and count errors come up during type resolution, which is why several
        // tests expect fn itself to throw.
        f.resolveTypes(null, null);
        return f;
    }

    private static Object call(String name, Object... args)
    {
        Expression[] list = new Expression[args.length];
        // Arguments already built as expressions pass through unchanged, and plain values are
        // wrapped by v.
        for (int i = 0; i < args.length; i++)
            list[i] = args[i] instanceof Expression ? (Expression) args[i] : v(args[i]);
        return fn(name, list).getValue(null);
    }

    @Test
    void numericFunctionsKeepOrWidenTheArgumentTypeAsHsqldbDoes()
    {
        Expression rounded = fn("round", typed(new BigDecimal("-12.35"), Types.DECIMAL), v(1));
        // -12.35 rounded to one place gives -12.4, rounding the half away from zero, and the
        // result's scale is 1.
        assertEquals(new BigDecimal("-12.4"), rounded.getValue(null));
        assertEquals(1, rounded.getDataType().getScale());
        // TRUNCATE drops the digit instead, giving -12.3.
        assertEquals(new BigDecimal("-12.3"), call("TRUNCATE", typed(new BigDecimal("-12.35"), Types.DECIMAL), 1));
        // A negative place count rounds to the left of the point: 7 rounded to tens gives 10,
        // still an Integer.
        assertEquals(Integer.valueOf(10), call("ROUND", 7, -1));
        // For a DOUBLE argument, 2.5 rounded to zero places gives 2.0, not 3.0, unlike the DECIMAL
        // half above.
        assertEquals(Double.valueOf(2.0), call("ROUND", typed(2.5d, Types.DOUBLE), 0));
        // The remainder takes the sign of the dividend, so -7 and 3 give -1, as Java % does.
        assertEquals(Long.valueOf(-1), call("MOD", typed(-7L, Types.BIGINT), typed(3L, Types.BIGINT)));
        // A DECIMAL dividend with an integer divisor gives an Integer, -5, with the fraction
        // dropped.
        assertEquals(Integer.valueOf(-5), call("MOD", typed(new BigDecimal("-12.35"), Types.DECIMAL), 7));
        assertEquals(Double.valueOf(2.0), call("SQRT", 4));
        // The sign of a negative fraction is -1, returned as an Integer.
        assertEquals(Integer.valueOf(-1), call("SIGN", typed(new BigDecimal("-0.5"), Types.DECIMAL)));
        // MOD by zero and LOG of zero throw instead of returning null.
        assertThrows(RuntimeException.class, () -> call("MOD", 1, 0));
        assertThrows(RuntimeException.class, () -> call("LOG", 0));
    }

    @Test
    void stringFunctionsCountFromOneAndRejectOtherArgumentTypes()
    {
        assertEquals("ACME", call("UCASE", "acme"));
        assertEquals("He", call("LEFT", "Hello", 2));
        assertEquals("llo", call("RIGHT", "Hello", 3));
        // Positions count from one, so a start of 0 with length 2 covers positions 0 and 1 and
        // returns only H.
        assertEquals("H", call("SUBSTRING", "Hello", 0, 2));
        assertEquals("ello", call("SUBSTRING", "Hello", 2));
        // The search starts at position 4 and finds the second l there; the position comes back as
        // a Long.
        assertEquals(Long.valueOf(4), call("LOCATE", "l", "Hello", 4));
        // No match gives 0.
        assertEquals(Long.valueOf(0), call("LOCATE", "z", "Hello"));
        // Three characters from position 2, ell, are replaced with XY.
        assertEquals("HXYo", call("INSERT", "Hello", 2, 3, "XY"));
        // CONCAT turns the numbers into text.
        assertEquals("a1b1", call("CONCAT", "a", 1, "b", 1));
        assertEquals("A261", call("SOUNDEX", "Ashcraft"));
        // The two names share 2 of the 4 SOUNDEX characters, A500 and A536.
        assertEquals(Integer.valueOf(2), call("DIFFERENCE", "Ann", "Andrew"));
        // LENGTH is typed BIGINT.
        assertEquals(Types.BIGINT, fn("LENGTH", v("abc")).getDataType().getType());
        // A negative LEFT length fails during evaluation, while a wrong argument type or count
        // fails in fn when types are resolved.
        assertThrows(RuntimeException.class, () -> call("LEFT", "Hello", -1));
        assertThrows(RuntimeException.class, () -> fn("LCASE", v(5)));
        assertThrows(RuntimeException.class, () -> fn("UCASE", v("a"), v("b")));
        assertNull(ScalarFunction.newFunction("NOSUCH", new Expression[0]));
    }

    @Test
    void dateFunctionsReadTheLocalFieldsAndNullsGiveNullExceptForIfnull()
    {
        // The local date-time is converted at the UTC offset, so its fields read back unchanged.
        long seconds = LocalDateTime.of(2024, 3, 3, 13, 14, 15).toEpochSecond(ZoneOffset.UTC);
        Expression sunday = typed(new DateTimeValue(seconds, 500000000, 0), Types.TIMESTAMP);
        assertEquals(Integer.valueOf(1), call("DAYOFWEEK", sunday));
        assertEquals(Integer.valueOf(9), call("WEEK", sunday));
        assertEquals("March", call("MONTHNAME", sunday));
        assertEquals(Integer.valueOf(1), call("QUARTER", sunday));
        assertEquals(Integer.valueOf(13), call("HOUR", sunday));
        // SECOND gives a DECIMAL with six fractional digits: 15 plus the half second held in the
        // nanos.
        assertEquals(new BigDecimal("15.500000"), call("SECOND", sunday));
        // A string argument is rejected for YEAR during type resolution, even when it looks like a
        // date.
        assertThrows(RuntimeException.class, () -> fn("YEAR", v("2024-03-03")));

        // A null argument gives null for these functions.
        assertNull(call("UCASE", v(null)));
        assertNull(call("CONCAT", "a", v(null)));
        assertNull(call("DAYNAME", typed(null, Types.DATE)));
        // IFNULL returns its second argument when the first is null.
        assertEquals(Integer.valueOf(7), call("IFNULL", v(null), 7));
        // The result type follows the DECIMAL first argument, even though the second is an
        // integer.
        assertEquals(Types.DECIMAL, fn("IFNULL", typed(new BigDecimal("1.5"), Types.DECIMAL), v(7)).getDataType().getType());
        assertEquals("x", call("IFNULL", "x", "y"));
    }
}
