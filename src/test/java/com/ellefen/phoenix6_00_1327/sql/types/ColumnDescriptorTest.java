/*
 * Tests how column descriptors convert values between SQL types, compare values and pick a common
 * type for two columns. Each conversion calls convertToType with the target descriptor, a value
 * and the value's own descriptor (null where the test leaves it unset), and each passes null as
 * the first argument. The static VARCHAR and INTEGER descriptors serve both as targets and as
 * source types. Failures are checked through assertError, which pins the error code and the SQL
 * state together.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColumnDescriptorTest {
    /**
     * Shared descriptors from the type-code lookup, used as targets and as the declared type of
     * source values.
     */
    private static final ColumnDescriptor VARCHAR = ColumnDescriptor.forSqlType(Type.SQL_VARCHAR);
    private static final ColumnDescriptor INTEGER = ColumnDescriptor.forSqlType(Type.SQL_INTEGER);

    /**
     * Passes only if r throws a PhoenixException whose error code is the negated code and whose
     * SQL state matches, so assertError(3401, "22001", ...) expects -3401.
     */
    private static void assertError(int code, String state, Runnable r) {
        PhoenixException e = assertThrows(PhoenixException.class, r::run);
        assertEquals(-code, e.getErrorCode());
        assertEquals(state, e.getSQLState());
    }

    @Test
    void characterLengthIsEnforcedExceptForTrailingBlanks() {
        // A VARCHAR of length 5.
        CharDataType v5 = new CharDataType(TypeConstants.FALSE_VALUE, Type.SQL_VARCHAR, 5, 0);
        // "abc    " is 7 characters, but everything past the fifth is blank, so it is cut to "abc
        // " instead of failing.
        assertEquals("abc  ", v5.convertToType(null, "abc    ", VARCHAR));
        // Here characters 6 and 7 are not blanks, so the conversion fails with the standard
        // right-truncation state 22001.
        assertError(3401, "22001", () -> v5.convertToType(null, "abcdefg", VARCHAR));
        // values read from a data source are not cut or rejected
        assertEquals("abcdefg", v5.convertValue(null, "abcdefg", VARCHAR));
        // A CHAR(4) pads a shorter value with blanks to its full length, so "ab" becomes "ab  ".
        CharDataType c4 = new CharDataType(null, Type.SQL_CHAR, 4, 0);
        assertEquals("ab  ", c4.convertToType(null, "ab", VARCHAR));
    }

    @Test
    void numbersConvertWithRangeAndFormatChecks() {
        // Text is trimmed before parsing, so " 42 " gives the Integer 42.
        assertEquals(42, INTEGER.convertToType(null, " 42 ", VARCHAR));
        // 4.7 gives 4, not 5: the fraction is dropped, not rounded.
        assertEquals(4, INTEGER.convertToType(null, new BigDecimal("4.7"), null));
        // An Integer source becomes a Long for BIGINT.
        assertEquals(7L, ColumnDescriptor.forSqlType(Type.SQL_BIGINT).convertToType(null, 7, INTEGER));
        // 3000000000 is above the int maximum 2147483647, so it fails with the out-of-range state
        // 22003.
        assertError(3403, "22003", () -> INTEGER.convertToType(null, "3000000000", VARCHAR));
        // Text that is not a number fails with the invalid-cast state 22018.
        assertError(3438, "22018", () -> INTEGER.convertToType(null, "x1", VARCHAR));
        // DECIMAL(5,2) allows 5 digits in all, 2 of them after the point, so at most 3 before it.
        DecimalDataType d52 = DecimalDataType.create(Type.SQL_DECIMAL, 5, 2, 0);
        // The third decimal digit is rounded away: 123.456 becomes 123.46.
        assertEquals(new BigDecimal("123.46"), d52.convertToType(null, new BigDecimal("123.456"), null));
        // 12345.6 needs 5 digits before the point where only 3 fit, so rounding cannot save it and
        // 22003 is raised.
        assertError(3403, "22003", () -> d52.convertToType(null, new BigDecimal("12345.6"), null));
        // Converting a decimal to text keeps its scale, trailing zero included.
        assertEquals("12.50", VARCHAR.convertToType(null, new BigDecimal("12.50"), d52));
    }

    @Test
    void booleansAndDateTimesConvertFromText() {
        ColumnDescriptor bool = ColumnDescriptor.forSqlType(Type.SQL_BOOLEAN);
        assertEquals(Boolean.TRUE, bool.convertToType(null, "true", VARCHAR));
        // Integer 0 converts to FALSE.
        assertEquals(Boolean.FALSE, bool.convertToType(null, 0, INTEGER));
        // Text other than a boolean literal fails with 22018.
        assertError(3438, "22018", () -> bool.convertToType(null, "maybe", VARCHAR));

        ColumnDescriptor date = ColumnDescriptor.forSqlType(Type.SQL_DATE);
        ColumnDescriptor ts = ColumnDescriptor.forSqlType(Type.SQL_TIMESTAMP);
        ColumnDescriptor time = ColumnDescriptor.forSqlType(Type.SQL_TIME);
        // 2024 is a leap year, so February 29 is a valid date.
        Object d = date.convertToType(null, "2024-02-29", VARCHAR);
        assertEquals("2024-02-29", VARCHAR.convertToType(null, d, date));
        // The source text gives only one fraction digit.
        Object t = ts.convertToType(null, "2024-02-29 13:45:10.5", VARCHAR);
        // TIMESTAMP has 6 fraction digits
        assertEquals("2024-02-29 13:45:10.500000", VARCHAR.convertToType(null, t, ts));
        // timestamp to date drops the time of day, to time keeps it
        assertEquals(d, date.convertToType(null, t, ts));
        // Going through TIME leaves only hours, minutes and seconds; the .5 second does not show
        // in the text.
        assertEquals("13:45:10", VARCHAR.convertToType(null, time.convertToType(null, t, ts), time));
        // A day that does not exist in the month fails with the datetime-format state 22007.
        assertError(3407, "22007", () -> date.convertToType(null, "2024-02-30", VARCHAR));
        // A null value converts to null without error.
        assertNull(date.convertToType(null, null, VARCHAR));
    }

    @Test
    void zonedTimestampToZonedTimeKeepsTheLocalClock() {
        ColumnDescriptor tsz = ColumnDescriptor.forSqlType(Type.SQL_TIMESTAMP_WITH_TIME_ZONE);
        ColumnDescriptor tz = ColumnDescriptor.forSqlType(Type.SQL_TIME_WITH_TIME_ZONE);
        // Converting the zoned timestamp to a zoned time must give 13:45:10+05:00, not the same
        // instant in another zone.
        Object t = tsz.convertToType(null, "2024-02-29 13:45:10+05:00", VARCHAR);
        assertEquals(tz.convertToType(null, "13:45:10+05:00", VARCHAR), tz.convertToType(null, t, tsz));
    }

    @Test
    void comparisonFollowsCollationAndSortsNullsFirst() {
        ColumnDescriptor ignoreCase = ColumnDescriptor.forSqlType(Type.SQL_VARCHAR_IGNORECASE);
        // The ignore-case VARCHAR treats "abc" and "ABC" as equal, and plain VARCHAR does not.
        assertEquals(0, ignoreCase.compare(null, "abc", "ABC"));
        assertNotEquals(0, VARCHAR.compare(null, "abc", "ABC"));
        // Null orders before any value.
        assertTrue(VARCHAR.compare(null, null, "a") < 0);
        // Mixed numeric classes compare by value: 10 is above 9.5.
        assertTrue(INTEGER.compare(null, 10, new BigDecimal("9.5")) > 0);
        // CHAR comparison ignores trailing blanks, so "ab  " equals "ab".
        assertEquals(0, ColumnDescriptor.forSqlType(Type.SQL_CHAR).compare(null, "ab  ", "ab"));
    }

    @Test
    void aggregateTypeWidensWithinAFamilyOnly() {
        // DECIMAL(10,2) holds 10 - 2 = 8 digits before the point.
        ColumnDescriptor dec = DecimalDataType.create(Type.SQL_DECIMAL, 10, 2, 0);
        ColumnDescriptor r = ColumnDescriptor.getAggregateType(INTEGER, dec);
        assertEquals(Type.SQL_DECIMAL, r.typeCode);
        assertEquals(2, r.scale);
        // The expected 12 is the scale 2 plus 10 digits before the point, more than the 8 that
        // DECIMAL(10,2) keeps.
        assertEquals(12, r.precision);
        // With null on one side, the other descriptor itself is returned, the same instance.
        assertSame(INTEGER, ColumnDescriptor.getAggregateType(null, INTEGER));
        // Character and numeric types have no common type and fail with state 42562.
        assertError(5562, "42562", () -> ColumnDescriptor.getAggregateType(VARCHAR, INTEGER));
        // The lookup also takes JDBC type codes and returns the same cached descriptor for both
        // codes.
        assertSame(ColumnDescriptor.forSqlType(Type.SQL_BIGINT), ColumnDescriptor.forSqlType(java.sql.Types.BIGINT));
        assertEquals(java.sql.Types.BIGINT, ColumnDescriptor.forSqlType(Type.SQL_BIGINT).getJdbcTypeCode());
    }
}
