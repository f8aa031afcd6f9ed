/*
 * Describes an SQL data type by its engine type code and derives every JDBC-facing fact from that
 * code, the precision and the scale. The constructor fixes the family once through familyOf. Most
 * accessors switch on the exact type code first and fall back on the family for codes they do not
 * list, so an unlisted code in a known family still gets family-level answers. getDisplaySize also
 * feeds getJdbcPrecision for date-time types, and getNameString feeds toString. Subclasses only
 * have to supply the collation.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * An SQL data type as the JDBC layer describes it: the type code, precision, scale, collation and
 * the JDBC view of them. Type codes are the engine's SQL type numbers (the JDBC numbers except
 * BIGINT 25, BINARY 60, VARBINARY 61, BIT 14, BIT VARYING 15, BLOB 30, CLOB 40, VARCHAR_IGNORECASE
 * 100, TIME/TIMESTAMP WITH TIME ZONE 94/95, ROW 19, intervals 101-113). The engine-side members
 * are in {@link ColumnDescriptor}, the only subclass.
 */
public abstract class Type {
    /**
     * Codes that getJdbcTypeCode does not remap are returned there as they are, so those codes
     * double as java.sql.Types numbers, e.g. SQL_INTEGER 4 and TINYINT -6.
     */
    public static final int SQL_ALL_TYPES = 0;
    public static final int SQL_CHAR = 1;
    public static final int SQL_NUMERIC = 2;
    public static final int SQL_DECIMAL = 3;
    public static final int SQL_INTEGER = 4;
    public static final int SQL_SMALLINT = 5;
    public static final int SQL_FLOAT = 6;
    public static final int SQL_REAL = 7;
    public static final int SQL_DOUBLE = 8;
    public static final int SQL_VARCHAR = 12;
    public static final int SQL_BIT = 14;
    public static final int SQL_BIT_VARYING = 15;
    public static final int SQL_BOOLEAN = 16;
    public static final int SQL_UDT = 17;
    public static final int SQL_ROW = 19;
    public static final int SQL_BIGINT = 25;
    public static final int SQL_BLOB = 30;
    public static final int SQL_CLOB = 40;
    public static final int SQL_ARRAY = 50;
    public static final int SQL_BINARY = 60;
    public static final int SQL_VARBINARY = 61;
    public static final int SQL_DATE = 91;
    public static final int SQL_TIME = 92;
    public static final int SQL_TIMESTAMP = 93;
    public static final int SQL_TIME_WITH_TIME_ZONE = 94;
    public static final int SQL_TIMESTAMP_WITH_TIME_ZONE = 95;
    public static final int SQL_VARCHAR_IGNORECASE = 100;
    public static final int SQL_INTERVAL_YEAR = 101;
    public static final int SQL_INTERVAL_MINUTE_TO_SECOND = 113;
    public static final int TINYINT = -6;
    public static final int LONGVARCHAR = -1;
    public static final int LONGVARBINARY = -4;
    public static final int NVARCHAR = -9;
    public static final int OTHER = 1111;

    /** Family codes held in typeFamily. */
    public static final int FAMILY_CHARACTER = 12;
    /**
     * Every family code except FAMILY_INTERVAL equals the code of one member type (VARCHAR 12,
     * VARBINARY 61, TIMESTAMP 93, NUMERIC 2, BOOLEAN 16, OTHER 1111), so compare typeFamily only
     * with these constants, never with type codes.
     */
    public static final int FAMILY_BINARY = 61;
    public static final int FAMILY_DATETIME = 93;
    public static final int FAMILY_NUMBER = 2;
    public static final int FAMILY_BOOLEAN = 16;
    public static final int FAMILY_INTERVAL = 10;
    public static final int FAMILY_OTHER = 1111;

    /** The SQL type code. */
    public final int typeCode;
    /** The type family: 12 character, 61 binary/bit, 93 date-time, 2 number, 16 boolean, 10 interval, 1111 other. */
    public final int typeFamily;
    /** Length of character and binary types, digits of numbers, 0 when not applicable. */
    public final long precision;
    /** Digits after the point of numbers, fractional second digits of date-time types. */
    public final int scale;
    /** Same as precision: the declared length. */
    public final long length;
    /** The id of the data source type this type was made for, or -1 for the engine's own types. */
    final int typeId;

    /**
     * The family is computed from the type code here, once, so typeFamily always agrees with
     * typeCode; length is always a copy of precision.
     */
    protected Type(int typeCode, long precision, int scale, int typeId) {
        this.typeCode = typeCode;
        this.typeFamily = familyOf(typeCode);
        this.precision = precision;
        this.scale = scale;
        this.length = precision;
        this.typeId = typeId;
    }

    /**
     * ARRAY, ROW, UDT, the null type 0 and any code not listed fall to FAMILY_OTHER.
     */
    static int familyOf(int typeCode) {
        switch (typeCode) {
            case SQL_CHAR:
            case SQL_VARCHAR:
            case LONGVARCHAR:
            case NVARCHAR:
            case -15:
            case -16:
            case SQL_CLOB:
            case SQL_VARCHAR_IGNORECASE:
                return FAMILY_CHARACTER;
            case SQL_BINARY:
            case SQL_VARBINARY:
            case LONGVARBINARY:
            case SQL_BLOB:
            case SQL_BIT:
            case SQL_BIT_VARYING:
                return FAMILY_BINARY;
            case SQL_DATE:
            case SQL_TIME:
            case SQL_TIMESTAMP:
            case SQL_TIME_WITH_TIME_ZONE:
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return FAMILY_DATETIME;
            case TINYINT:
            case SQL_SMALLINT:
            case SQL_INTEGER:
            case SQL_BIGINT:
            case SQL_NUMERIC:
            case SQL_DECIMAL:
            case SQL_FLOAT:
            case SQL_REAL:
            case SQL_DOUBLE:
                return FAMILY_NUMBER;
            case SQL_BOOLEAN:
                return FAMILY_BOOLEAN;
            default:
                // Only codes 101 through 113 count as intervals, e.g. code 107 gives
                // FAMILY_INTERVAL while 114 gives FAMILY_OTHER.
                if (typeCode >= SQL_INTERVAL_YEAR && typeCode <= SQL_INTERVAL_MINUTE_TO_SECOND) {
                    return FAMILY_INTERVAL;
                }
                return FAMILY_OTHER;
        }
    }

    /**
     * The java.sql.Types number of this type.
     */
    public int getJdbcTypeCode() {
        // Engine-only codes are translated here; BIT VARYING collapses to BIT and
        // VARCHAR_IGNORECASE to VARCHAR, so the JDBC code alone cannot tell them apart.
        switch (typeCode) {
            case SQL_BIGINT:
                return java.sql.Types.BIGINT;
            case SQL_BINARY:
                return java.sql.Types.BINARY;
            case SQL_VARBINARY:
                return java.sql.Types.VARBINARY;
            case SQL_BIT:
            case SQL_BIT_VARYING:
                return java.sql.Types.BIT;
            case SQL_BLOB:
                return java.sql.Types.BLOB;
            case SQL_CLOB:
                return java.sql.Types.CLOB;
            case SQL_VARCHAR_IGNORECASE:
                return java.sql.Types.VARCHAR;
            case SQL_TIME_WITH_TIME_ZONE:
                return java.sql.Types.TIME_WITH_TIMEZONE;
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return java.sql.Types.TIMESTAMP_WITH_TIMEZONE;
            case SQL_ARRAY:
                return java.sql.Types.ARRAY;
            case SQL_ROW:
            case SQL_UDT:
            case SQL_ALL_TYPES:
                return java.sql.Types.OTHER;
            default:
                // Interval codes have no JDBC counterpart and report OTHER; every remaining code
                // is returned unchanged.
                return typeFamily == FAMILY_INTERVAL ? java.sql.Types.OTHER : typeCode;
        }
    }

    /**
     * Precision as JDBC reports it: the length of character and binary types, the digits of
     * numbers and the display size of date-time types.
     */
    public int getJdbcPrecision() {
        // Date-time precision is the text length from getDisplaySize, e.g. TIMESTAMP(3) gives 19 +
        // 4 = 23, and BOOLEAN always reports 1.
        switch (typeFamily) {
            case FAMILY_DATETIME:
                return getDisplaySize();
            case FAMILY_BOOLEAN:
                return 1;
            default:
                // Only character and binary types treat a precision of zero or less as unlimited;
                // a number type with precision 0 reports 0.
                if (precision <= 0 && (typeFamily == FAMILY_CHARACTER || typeFamily == FAMILY_BINARY)) {
                    // no declared length
                    return Integer.MAX_VALUE;
                }
                // Declared lengths beyond int range, e.g. 5000000000, are clamped to
                // Integer.MAX_VALUE.
                return precision > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) precision;
        }
    }

    /**
     * Returned as stored: date-time types report their fractional second digits, while character
     * and simple types always pass 0 through their constructors.
     */
    public int getJdbcScale() {
        return scale;
    }

    /**
     * Name of the Java class that getObject returns for this type.
     */
    public String getJdbcClassName() {
        // The exact code is checked first and the family only afterwards, so TINYINT and SMALLINT
        // also report Integer and TIME WITH TIME ZONE reports java.sql.Time.
        switch (typeCode) {
            case TINYINT:
            case SQL_SMALLINT:
            case SQL_INTEGER:
                return "java.lang.Integer";
            case SQL_BIGINT:
                return "java.lang.Long";
            case SQL_NUMERIC:
            case SQL_DECIMAL:
                return "java.math.BigDecimal";
            case SQL_FLOAT:
            case SQL_REAL:
            case SQL_DOUBLE:
                return "java.lang.Double";
            case SQL_BOOLEAN:
                return "java.lang.Boolean";
            case SQL_DATE:
                return "java.sql.Date";
            case SQL_TIME:
            case SQL_TIME_WITH_TIME_ZONE:
                return "java.sql.Time";
            case SQL_TIMESTAMP:
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return "java.sql.Timestamp";
            case SQL_BIT:
            case SQL_BIT_VARYING:
                // Only a BIT of exactly one bit reads as Boolean; any other length, 0 included,
                // reads as a byte array.
                return precision == 1 ? "java.lang.Boolean" : "[B";
            default:
                if (typeFamily == FAMILY_CHARACTER) {
                    return "java.lang.String";
                }
                if (typeFamily == FAMILY_BINARY) {
                    return "[B";
                }
                return "java.lang.Object";
        }
    }

    /**
     * Maximum number of characters the value takes as text.
     */
    public int getDisplaySize() {
        // Integer sizes are the width of the widest value with its sign, e.g. INTEGER 11 for
        // -2147483648 and BIGINT 20.
        switch (typeCode) {
            case TINYINT:
                return 4;
            case SQL_SMALLINT:
                return 6;
            case SQL_INTEGER:
                return 11;
            case SQL_BIGINT:
                return 20;
            case SQL_FLOAT:
            case SQL_REAL:
            case SQL_DOUBLE:
                return 23;
            case SQL_NUMERIC:
            case SQL_DECIMAL: {
                // Digits plus a sign, plus a decimal point when the scale is above zero:
                // DECIMAL(10,2) gives 12 and DECIMAL(10,0) gives 11.
                long size = precision + 1 + (scale > 0 ? 1 : 0);
                return size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
            }
            case SQL_BOOLEAN:
                return 5;
            case SQL_DATE:
                return 10;
            case SQL_TIME:
                // Date-time sizes add the scale digits and their point only when the scale is
                // above zero: TIME(0) gives 8 and TIME(3) gives 12.
                return 8 + (scale > 0 ? scale + 1 : 0);
            case SQL_TIME_WITH_TIME_ZONE:
                return 14 + (scale > 0 ? scale + 1 : 0);
            case SQL_TIMESTAMP:
                // TIMESTAMP(6) gives 19 + 7 = 26.
                return 19 + (scale > 0 ? scale + 1 : 0);
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return 25 + (scale > 0 ? scale + 1 : 0);
            default: {
                // Binary strings other than BIT show two hex digits per byte, so VARBINARY(16)
                // gives 32, while BIT(8) shows one character per bit and stays 8.
                long size = typeFamily == FAMILY_BINARY && typeCode != SQL_BIT && typeCode != SQL_BIT_VARYING
                        ? precision * 2 : precision;
                // Without a declared length, character and binary types are unbounded, while other
                // unlisted types such as OTHER or intervals fall back to 16.
                if (size <= 0) {
                    return typeFamily == FAMILY_CHARACTER || typeFamily == FAMILY_BINARY ? Integer.MAX_VALUE : 16;
                }
                return size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
            }
        }
    }

    /**
     * The SQL name of the type, such as VARCHAR or DECIMAL.
     */
    public String getNameString() {
        switch (typeCode) {
            case SQL_ALL_TYPES:
                return "NULL";
            case SQL_CHAR:
                return "CHARACTER";
            case SQL_NUMERIC:
                return "NUMERIC";
            case SQL_DECIMAL:
                return "DECIMAL";
            case SQL_INTEGER:
                return "INTEGER";
            case SQL_SMALLINT:
                return "SMALLINT";
            case TINYINT:
                return "TINYINT";
            case SQL_FLOAT:
                return "FLOAT";
            case SQL_REAL:
                return "REAL";
            case SQL_DOUBLE:
                return "DOUBLE";
            case SQL_VARCHAR:
                return "VARCHAR";
            case LONGVARCHAR:
                return "LONGVARCHAR";
            case NVARCHAR:
                return "NVARCHAR";
            case SQL_VARCHAR_IGNORECASE:
                return "VARCHAR_IGNORECASE";
            case SQL_CLOB:
                return "CLOB";
            case SQL_BIT:
                return "BIT";
            case SQL_BIT_VARYING:
                return "BIT VARYING";
            case SQL_BOOLEAN:
                return "BOOLEAN";
            case SQL_BIGINT:
                return "BIGINT";
            case SQL_BINARY:
                return "BINARY";
            case SQL_VARBINARY:
                return "VARBINARY";
            case LONGVARBINARY:
                return "LONGVARBINARY";
            case SQL_BLOB:
                return "BLOB";
            case SQL_DATE:
                return "DATE";
            case SQL_TIME:
                return "TIME";
            case SQL_TIMESTAMP:
                return "TIMESTAMP";
            case SQL_TIME_WITH_TIME_ZONE:
                return "TIME WITH TIME ZONE";
            case SQL_TIMESTAMP_WITH_TIME_ZONE:
                return "TIMESTAMP WITH TIME ZONE";
            case SQL_ARRAY:
                return "ARRAY";
            case SQL_ROW:
                return "ROW";
            default:
                // Unlisted codes are named by family, so UDT and every unlisted code outside 101
                // to 113 read as OTHER.
                if (typeFamily == FAMILY_INTERVAL) {
                    return "INTERVAL";
                }
                return "OTHER";
        }
    }

    /**
     * The id of the data source type this type was made for.
     */
    public int getNativeTypeId() {
        return typeId;
    }

    /**
     * Intervals count as signed along with numbers; every other family, boolean included, is
     * unsigned.
     */
    public boolean isSigned() {
        return typeFamily == FAMILY_NUMBER || typeFamily == FAMILY_INTERVAL;
    }

    /**
     * True for the long and large object types, whose values JDBC may send as streams.
     */
    public boolean isLongType() {
        // Only these four codes qualify; a VARCHAR or VARBINARY of any declared length returns
        // false.
        switch (typeCode) {
            case LONGVARCHAR:
            case LONGVARBINARY:
            case SQL_CLOB:
            case SQL_BLOB:
                return true;
            default:
                return false;
        }
    }

    /**
     * CLOB, NVARCHAR and VARCHAR_IGNORECASE also answer true, because familyOf puts them in the
     * character family.
     */
    public boolean isCharacterType() {
        return typeFamily == FAMILY_CHARACTER;
    }

    /**
     * The collation (case flag) of a character type; null for other types.
     */
    public abstract TypeConstants getCollation();

    @Override
    public String toString() {
        // Character and binary types show a length only when one is declared, e.g. VARCHAR(20) but
        // plain VARCHAR for precision 0; NUMERIC and DECIMAL always show precision and scale, e.g.
        // DECIMAL(10,2), and every other type shows its name only.
        StringBuilder b = new StringBuilder(getNameString());
        if (typeFamily == FAMILY_CHARACTER || typeFamily == FAMILY_BINARY) {
            if (precision > 0) {
                b.append('(').append(precision).append(')');
            }
        } else if (typeCode == SQL_NUMERIC || typeCode == SQL_DECIMAL) {
            b.append('(').append(precision).append(',').append(scale).append(')');
        }
        return b.toString();
    }
}
