/*
 * Converts, compares and combines SQL values by the family and type code of a descriptor. Every
 * conversion first normalises the Java object through toEngineValue, then dispatches on the target
 * family to one private converter; failures are raised through Errors.create with the codes held
 * in the constants below. Comparison puts null first and dispatches by family, falling back to
 * numeric, Comparable or text order. getAggregateType widens two types of one family, and
 * forSqlType builds standard types on first use and caches one instance per type number in a
 * concurrent map shared by all threads.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.FlagValue;
import com.ellefen.phoenix6_00_1327.sql.SessionInterface;
import com.ellefen.phoenix6_00_1327.sql.error.Errors;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * An SQL data type as the engine uses it: value conversion between types, comparison and the
 * type of combined values. Values are held as String (character types), Integer (TINYINT,
 * SMALLINT, INTEGER), Long (BIGINT), Double (FLOAT, REAL, DOUBLE), BigDecimal (DECIMAL, NUMERIC),
 * Boolean, {@link DateTimeValue} (DATE, TIMESTAMP), {@link SqlTime} (TIME) and
 * {@link BitStringImpl} (binary and bit strings). {@link DataType} and the concrete types are
 * subclasses.
 */
public abstract class ColumnDescriptor extends Type implements ColumnTypeInfo {
    // error codes (sql-state-messages)
    static final int STRING_TRUNCATION = 3401;
    static final int INVALID_DATETIME = 3407;
    static final int OUT_OF_RANGE = 3403;
    static final int INVALID_CAST_VALUE = 3438;
    static final int INCOMPATIBLE_CONVERSION = 5561;
    static final int INCOMPATIBLE_COMBINATION = 5562;

    /**
     * Precision 0 means no length limit, so checkLength never truncates these values. The constant
     * is built with its constructor, not forSqlType, because standardTypes is declared further
     * down and is still null while these constants initialise.
     */
    public static final ColumnDescriptor VARCHAR = new CharDataType(TypeConstants.FALSE_VALUE, SQL_VARCHAR, 0, -1);
    /** The type given to a column whose type cannot be derived. */
    public static final ColumnDescriptor defaultType = VARCHAR;
    /** Type of the row id column of a result. */
    public static final ColumnDescriptor rowIdType = new NumericDataType(SQL_BIGINT, 19, 0, -1);
    /** Type of the row version column of a result. */
    public static final ColumnDescriptor rowVersionType = new NumericDataType(SQL_BIGINT, 19, 0, -1);
    /** Marks a column of an updated row that keeps its value. */
    public static final ColumnDescriptor unchangedValue = new NullDataType();
    /** Type of index keys of any comparable value. */
    public static final ColumnDescriptor INDEX_KEY = new SimpleDataType(OTHER, 0, -1);

    /**
     * Case flag of character types. It may be null, and then compare falls back to
     * String.compareTo and getCaseSensitivity returns null.
     */
    final TypeConstants collation;

    ColumnDescriptor(int typeCode, long precision, int scale, int typeId, TypeConstants collation) {
        super(typeCode, precision, scale, typeId);
        this.collation = collation;
    }

    // ---------------------------------------------------------------- classification

    public int getTypeCode() {
        return typeCode;
    }

    /** The java.sql.Types number of the type. */
    @Override
    public int getType() {
        return getJdbcTypeCode();
    }

    /** 10 for exact numbers, 2 for approximate numbers, 0 for other types. */
    @Override
    public int getRadix() {
        // Radix 2 covers only FLOAT, REAL and DOUBLE. Every other number type, integers included,
        // reports 10, which also makes isFixedPrecision true for them.
        if (typeFamily != FAMILY_NUMBER) {
            return 0;
        }
        return typeCode == SQL_FLOAT || typeCode == SQL_REAL || typeCode == SQL_DOUBLE ? 2 : 10;
    }

    /** Values of a type may be null; only columns restrict that. */
    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public boolean isCaseSensitive() {
        // Only character types can be case sensitive. The answer comes from whatever getCollation
        // returns, and subclasses such as CharDataType override that method.
        return typeFamily == FAMILY_CHARACTER && getCollation() != null && getCollation().isCaseSensitive();
    }

    /** Values of a type can be written; only columns restrict that. */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public boolean isDefinitelyWritable() {
        return false;
    }

    /** The engine has no currency type. */
    @Override
    public boolean isMoney() {
        return false;
    }

    /** True for numbers that cannot be negative; the engine's numbers are all signed. */
    @Override
    public boolean isUnsigned() {
        return false;
    }

    /** True for the exact number types, whose values have a fixed precision and scale. */
    @Override
    public boolean isFixedPrecision() {
        return typeFamily == FAMILY_NUMBER && getRadix() == 10;
    }

    @Override
    public boolean isTemporal() {
        return typeFamily == FAMILY_DATETIME;
    }

    /**
     * Estimated size in bytes of value held in memory.
     */
    public int getStorageSize(Object value) {
        // Fixed overhead plus payload. A String counts two bytes per char, so "abc" gives 40 + 6 =
        // 46. A BigDecimal adds half its digit count, so 12345.67 (precision 7) gives 32 + 3 = 35.
        // Byte data adds its length, and anything else counts a flat 24.
        if (value == null) {
            return 0;
        }
        if (value instanceof String) {
            return 40 + 2 * ((String) value).length();
        }
        if (value instanceof BigDecimal) {
            return 32 + ((BigDecimal) value).precision() / 2;
        }
        if (value instanceof BitStringImpl) {
            byte[] b = ((BitStringImpl) value).getBytes();
            return 24 + (b == null ? 0 : b.length);
        }
        return 24;
    }

    @Override
    public boolean isBinary() {
        return typeFamily == FAMILY_BINARY;
    }

    public boolean isCharacter() {
        return typeFamily == FAMILY_CHARACTER;
    }

    public boolean isDateTime() {
        return typeFamily == FAMILY_DATETIME;
    }

    public boolean isInterval() {
        return typeFamily == FAMILY_INTERVAL;
    }

    public boolean isNational() {
        return typeCode == NVARCHAR || typeCode == -15 || typeCode == -16;
    }

    @Override
    public boolean isNumeric() {
        return typeFamily == FAMILY_NUMBER;
    }

    public boolean isDecimal() {
        return false;
    }

    public boolean isChar() {
        return false;
    }

    public boolean isBoolean() {
        return false;
    }

    public boolean isSimple() {
        return false;
    }

    @Override
    public boolean isArrayType() {
        return typeCode == SQL_ARRAY;
    }

    /**
     * The element type of a collection type; the engine's array types carry none, so null.
     */
    public ColumnDescriptor getCollectionBaseType() {
        return null;
    }

    /**
     * Whether values of this type can be used in a WHERE clause (see {@link SqlTypeInfo}).
     */
    @Override
    public boolean isSearchable() {
        return SqlTypeInfo.isSearchable(typeCode);
    }

    /**
     * No engine type generates its values.
     */
    @Override
    public boolean isAutoIncrement() {
        return false;
    }

    @Override
    public int getPrecision() {
        // Precision is held as a long. Values beyond the int range, such as very long character
        // limits, are reported as Integer.MAX_VALUE instead of wrapping.
        return precision > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) precision;
    }

    @Override
    public int getScale() {
        return scale;
    }

    /**
     * Smallest scale the type accepts: 0 for exact numbers and fractional date-times, null
     * otherwise.
     */
    public Integer getMinScale() {
        switch (typeCode) {
            case TINYINT:
            case SQL_SMALLINT:
            case SQL_INTEGER:
            case SQL_BIGINT:
            case SQL_NUMERIC:
            case SQL_DECIMAL:
            case SQL_TIME:
            case SQL_TIMESTAMP:
            case SQL_TIME_WITH_TIME_ZONE:
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return 0;
            default:
                return null;
        }
    }

    /**
     * Largest scale the type accepts: 0 for integers, the precision for DECIMAL and NUMERIC, 9 for
     * fractional date-times, null otherwise.
     */
    public Integer getMaxScale() {
        switch (typeCode) {
            case TINYINT:
            case SQL_SMALLINT:
            case SQL_INTEGER:
            case SQL_BIGINT:
                return 0;
            case SQL_NUMERIC:
            case SQL_DECIMAL:
                // Uses the clamped precision, so DECIMAL(10,2) reports 10: the scale may take up
                // the whole precision.
                return getPrecision();
            case SQL_TIME:
            case SQL_TIMESTAMP:
            case SQL_TIME_WITH_TIME_ZONE:
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return 9;
            default:
                return null;
        }
    }

    @Override
    public TypeConstants getCollation() {
        return collation;
    }

    /**
     * The case flag this type was made with (null when none was given).
     */
    public FlagValue getCaseSensitivity() {
        // Returns the raw field, unlike CharDataType's getCollation, so a character type made with
        // a null flag gives null here.
        return collation;
    }

    // ---------------------------------------------------------------- conversion

    /**
     * Converts a value read from a data source, described by from, to this type. Unlike
     * {@link #convertToType} it neither rejects values longer than the declared length nor pads
     * CHAR values.
     */
    public Object convertValue(SessionInterface session, Object value, ColumnDescriptor from) {
        return convert(value, from, false);
    }

    /**
     * Converts a value of type from to this type (CAST semantics). Character and binary values
     * longer than the declared length fail with 3401 unless the excess is blanks.
     */
    public Object convertToType(SessionInterface session, Object value, ColumnDescriptor from) {
        return convert(value, from, true);
    }

    /**
     * Converts a Java object (a parameter or routine value) to this type.
     */
    public Object convertToDefaultType(SessionInterface session, Object value) {
        if (value == null) {
            return null;
        }
        // The source type is taken from the object as passed, before toEngineValue runs. Objects
        // that typeOfValue does not list, such as byte arrays or java.util.Date, therefore give
        // INDEX_KEY as the source.
        return convert(toEngineValue(value), typeOfValue(value), true);
    }

    /**
     * Same as {@link #convertToDefaultType}.
     */
    public Object convert(SessionInterface session, Object value) {
        return convertToDefaultType(session, value);
    }

    /**
     * Shared by every public conversion, and null passes through for any target. The value is
     * normalised before the source type is guessed, so a derived from describes the engine form.
     * Families without a case here, such as intervals or OTHER, get the normalised value back
     * unconverted. checkLength matters only to the character and binary paths.
     */
    Object convert(Object value, ColumnDescriptor from, boolean checkLength) {
        if (value == null) {
            return null;
        }
        value = toEngineValue(value);
        if (from == null) {
            from = typeOfValue(value);
        }
        switch (typeFamily) {
            case FAMILY_CHARACTER:
                return toCharacter(value, from, checkLength);
            case FAMILY_NUMBER:
                return toNumber(value);
            case FAMILY_BOOLEAN:
                return toBoolean(value);
            case FAMILY_DATETIME:
                return toDateTime(value, from);
            case FAMILY_BINARY:
                return toBinary(value, checkLength);
            default:
                return value;
        }
    }

    private Object toCharacter(Object value, ColumnDescriptor from, boolean checkLength) {
        String s;
        if (value instanceof String) {
            s = (String) value;
        } else if (value instanceof BigDecimal) {
            s = ((BigDecimal) value).toPlainString();
        } else if (value instanceof Double) {
            double d = (Double) value;
            // Whole doubles below 1e15 print as a long plus ".0" to avoid exponent form, so
            // 123456789012.0 gives "123456789012.0" where Double.toString would give
            // "1.23456789012E11". Larger or fractional values use Double.toString, so 1e15 gives
            // "1.0E15".
            s = d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15
                    ? Long.toString((long) d) + ".0" : Double.toString(d);
        } else if (value instanceof Boolean) {
            s = ((Boolean) value) ? "TRUE" : "FALSE";
        } else if (value instanceof DateTimeValue) {
            // The source type decides the shape. A DATE source prints only the date, a TIMESTAMP
            // WITH TIME ZONE source appends its offset, and from.scale limits the fraction digits.
            s = formatDateTime((DateTimeValue) value, from.typeCode, from.scale);
        } else if (value instanceof SqlTime) {
            s = formatTime((SqlTime) value, from.scale);
        } else {
            s = value.toString();
        }
        // Only trailing blanks may be cut. With precision 3, "ab  " becomes "ab ", while "abcd"
        // fails with STRING_TRUNCATION.
        if (checkLength && precision > 0 && s.length() > precision) {
            for (int i = (int) precision; i < s.length(); i++) {
                if (s.charAt(i) != ' ') {
                    throw Errors.create(STRING_TRUNCATION);
                }
            }
            s = s.substring(0, (int) precision);
        }
        // CHAR values are blank-padded to their length, so CHAR(5) turns "ab" into "ab   ".
        // Lengths above 4096 are left unpadded, so no builder larger than that is allocated here.
        if (checkLength && typeCode == SQL_CHAR && precision > 0 && s.length() < precision && precision <= 4096) {
            StringBuilder b = new StringBuilder((int) precision).append(s);
            while (b.length() < precision) {
                b.append(' ');
            }
            s = b.toString();
        }
        return s;
    }

    private Object toNumber(Object value) {
        switch (typeCode) {
            case SQL_FLOAT:
            case SQL_REAL:
            case SQL_DOUBLE:
                // Approximate types go straight to Double. Any Number widens, and a boolean gives
                // 1.0 or 0.0. Strings are trimmed and parsed, so " 2.5 " gives 2.5 and "abc" fails
                // with INVALID_CAST_VALUE. Any other class fails with INCOMPATIBLE_CONVERSION.
                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                if (value instanceof Boolean) {
                    return ((Boolean) value) ? 1.0d : 0.0d;
                }
                if (value instanceof String) {
                    try {
                        return Double.valueOf(((String) value).trim());
                    } catch (NumberFormatException e) {
                        throw Errors.create(INVALID_CAST_VALUE);
                    }
                }
                throw Errors.create(INCOMPATIBLE_CONVERSION);
            default:
                break;
        }
        // Exact types go through BigDecimal, so the range test does not depend on the source
        // class. Results up to INTEGER are boxed as Integer, the class listed for TINYINT,
        // SMALLINT and INTEGER.
        BigDecimal d = toBigDecimal(value);
        switch (typeCode) {
            case TINYINT:
                // TINYINT is bounded to -128..127 here. A source of 127.9 truncates to 127 and
                // fits, while 128 fails with OUT_OF_RANGE.
                return Integer.valueOf((int) toLong(d, -128, 127));
            case SQL_SMALLINT:
                return Integer.valueOf((int) toLong(d, Short.MIN_VALUE, Short.MAX_VALUE));
            case SQL_INTEGER:
                return Integer.valueOf((int) toLong(d, Integer.MIN_VALUE, Integer.MAX_VALUE));
            case SQL_BIGINT:
                return Long.valueOf(toLong(d, Long.MIN_VALUE, Long.MAX_VALUE));
            default:
                // DECIMAL, NUMERIC and any number code not matched above keep a BigDecimal bounded
                // by precision and scale.
                return toDecimalLimits(d);
        }
    }

    private BigDecimal toDecimalLimits(BigDecimal d) {
        // digits beyond the scale are rounded off; a value with fewer digits keeps its own scale
        if (d.scale() > scale) {
            d = d.setScale(scale, RoundingMode.HALF_DOWN);
        }
        // Take DECIMAL(5,2). 1.235 rounds HALF_DOWN to 1.23 and 1.236 rounds to 1.24. 1234.5 keeps
        // scale 1, and its precision 5 minus scale 1 leaves 4 integer digits, more than the 3
        // allowed, so it fails with OUT_OF_RANGE. Precision 0 skips this check.
        if (precision > 0 && d.precision() - d.scale() > precision - scale) {
            throw Errors.create(OUT_OF_RANGE);
        }
        return d;
    }

    private static long toLong(BigDecimal d, long min, long max) {
        // Truncates toward zero before the range test, so -128.9 becomes -128. Comparing as
        // BigInteger makes values beyond the long range fail with OUT_OF_RANGE instead of
        // wrapping.
        BigInteger i = d.setScale(0, RoundingMode.DOWN).toBigInteger();
        if (i.compareTo(BigInteger.valueOf(min)) < 0 || i.compareTo(BigInteger.valueOf(max)) > 0) {
            throw Errors.create(OUT_OF_RANGE);
        }
        return i.longValue();
    }

    /**
     * Central numeric normaliser for conversion and comparison. Number classes not listed go
     * through double, and BigDecimal.valueOf uses the double's shortest decimal text, so 0.1
     * becomes exactly 0.1. NaN and infinities have no decimal form and fail with OUT_OF_RANGE.
     * Strings are trimmed, and booleans give 1 or 0.
     */
    static BigDecimal toBigDecimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw Errors.create(OUT_OF_RANGE);
            }
            return BigDecimal.valueOf(d);
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        if (value instanceof String) {
            try {
                return new BigDecimal(((String) value).trim());
            } catch (NumberFormatException e) {
                throw Errors.create(INVALID_CAST_VALUE);
            }
        }
        throw Errors.create(INCOMPATIBLE_CONVERSION);
    }

    private static Object toBoolean(Object value) {
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof String) {
            // Text is trimmed and matched on TRUE or FALSE in any case, or exactly on "1" or "0",
            // so " true " gives TRUE and "yes" fails.
            String s = ((String) value).trim();
            if ("TRUE".equalsIgnoreCase(s) || "1".equals(s)) {
                return Boolean.TRUE;
            }
            if ("FALSE".equalsIgnoreCase(s) || "0".equals(s)) {
                return Boolean.FALSE;
            }
            throw Errors.create(INVALID_CAST_VALUE);
        }
        if (value instanceof Number) {
            // Numbers are true when nonzero, so 0.0 is false and -2 is true.
            return toBigDecimal(value).signum() != 0;
        }
        if (value instanceof BitStringImpl) {
            byte[] b = ((BitStringImpl) value).getBytes();
            // Binary and bit values test only the first byte. The bit string "1" (byte 0x80) is
            // true, "0" is false, and an empty value is false.
            return b != null && b.length > 0 && b[0] != 0;
        }
        throw Errors.create(INCOMPATIBLE_CONVERSION);
    }

    private Object toDateTime(Object value, ColumnDescriptor from) {
        if (value instanceof String) {
            // Text is first parsed into a SqlTime or DateTimeValue, and the switch then reshapes
            // it by the target code. A DateTimeValue keeps seconds as an instant and zone as the
            // offset in seconds, so seconds + zone is the wall-clock second count used below.
            value = parseDateTime(((String) value).trim());
        }
        switch (typeCode) {
            case SQL_DATE:
                if (value instanceof DateTimeValue) {
                    DateTimeValue v = (DateTimeValue) value;
                    long local = v.seconds + v.zone;
                    // floorDiv keeps times before 1970 on the right day: a local value of -1
                    // second floors to -86400, the day before, where plain division would give 0.
                    // The result has zone 0 and no fraction.
                    return new DateTimeValue(Math.floorDiv(local, 86400L) * 86400L, 0, 0);
                }
                break;
            case SQL_TIME:
            case SQL_TIME_WITH_TIME_ZONE:
                if (value instanceof SqlTime) {
                    SqlTime t = (SqlTime) value;
                    // Plain TIME drops the offset and TIME WITH TIME ZONE keeps it. Seconds stay
                    // as given, and only the fraction is cut to this type's scale.
                    int zone = typeCode == SQL_TIME ? 0 : t.zone;
                    return new SqlTime(t.seconds, truncateNanos(t.nanos), zone);
                }
                // A DATE source is refused because it carries no time of day. A timestamp gives
                // its wall-clock second of day, so a local value of 90061 gives 3661, which is
                // 01:01:01.
                if (value instanceof DateTimeValue && from.typeCode != SQL_DATE) {
                    DateTimeValue v = (DateTimeValue) value;
                    int zone = typeCode == SQL_TIME ? 0 : v.zone;
                    long local = v.seconds + v.zone;
                    return new SqlTime((int) Math.floorMod(local, 86400L), truncateNanos(v.nanos), zone);
                }
                break;
            default:
                if (value instanceof DateTimeValue) {
                    DateTimeValue v = (DateTimeValue) value;
                    // TIMESTAMP keeps the wall clock: the offset is folded into seconds and zone
                    // becomes 0. Other date-time codes that reach here keep the instant and its
                    // zone.
                    if (typeCode == SQL_TIMESTAMP) {
                        return new DateTimeValue(v.seconds + v.zone, truncateNanos(v.nanos), 0);
                    }
                    return new DateTimeValue(v.seconds, truncateNanos(v.nanos), v.zone);
                }
                if (value instanceof SqlTime) {
                    SqlTime t = (SqlTime) value;
                    // A time alone is placed on the current day, taken as the UTC day of the
                    // system clock, not the day in the default time zone.
                    long today = Math.floorDiv(System.currentTimeMillis() / 1000L, 86400L) * 86400L;
                    return new DateTimeValue(today + t.seconds, truncateNanos(t.nanos), typeCode == SQL_TIMESTAMP ? 0 : t.zone);
                }
                break;
        }
        // Every combination not returned above ends here, such as a Boolean or number source, or a
        // DATE source for a TIME target.
        throw Errors.create(INCOMPATIBLE_CONVERSION);
    }

    private int truncateNanos(int nanos) {
        // Cuts the fraction to scale digits without rounding. Scale 3 gives divisor 10^6, so
        // 123456789 becomes 123000000; scale 0 gives 10^9 and drops the fraction. For scales 0 to
        // 8 the loop runs at most 9 times, so the divisor stays within int.
        if (scale >= 9 || nanos == 0) {
            return nanos;
        }
        int divisor = 1;
        for (int i = scale; i < 9; i++) {
            divisor *= 10;
        }
        return nanos / divisor * divisor;
    }

    private Object toBinary(Object value, boolean checkLength) {
        BitStringImpl b;
        if (value instanceof BitStringImpl) {
            b = (BitStringImpl) value;
        } else if (value instanceof byte[]) {
            b = new BinaryData((byte[]) value, false);
        } else if (value instanceof Boolean && (typeCode == SQL_BIT || typeCode == SQL_BIT_VARYING)) {
            return ((Boolean) value) ? BitStringImpl.TRUE_BITS : BitStringImpl.FALSE_BITS;
        } else if (value instanceof String) {
            // Text is read as 0/1 digits for BIT types and as hex pairs otherwise. So "1010" is
            // four bits for BIT but the two bytes 0x10, 0x10 for VARBINARY.
            b = typeCode == SQL_BIT || typeCode == SQL_BIT_VARYING ? parseBits((String) value) : parseHex((String) value);
        } else {
            throw Errors.create(INCOMPATIBLE_CONVERSION);
        }
        // length() counts bytes for binary strings and bits for bit strings, the same unit as
        // precision. Binary excess may be cut only when it is all zero bytes: BINARY(2) accepts
        // {1,2,0} as {1,2} but rejects {1,2,3}. A bit string that is too long fails.
        if (checkLength && precision > 0 && b.length() > precision) {
            byte[] data = b.getBytes();
            if (!b.isBit()) {
                for (int i = (int) precision; i < data.length; i++) {
                    if (data[i] != 0) {
                        throw Errors.create(STRING_TRUNCATION);
                    }
                }
                byte[] cut = new byte[(int) precision];
                System.arraycopy(data, 0, cut, 0, cut.length);
                return new BinaryData(cut, false);
            }
            throw Errors.create(STRING_TRUNCATION);
        }
        return b;
    }

    /**
     * Two hex digits per byte, in either case, so "0aFF" gives 0x0A, 0xFF. An odd length or a
     * non-hex character fails with INVALID_CAST_VALUE, and blank text gives an empty value.
     */
    static BitStringImpl parseHex(String s) {
        s = s.trim();
        if ((s.length() & 1) != 0) {
            throw Errors.create(INVALID_CAST_VALUE);
        }
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw Errors.create(INVALID_CAST_VALUE);
            }
            data[i] = (byte) ((hi << 4) | lo);
        }
        return new BinaryData(data, false);
    }

    /**
     * Bits fill each byte from its high-order end, and the length is kept in bits. "101" sets 0x80
     * and 0x20, giving one byte 0xA0 with bitLength 3. Any character but 0 or 1 fails.
     */
    static BitStringImpl parseBits(String s) {
        s = s.trim();
        byte[] data = new byte[(s.length() + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '1') {
                data[i / 8] |= (byte) (0x80 >> (i % 8));
            } else if (c != '0') {
                throw Errors.create(INVALID_CAST_VALUE);
            }
        }
        return new BitStringImpl(data, s.length());
    }

    /**
     * Parses date, time or timestamp text: "yyyy-mm-dd", "hh:mm:ss[.fff]" or
     * "yyyy-mm-dd hh:mm:ss[.fff]" (also with 'T'), each optionally followed by a zone offset.
     */
    static Object parseDateTime(String s) {
        try {
            int zone = 0;
            String body = s;
            // The zone is split off first so that its own colons and signs do not disturb the
            // parse of the body.
            int zoneStart = findZone(s);
            if (zoneStart > 0) {
                String z = s.substring(zoneStart).trim();
                body = s.substring(0, zoneStart).trim();
                // Offsets go through ZoneOffset.of, so "+02:00" gives 7200. A malformed offset
                // throws DateTimeException and ends as INVALID_DATETIME.
                zone = "Z".equals(z) ? 0 : ZoneOffset.of(z).getTotalSeconds();
            }
            // A '-' after the first character marks a date; without one the body is a time.
            // SqlTime keeps the wall-clock second of day with the zone beside it, so
            // "10:00:00+02:00" gives 36000 and 7200.
            if (body.indexOf('-', 1) < 0) {
                LocalTime t = LocalTime.parse(body);
                return new SqlTime(t.toSecondOfDay(), t.getNano(), zone);
            }
            // Ten characters or fewer is the date-only form yyyy-mm-dd. Date-time values store the
            // instant, so the offset is subtracted: a local midnight at +02:00 is held as 7200
            // seconds before UTC midnight of that day.
            if (body.length() <= 10) {
                LocalDate d = LocalDate.parse(body);
                return new DateTimeValue(d.toEpochDay() * 86400L - zone, 0, zone);
            }
            // A blank separator becomes 'T' so both forms parse alike. With +02:00, a wall clock
            // of 10:00 is stored as the 08:00 UTC instant.
            LocalDateTime dt = LocalDateTime.parse(body.replace(' ', 'T'));
            return new DateTimeValue(dt.toEpochSecond(ZoneOffset.UTC) - zone, dt.getNano(), zone);
        } catch (java.time.DateTimeException e) {
            throw Errors.create(INVALID_DATETIME);
        }
    }

    private static int findZone(String s) {
        // Returns where a trailing offset starts, or -1, and a final 'Z' means UTC. Otherwise only
        // a '+' or '-' after the first colon counts, so the dashes of a date are not taken as an
        // offset. In "10:00:00-05:00" the last '-' is at 8, after the colon at 2. Text without a
        // colon gets no zone.
        if (s.endsWith("Z")) {
            return s.length() - 1;
        }
        int firstColon = s.indexOf(':');
        if (firstColon < 0) {
            return -1;
        }
        int p = Math.max(s.lastIndexOf('+'), s.lastIndexOf('-'));
        return p > firstColon ? p : -1;
    }

    static String formatDateTime(DateTimeValue v, int typeCode, int scale) {
        // Adding the zone gives wall-clock fields. Nanoseconds go to appendTime separately, so 0
        // is passed here.
        LocalDateTime dt = LocalDateTime.ofEpochSecond(v.seconds + v.zone, 0, ZoneOffset.UTC);
        if (typeCode == SQL_DATE) {
            return dt.toLocalDate().toString();
        }
        StringBuilder b = new StringBuilder(32);
        b.append(dt.toLocalDate()).append(' ');
        appendTime(b, dt.toLocalTime().toSecondOfDay(), v.nanos, scale);
        if (typeCode == SQL_TIMESTAMP_WITH_TIME_ZONE) {
            // ZoneOffset ids are "Z" for a zero offset and "+hh:mm" otherwise. "Z" is rewritten so
            // each value prints a numeric offset.
            b.append(ZoneOffset.ofTotalSeconds(v.zone).getId().replace("Z", "+00:00"));
        }
        return b.toString();
    }

    static String formatTime(SqlTime t, int scale) {
        StringBuilder b = new StringBuilder(20);
        // floorMod maps any seconds value into one day, so -1 prints as 23:59:59.
        appendTime(b, Math.floorMod(t.seconds, 86400), t.nanos, scale);
        return b.toString();
    }

    private static void appendTime(StringBuilder b, int secondOfDay, int nanos, int scale) {
        // Splits a second of day into fields: 3661 prints as 01:01:01.
        b.append(String.format("%02d:%02d:%02d", secondOfDay / 3600, (secondOfDay / 60) % 60, secondOfDay % 60));
        // A fraction is printed when there is one or when the type declares a scale, so a scale-6
        // timestamp prints zeros for a whole second.
        if (nanos != 0 || scale > 0) {
            String f = Fractions.format(nanos);
            // An empty formatted fraction is replaced by a point and nine zeros, so the cut below
            // has digits to take.
            if (f.isEmpty()) {
                f = ".000000000";
            }
            // Scales above 9 are capped at 9. For scale 3, digits is 3, and four characters are
            // appended: the point and three digits.
            int digits = Math.max(1, scale > 0 ? Math.min(scale, 9) : 9);
            if (scale <= 0) {
                // no declared scale: drop trailing zeros
                int end = f.length();
                // Trailing zeros are dropped, but at least two characters remain, so ".000000000"
                // prints as ".0".
                while (end > 2 && f.charAt(end - 1) == '0') {
                    end--;
                }
                b.append(f, 0, end);
            } else {
                b.append(f, 0, digits + 1);
            }
        }
    }

    /**
     * The engine form of a Java object: numbers, strings, booleans and engine values stay as they
     * are; byte arrays become binary values; java.util.Date and its JDBC subclasses become
     * date-time values holding their local (default time zone) fields.
     */
    static Object toEngineValue(Object value) {
        if (value instanceof byte[]) {
            return new BinaryData((byte[]) value, false);
        }
        // Byte and Short widen to Integer, and Float widens to Double, the one class the engine
        // keeps for each family. A Float widens by its binary value, so 0.1f becomes
        // 0.10000000149011612.
        if (value instanceof Byte || value instanceof Short) {
            return Integer.valueOf(((Number) value).intValue());
        }
        if (value instanceof Float) {
            return Double.valueOf(((Float) value).doubleValue());
        }
        // java.sql.Time is tested before java.util.Date because it is a subclass; in the other
        // order, times would become timestamps. The default zone's offset at that instant,
        // daylight saving included, gives the local fields, with millisecond precision only.
        if (value instanceof java.sql.Time) {
            long millis = ((java.sql.Time) value).getTime();
            long local = millis + TimeZone.getDefault().getOffset(millis);
            return new SqlTime((int) Math.floorMod(Math.floorDiv(local, 1000L), 86400L), (int) Math.floorMod(local, 1000L) * 1000000);
        }
        if (value instanceof java.util.Date) {
            long millis = ((java.util.Date) value).getTime();
            long local = millis + TimeZone.getDefault().getOffset(millis);
            // A Timestamp keeps its full nanosecond field, and other dates give their milliseconds
            // scaled to nanoseconds. The result has zone 0, so its seconds are the local wall
            // clock.
            int nanos = value instanceof java.sql.Timestamp ? ((java.sql.Timestamp) value).getNanos()
                    : (int) Math.floorMod(local, 1000L) * 1000000;
            return new DateTimeValue(Math.floorDiv(local, 1000L), nanos, 0);
        }
        if (value instanceof Calendar) {
            // A Calendar is reduced to its instant and converted as a Date, so the default time
            // zone applies, not the Calendar's own.
            return toEngineValue(((Calendar) value).getTime());
        }
        return value;
    }

    /**
     * The engine type of a value as it stands.
     */
    static ColumnDescriptor typeOfValue(Object value) {
        if (value instanceof String) {
            return forSqlType(SQL_VARCHAR);
        }
        if (value instanceof Integer) {
            return forSqlType(SQL_INTEGER);
        }
        if (value instanceof Long) {
            return forSqlType(SQL_BIGINT);
        }
        if (value instanceof Double) {
            return forSqlType(SQL_DOUBLE);
        }
        if (value instanceof BigDecimal) {
            return forSqlType(SQL_DECIMAL);
        }
        if (value instanceof Boolean) {
            return forSqlType(SQL_BOOLEAN);
        }
        if (value instanceof DateTimeValue) {
            // A zero zone is read as a plain TIMESTAMP, so a value with an explicit +00:00 is
            // typed without time zone.
            return forSqlType(((DateTimeValue) value).zone != 0 ? SQL_TIMESTAMP_WITH_TIME_ZONE : SQL_TIMESTAMP);
        }
        if (value instanceof SqlTime) {
            return forSqlType(SQL_TIME);
        }
        if (value instanceof BitStringImpl) {
            return forSqlType(((BitStringImpl) value).isBit() ? SQL_BIT : SQL_VARBINARY);
        }
        // Objects of an unlisted class get INDEX_KEY, a type of the OTHER code.
        return INDEX_KEY;
    }

    // ---------------------------------------------------------------- comparison

    /**
     * Compares two values of this type; null sorts before any value.
     */
    public int compare(SessionInterface session, Object a, Object b) {
        // Identity covers both values being null and the same object. Otherwise null sorts first,
        // whatever the family.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        switch (typeFamily) {
            case FAMILY_CHARACTER: {
                String x = a.toString();
                String y = b.toString();
                // CHAR ignores trailing blanks, so "ab" and "ab   " compare equal, in line with
                // the padding done by toCharacter.
                if (typeCode == SQL_CHAR) {
                    x = stripTrailing(x);
                    y = stripTrailing(y);
                }
                // Without a collation the order is String.compareTo, by UTF-16 code units. The
                // result is reduced to -1, 0 or 1.
                int c = collation == null ? x.compareTo(y) : collation.compare(x, y);
                return Integer.signum(c);
            }
            case FAMILY_NUMBER:
                return compareNumbers(a, b);
            default:
                // Date-time, binary, boolean and other families use the generic comparison.
                return compareValues(a, b);
        }
    }

    /**
     * Removes only U+0020 blanks at the end; tabs and leading blanks stay, unlike with
     * String.trim.
     */
    private static String stripTrailing(String s) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == ' ') {
            end--;
        }
        return s.substring(0, end);
    }

    static int compareNumbers(Object a, Object b) {
        // Integer and Long compare as longs. A pair that includes a Double compares as doubles,
        // where Double.compare puts NaN above every number and -0.0 below 0.0. Everything else
        // goes through BigDecimal, whose compareTo ignores scale, so 1.0 and 1.00 are equal.
        if ((a instanceof Integer || a instanceof Long) && (b instanceof Integer || b instanceof Long)) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Double || b instanceof Double) {
            if (a instanceof Number && b instanceof Number) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
        }
        return Integer.signum(toBigDecimal(a).compareTo(toBigDecimal(b)));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers(a, b);
        }
        // Comparable is used only when the other value is an instance of the first value's class.
        // Both directions are tried, with the sign flipped for the second. Unrelated classes
        // compare by toString text, so the Integer 10 sorts before the text "9".
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return Integer.signum(((Comparable) a).compareTo(b));
        }
        if (b instanceof Comparable && b.getClass().isInstance(a)) {
            return -Integer.signum(((Comparable) b).compareTo(a));
        }
        return Integer.signum(a.toString().compareTo(b.toString()));
    }

    // ---------------------------------------------------------------- statics

    /**
     * The type of values combining values of types a and b (CASE, COALESCE, UNION): the wider of
     * two types of one family. A null type gives the other type; types of different families fail
     * with 5562.
     */
    public static ColumnDescriptor getAggregateType(ColumnDescriptor a, ColumnDescriptor b) {
        if (a == null || a.typeCode == SQL_ALL_TYPES) {
            return b;
        }
        if (b == null || b.typeCode == SQL_ALL_TYPES || a == b) {
            return a;
        }
        // Across families, an OTHER-family type absorbs the other one. Any other mix, such as a
        // number with a character type, fails.
        if (a.typeFamily != b.typeFamily) {
            if (a.typeFamily == FAMILY_OTHER) {
                return a;
            }
            if (b.typeFamily == FAMILY_OTHER) {
                return b;
            }
            throw Errors.create(INCOMPATIBLE_COMBINATION);
        }
        switch (a.typeFamily) {
            case FAMILY_CHARACTER:
            case FAMILY_BINARY: {
                // A fixed CHAR combined with a varying character type takes the varying type as
                // its base. CHAR(10) with VARCHAR(5) gives VARCHAR(10).
                if (a.typeCode != b.typeCode && a.typeFamily == FAMILY_CHARACTER && !isVarying(a) && isVarying(b)) {
                    return longer(b, a);
                }
                return longer(a, b);
            }
            case FAMILY_NUMBER:
                return widerNumber(a, b);
            case FAMILY_DATETIME:
                // With the same date-time code, the larger scale wins. DATE with TIMESTAMP gives
                // the TIMESTAMP, while TIME with DATE or TIMESTAMP fails.
                if (a.typeCode == b.typeCode) {
                    return a.scale >= b.scale ? a : b;
                }
                if ((a.typeCode == SQL_DATE || a.typeCode == SQL_TIMESTAMP) && (b.typeCode == SQL_DATE || b.typeCode == SQL_TIMESTAMP)) {
                    return a.typeCode == SQL_TIMESTAMP ? a : b;
                }
                throw Errors.create(INCOMPATIBLE_COMBINATION);
            default:
                // Boolean and the remaining families return a unchanged.
                return a;
        }
    }

    private static boolean isVarying(ColumnDescriptor t) {
        // Called only for character types, where every code but CHAR counts as varying, CLOB
        // included.
        return t.typeCode != SQL_CHAR;
    }

    private static ColumnDescriptor longer(ColumnDescriptor a, ColumnDescriptor b) {
        // Precision 0 or less means unlimited and wins at once. When b is longer or unlimited, it
        // is returned as is if the codes match. Otherwise a new type keeps a's code and collation
        // with b's length.
        if (a.precision <= 0) {
            return a;
        }
        if (b.precision <= 0 || b.precision > a.precision) {
            if (a.typeCode == b.typeCode) {
                return b;
            }
            return a.typeFamily == FAMILY_CHARACTER
                    ? new CharDataType(a.collation, a.typeCode, b.precision, a.typeId)
                    : new SimpleDataType(a.typeCode, b.precision, a.typeId);
        }
        return a;
    }

    private static int numberRank(int typeCode) {
        // Ranks order the widening: integer types by range, exact decimals next, then 6 for the
        // approximate types and any unlisted code.
        switch (typeCode) {
            case TINYINT:
                return 1;
            case SQL_SMALLINT:
                return 2;
            case SQL_INTEGER:
                return 3;
            case SQL_BIGINT:
                return 4;
            case SQL_NUMERIC:
            case SQL_DECIMAL:
                return 5;
            default:
                return 6;
        }
    }

    private static ColumnDescriptor widerNumber(ColumnDescriptor a, ColumnDescriptor b) {
        int ra = numberRank(a.typeCode);
        int rb = numberRank(b.typeCode);
        // An approximate operand makes the result approximate, and a tie keeps a.
        if (ra == 6 || rb == 6) {
            return ra >= rb ? a : b;
        }
        if (ra < 5 && rb < 5) {
            return ra >= rb ? a : b;
        }
        // A decimal is involved, so the result keeps the most integer digits and the most fraction
        // digits of either side. INTEGER(10,0) with DECIMAL(5,2) gives max(10,3)=10 integer digits
        // and scale 2, so DECIMAL(12,2). When both sides are decimal, a supplies the code.
        long integerDigits = Math.max(a.precision - a.scale, b.precision - b.scale);
        int s = Math.max(a.scale, b.scale);
        ColumnDescriptor dec = ra == 5 ? a : b;
        // The existing decimal type is returned when it already has that precision and scale, so
        // no new instance is made.
        if (integerDigits + s == dec.precision && s == dec.scale) {
            return dec;
        }
        return DecimalDataType.create(dec.typeCode, integerDigits + s, s, dec.typeId);
    }

    /**
     * The type t with collation c; t itself when it is no character type or already has c.
     */
    public static ColumnDescriptor withCollation(ColumnDescriptor t, Collation c) {
        // Collations are compared by reference, so an equal but distinct Collation object still
        // produces a new type.
        if (t.typeFamily != FAMILY_CHARACTER || t.collation == c) {
            return t;
        }
        return new CharDataType(c, t.typeCode, t.precision, t.typeId);
    }

    /**
     * Cache of standard types keyed by type number and filled on first use. It is declared after
     * the static type constants, and static fields initialise in textual order, so those constants
     * must not call forSqlType while the class initialises.
     */
    private static final java.util.concurrent.ConcurrentHashMap<Integer, ColumnDescriptor> standardTypes =
            new java.util.concurrent.ConcurrentHashMap<Integer, ColumnDescriptor>();

    /**
     * The standard type for an SQL or JDBC type number (java.sql.Types numbers that differ from the
     * engine's are mapped); unknown numbers give OTHER.
     */
    public static ColumnDescriptor forSqlType(int sqlType) {
        // get then putIfAbsent: two threads may build the same type, but only the first stored
        // instance is returned from then on, so standard types can be compared by identity, as
        // getAggregateType does. No lock is held during makeStandardType, which lets it call
        // forSqlType recursively.
        ColumnDescriptor t = standardTypes.get(sqlType);
        if (t == null) {
            t = makeStandardType(sqlType);
            ColumnDescriptor prior = standardTypes.putIfAbsent(sqlType, t);
            if (prior != null) {
                t = prior;
            }
        }
        return t;
    }

    /**
     * The standard type for sqlType with a declared size: the length of character types, the
     * precision and scale of DECIMAL and NUMERIC. Other types, and sizes of 0 or less, give the
     * standard type.
     */
    public static ColumnDescriptor forSqlType(int sqlType, long length, int precision, int scale) {
        ColumnDescriptor t = forSqlType(sqlType);
        // Only the character length is applied, and the standard collation is kept; binary and
        // date-time sizes are ignored. VARCHAR with length 20 gives a new, uncached CharDataType
        // of length 20.
        if (t.typeFamily == FAMILY_CHARACTER && length > 0) {
            return new CharDataType(t.collation, t.typeCode, length, t.typeId);
        }
        // Precision and scale apply only to exact decimals: (DECIMAL, 0, 10, 2) gives precision
        // 10, scale 2.
        if ((t.typeCode == SQL_DECIMAL || t.typeCode == SQL_NUMERIC) && precision > 0) {
            return DecimalDataType.create(t.typeCode, precision, scale, t.typeId);
        }
        return t;
    }

    private static ColumnDescriptor makeStandardType(int sqlType) {
        switch (sqlType) {
            // JDBC numbers map to the engine's codes by recursing into forSqlType. Case labels in
            // one switch are distinct constants, so the recursive call never lands on the same
            // case.
            case java.sql.Types.BIGINT:
                return forSqlType(SQL_BIGINT);
            case java.sql.Types.BINARY:
                return forSqlType(SQL_BINARY);
            case java.sql.Types.VARBINARY:
                return forSqlType(SQL_VARBINARY);
            case java.sql.Types.BIT:
                return forSqlType(SQL_BIT);
            case java.sql.Types.BLOB:
                return forSqlType(SQL_BLOB);
            case java.sql.Types.CLOB:
            case java.sql.Types.NCLOB:
                return forSqlType(SQL_CLOB);
            case java.sql.Types.TIME_WITH_TIMEZONE:
                return forSqlType(SQL_TIME_WITH_TIME_ZONE);
            case java.sql.Types.TIMESTAMP_WITH_TIMEZONE:
                return forSqlType(SQL_TIMESTAMP_WITH_TIME_ZONE);
            case java.sql.Types.ARRAY:
                return forSqlType(SQL_ARRAY);
            case SQL_CHAR:
            case SQL_VARCHAR:
            case LONGVARCHAR:
            case NVARCHAR:
            case -15:
            case -16:
            case SQL_CLOB:
                // Character types start with no length limit (precision 0) and the case-sensitive
                // flag. VARCHAR_IGNORECASE gets the case-insensitive flag.
                return new CharDataType(TypeConstants.FALSE_VALUE, sqlType, 0, -1);
            case SQL_VARCHAR_IGNORECASE:
                return new CharDataType(TypeConstants.TRUE_VALUE, sqlType, 0, -1);
            case TINYINT:
                // Integer precisions are the decimal digit counts of each range: 3 for TINYINT,
                // then 5, 10 and 19. Approximate types get 15.
                return new NumericDataType(sqlType, 3, 0, -1);
            case SQL_SMALLINT:
                return new NumericDataType(sqlType, 5, 0, -1);
            case SQL_INTEGER:
                return new NumericDataType(sqlType, 10, 0, -1);
            case SQL_BIGINT:
                return new NumericDataType(sqlType, 19, 0, -1);
            case SQL_FLOAT:
            case SQL_REAL:
            case SQL_DOUBLE:
                return new NumericDataType(sqlType, 15, 0, -1);
            case SQL_NUMERIC:
            case SQL_DECIMAL:
                // Unsized exact decimals get precision 128 and scale 32, by the argument order
                // that widerNumber also uses.
                return DecimalDataType.create(sqlType, 128, 32, -1);
            case SQL_BOOLEAN:
                return new BooleanDataType(-1);
            case SQL_DATE:
                return new DateTimeDataType(SQL_TIMESTAMP, SQL_DATE, 0, -1);
            case SQL_TIME:
                return new DateTimeDataType(SQL_TIME, SQL_TIME, 0, -1);
            case SQL_TIME_WITH_TIME_ZONE:
                return new DateTimeDataType(SQL_TIME, SQL_TIME_WITH_TIME_ZONE, 0, -1);
            case SQL_TIMESTAMP:
                // Timestamp types default to scale 6, so formatting shows six fraction digits.
                // TIME and DATE default to 0.
                return new DateTimeDataType(SQL_TIMESTAMP, SQL_TIMESTAMP, 6, -1);
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return new DateTimeDataType(SQL_TIMESTAMP, SQL_TIMESTAMP_WITH_TIME_ZONE, 6, -1);
            case SQL_BIT:
                return new ExtendedSimpleDataType(SQL_BIT, 1, -1);
            case SQL_ALL_TYPES:
                // The null type is the shared instance from NullDataType.
                return NullDataType.getInstance();
            default:
                // Unknown numbers in the OTHER family collapse to OTHER, except ROW, ARRAY and
                // UDT, which keep their own code. Numbers of another family also keep theirs, with
                // no length.
                return new SimpleDataType(familyOf(sqlType) == FAMILY_OTHER && sqlType != SQL_ROW && sqlType != SQL_ARRAY
                        && sqlType != SQL_UDT ? OTHER : sqlType, 0, -1);
        }
    }
}
