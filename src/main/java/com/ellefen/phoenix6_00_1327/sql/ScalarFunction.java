/*
 * Looks up built-in scalar functions in a static table that maps each name to a result-type code
 * and an argument signature, then types and evaluates a call entirely inside the engine.
 * newFunction upper-cases the name, finds its entry and builds an instance only when the argument
 * count fits the signature. resolveTypes gives untyped arguments the type of their kind, rejects
 * arguments of the wrong kind and derives the result type from the table code. evaluate reads
 * every argument, dispatches on the name in compute and converts numeric results to the resolved
 * type. resolveTypes must therefore run first, because IFNULL and SECOND read dataType directly.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.DecimalDataType;
import com.ellefen.phoenix6_00_1327.sql.types.SqlTime;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.IsoFields;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * A built-in scalar function (opType 28, as the keyword functions): the numeric, string, system
 * and time and date functions the driver's DatabaseMetaData announces for the {fn ...} escape.
 * A call of a name that no schema routine has is looked up here. The engine evaluates these
 * itself; they never go to the adapter. A null argument gives null, except for IFNULL and RAND.
 * Result types are those HSQLDB 2.3 gives.
 */
public final class ScalarFunction extends Expression
{
    /**
     * Argument kinds: a number, an integer, a text, a date or timestamp, any date or time value,
     * any value. In a signature '?' makes the arguments after it optional and '*' repeats the
     * kind before it.
     */
    private static final char NUMBER = 'n', INTEGER = 'i', TEXT = 's', DATE = 'd', TIME = 't', ANY = 'a';

    /**
     * Result types beyond the java.sql.Types numbers: the type of the first argument, of the last
     * argument, the common type of the arguments, the first argument's type with the scale the
     * rounding leaves, and the seconds of a timestamp (DECIMAL) or of a time (INTEGER).
     */
    private static final int FIRST = -1001, LAST = -1002, COMMON = -1003, ROUNDED = -1004, SECONDS = -1005;

    /**
     * Maps each upper-case name to an array of {Integer result code, signature String}. It is
     * filled once by the static block below, and a name defined twice keeps its last entry.
     */
    private static final HashMap<String, Object[]> functions = new HashMap<String, Object[]>();

    /**
     * Every name gets its own array holding the same result code and signature.
     */
    private static void define(int result, String signature, String... names)
    {
        for (String name : names)
            functions.put(name, new Object[] { Integer.valueOf(result), signature });
    }

    static
    {
        define(Types.DOUBLE, "n", "ACOS", "ASIN", "ATAN", "COS", "COT", "DEGREES", "EXP", "LOG", "LOG10",
            "RADIANS", "SIN", "SQRT", "TAN");
        define(Types.DOUBLE, "nn", "ATAN2", "POWER");
        define(Types.DOUBLE, "", "PI");
        // "?n" means zero arguments or one number.
        define(Types.DOUBLE, "?n", "RAND");
        define(FIRST, "n", "ABS");
        define(ROUNDED, "n", "CEILING", "FLOOR");
        // One number is required and an integer number of places is optional.
        define(ROUNDED, "n?i", "ROUND", "TRUNCATE");
        define(LAST, "nn", "MOD");
        define(Types.INTEGER, "n", "SIGN");

        define(Types.INTEGER, "s", "ASCII");
        define(Types.VARCHAR, "i", "CHAR", "SPACE");
        // "aa*" requires two arguments of any kind, and any number may follow.
        define(Types.VARCHAR, "aa*", "CONCAT");
        define(Types.INTEGER, "ss", "DIFFERENCE");
        define(Types.VARCHAR, "siis", "INSERT");
        define(FIRST, "s", "LCASE", "UCASE");
        define(Types.VARCHAR, "si", "LEFT", "RIGHT", "REPEAT");
        define(Types.BIGINT, "s", "LENGTH");
        define(Types.BIGINT, "ss?i", "LOCATE");
        define(Types.VARCHAR, "s", "LTRIM", "RTRIM", "SOUNDEX");
        define(Types.VARCHAR, "sss", "REPLACE");
        define(Types.VARCHAR, "si?i", "SUBSTRING");

        define(Types.VARCHAR, "", "DATABASE", "USER");
        // Gives the common type of its non-null arguments.
        define(COMMON, "aa", "IFNULL");

        define(Types.TIME, "", "CURTIME");
        define(Types.VARCHAR, "d", "DAYNAME", "MONTHNAME");
        define(Types.INTEGER, "d", "DAYOFMONTH", "DAYOFWEEK", "DAYOFYEAR", "MONTH", "QUARTER", "WEEK", "YEAR");
        define(Types.INTEGER, "t", "HOUR", "MINUTE");
        define(SECONDS, "t", "SECOND");
    }

    private final String name;
    private final String signature;
    private final int result;

    /**
     * 28 is the op type the class comment names; the definition array is unpacked into the result
     * code and the signature.
     */
    private ScalarFunction(String name, Object[] definition, Expression[] args)
    {
        super(28, args);
        this.name = name;
        this.result = ((Integer) definition[0]).intValue();
        this.signature = (String) definition[1];
    }

    /**
     * The names of the built-in functions, as the catalog's SYSTEM_FUNCTIONS lists them.
     */
    public static String[] getNames()
    {
        // Names come back in HashMap key order, which is unspecified.
        return functions.keySet().toArray(new String[0]);
    }

    /**
     * The built-in function of this name over args, or null when there is none of the name; error
     * 5609 when the number of arguments does not fit.
     */
    static Expression newFunction(String name, Expression[] args)
    {
        // An English locale keeps upper-casing the same under any default locale, so a name such
        // as "sin" always finds SIN.
        String upper = name.toUpperCase(Locale.ENGLISH);
        Object[] definition = functions.get(upper);
        if (definition == null)
            return null;
        String signature = (String) definition[1];
        int optional = signature.indexOf('?');
        // Examples: "n?i" gives required 1 and most 2; "aa*" has no '?', so required is 2 ("aa")
        // and most is unlimited; "?n" gives required 0 and most 1; "" gives 0 and 0.
        int required = optional < 0 ? signature.replace("*", "").length() : optional;
        int most = signature.endsWith("*") ? Integer.MAX_VALUE : signature.replace("?", "").length();
        if (args.length < required || args.length > most)
            throw SqlErrorFactory.buildError(5609, upper);
        return new ScalarFunction(upper, definition, args);
    }

    private char kindOf(int index)
    {
        // Removing '?' leaves only kinds. With a trailing '*', an index past the end is clamped to
        // the character before '*': for "aa*", index 5 becomes min(5,1)=1 and reads 'a'. Without
        // '*', the arity check in newFunction keeps the index in range.
        String kinds = signature.replace("?", "");
        if (kinds.endsWith("*"))
            return kinds.charAt(Math.min(index, kinds.length() - 2));
        return kinds.charAt(index);
    }

    // ------------------------------------------------------------------ types

    /**
     * A parameter argument takes the type of its kind; an argument of another kind is error 5563.
     */
    @Override
    public void resolveTypes(ConnectionContext context, Expression parent)
    {
        // Each argument is resolved, with this call as its parent, before its type is read.
        for (int i = 0; i < nodes.length; i++)
        {
            Expression arg = nodes[i];
            arg.resolveTypes(context, this);
            char kind = kindOf(i);
            ColumnDescriptor type = arg.getDataType();
            // An untyped argument takes DECIMAL for a number, INTEGER for an integer, TIMESTAMP
            // for a date or time, and VARCHAR for text or any value; both dataType and columnType
            // are set.
            if (type == null)
            {
                int sqlType = kind == NUMBER ? Types.DECIMAL : kind == INTEGER ? Types.INTEGER
                    : kind == DATE || kind == TIME ? Types.TIMESTAMP : Types.VARCHAR;
                arg.dataType = ColumnDescriptor.forSqlType(sqlType);
                arg.columnType = arg.dataType;
            }
            else if (!isNull(arg) && !(kind == NUMBER || kind == INTEGER ? type.isNumeric()
                : kind == TEXT ? type.isCharacter()
                : kind == DATE ? type.isDateTime() && !isTime(type)
                : kind == TIME ? type.isDateTime() : true))
            {
                throw SqlErrorFactory.createErrorByCode(5563);
            }
        }

        // This must come after the loop, because the FIRST, LAST, COMMON, ROUNDED and SECONDS
        // cases read the argument types.
        dataType = resultType();
        columnType = dataType;
    }

    /**
     * An argument of op type 1 with no value passes any kind check and is skipped when the common
     * type is formed.
     */
    private static boolean isNull(Expression e)
    {
        return e.opType == 1 && e.value == null;
    }

    /**
     * Compares type codes with the TIME and TIME WITH TIME ZONE descriptors, so DATE kinds exclude
     * both.
     */
    private static boolean isTime(ColumnDescriptor type)
    {
        return type.typeCode == ColumnDescriptor.forSqlType(Types.TIME).typeCode
            || type.typeCode == ColumnDescriptor.forSqlType(Types.TIME_WITH_TIMEZONE).typeCode;
    }

    private ColumnDescriptor resultType()
    {
        switch (result)
        {
        case FIRST:
            // FIRST is used only with signatures that require one argument, so nodes[0] exists.
            return nodes[0].getDataType();
        case LAST:
            return nodes[nodes.length - 1].getDataType();
        case COMMON:
        {
            // IFNULL(NULL, 5) skips the null and takes the type of 5; if every argument is null,
            // the result is VARCHAR.
            ColumnDescriptor type = null;
            for (Expression arg : nodes)
                if (!isNull(arg))
                    type = type == null ? arg.getDataType() : ColumnDescriptor.getAggregateType(type, arg.getDataType());
            return type == null ? ColumnDescriptor.VARCHAR : type;
        }
        case ROUNDED:
        {
            // a decimal keeps the places the rounding leaves: none without a second argument, the
            // given count (at most its own scale) when it is a constant
            ColumnDescriptor type = nodes[0].getDataType();
            // Non-numeric types, non-decimal radixes and scale-0 types are returned unchanged.
            if (!type.isNumeric() || type.getRadix() != 10 || type.getScale() == 0)
                return type;
            int scale = type.getScale();
            // For DECIMAL(10,4): FLOOR gives scale 0, ROUND(x,2) with a constant gives 2,
            // ROUND(x,7) gives min(4,7)=4, ROUND(x,-1) gives 0, and a non-constant second argument
            // keeps 4.
            if (nodes.length == 1)
                scale = 0;
            else if (nodes[1].opType == 1 && nodes[1].value instanceof Number)
                scale = Math.max(0, Math.min(scale, ((Number) nodes[1].value).intValue()));
            return DecimalDataType.create(Types.DECIMAL, type.getPrecision(), scale, -1);
        }
        case SECONDS:
            // A TIME argument gives whole seconds as INTEGER; anything else gives DECIMAL(15,6) to
            // hold microseconds.
            return isTime(nodes[0].getDataType()) ? ColumnDescriptor.forSqlType(Types.INTEGER)
                : DecimalDataType.create(Types.DECIMAL, 15, 6, -1);
        default:
            // VARCHAR uses the shared descriptor; other codes are built from the java.sql.Types
            // number.
            return result == Types.VARCHAR ? ColumnDescriptor.VARCHAR : ColumnDescriptor.forSqlType(result);
        }
    }

    // ------------------------------------------------------------------ evaluation

    @Override
    public Object evaluate(ConnectionContext context)
    {
        // Arguments are evaluated left to right, and the first null stops the loop, so later
        // arguments are not evaluated.
        Object[] v = new Object[nodes.length];
        for (int i = 0; i < v.length; i++)
        {
            v[i] = nodes[i].getValue(context);
            if (v[i] == null && !name.equals("IFNULL") && !name.equals("RAND"))
                return null;
        }

        Object value = compute(context, v);
        // For example, Math results come back as double and are converted to DOUBLE, and ABS of a
        // decimal is converted to the argument's own type.
        if (value instanceof Number && dataType != null && dataType.isNumeric())
            return dataType.convertToType(context, value, null);
        return value;
    }

    private Object compute(ConnectionContext context, Object[] v)
    {
        switch (name)
        {
        // numeric
        case "ABS":
            // absExact throws ArithmeticException for Integer.MIN_VALUE or Long.MIN_VALUE instead
            // of returning a negative value.
            if (v[0] instanceof Integer)
                return Integer.valueOf(Math.absExact(((Integer) v[0]).intValue()));
            if (v[0] instanceof Long)
                return Long.valueOf(Math.absExact(((Long) v[0]).longValue()));
            // Doubles use Math.abs; every other value is turned into a BigDecimal first.
            return v[0] instanceof Double ? Double.valueOf(Math.abs(real(v[0]))) : number(v[0]).abs();
        case "ACOS":
            return Math.acos(real(v[0]));
        case "ASIN":
            return Math.asin(real(v[0]));
        case "ATAN":
            return Math.atan(real(v[0]));
        case "ATAN2":
            return Math.atan2(real(v[0]), real(v[1]));
        case "COS":
            return Math.cos(real(v[0]));
        case "COT":
            // In double arithmetic, an argument whose tangent is 0 gives Infinity.
            return 1 / Math.tan(real(v[0]));
        case "DEGREES":
            return Math.toDegrees(real(v[0]));
        case "EXP":
            return Math.exp(real(v[0]));
        case "LOG":
        case "LOG10":
            // A zero or negative argument raises error 3444 before any logarithm is taken.
            if (real(v[0]) <= 0)
                throw SqlErrorFactory.createErrorByCode(3444);
            return name.equals("LOG") ? Math.log(real(v[0])) : Math.log10(real(v[0]));
        case "PI":
            return Math.PI;
        case "POWER":
            return Math.pow(real(v[0]), real(v[1]));
        case "RADIANS":
            return Math.toRadians(real(v[0]));
        case "RAND":
            // A seed builds a fresh Random on each call, so the same seed always returns the same
            // value; no argument or a null seed uses Math.random.
            return v.length == 0 || v[0] == null ? Math.random() : new Random(number(v[0]).longValue()).nextDouble();
        case "SIN":
            return Math.sin(real(v[0]));
        case "SQRT":
            return Math.sqrt(real(v[0]));
        case "TAN":
            return Math.tan(real(v[0]));
        case "SIGN":
            // Either way the result is -1, 0 or 1.
            return Integer.valueOf(v[0] instanceof Double ? (int) Math.signum(real(v[0])) : number(v[0]).signum());
        case "CEILING":
            // CEILING and FLOOR round to zero places.
            return round(v[0], 0, RoundingMode.CEILING);
        case "FLOOR":
            return round(v[0], 0, RoundingMode.FLOOR);
        case "ROUND":
            // A missing places argument means 0.
            return round(v[0], v.length > 1 ? integer(v[1]) : 0, RoundingMode.HALF_UP);
        case "TRUNCATE":
            // DOWN truncates toward zero.
            return round(v[0], v.length > 1 ? integer(v[1]) : 0, RoundingMode.DOWN);
        case "MOD":
        {
            // A zero divisor raises error 3432. BigDecimal.remainder keeps the dividend's sign:
            // MOD(-7,3) is -1.
            BigDecimal divisor = number(v[1]);
            if (divisor.signum() == 0)
                throw SqlErrorFactory.createErrorByCode(3432);
            return number(v[0]).remainder(divisor);
        }

        // string
        case "ASCII":
        {
            // An empty string gives null; otherwise the result is the code of the first UTF-16
            // char.
            String s = text(context, v, 0);
            return s.isEmpty() ? null : Integer.valueOf(s.charAt(0));
        }
        case "CHAR":
        {
            // The code must fit a single char, 0 to 65535.
            int code = integer(v[0]);
            if (code < 0 || code > Character.MAX_VALUE)
                throw SqlErrorFactory.createErrorByCode(3472);
            return String.valueOf((char) code);
        }
        case "CONCAT":
        {
            // Each argument is converted to text; null arguments never reach this point because
            // evaluate returns null first.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < v.length; i++)
                sb.append(text(context, v, i));
            return sb.toString();
        }
        case "DIFFERENCE":
        {
            // the characters the two codes have in common, each counted once
            StringBuilder a = new StringBuilder(soundex(text(context, v, 0)));
            String b = soundex(text(context, v, 1));
            int same = 0;
            for (int i = 0; i < b.length(); i++)
            {
                int at = a.indexOf(b.substring(i, i + 1));
                if (at >= 0)
                {
                    a.setCharAt(at, ' ');
                    same++;
                }
            }
            return Integer.valueOf(same);
        }
        case "INSERT":
        {
            // start is 1-based and may be length+1 to append. INSERT('abcdef',2,3,'XY') keeps "a",
            // adds "XY", skips "bcd" and keeps "ef", giving "aXYef".
            String s = text(context, v, 0);
            int start = integer(v[1]);
            int length = integer(v[2]);
            if (start < 1 || start > s.length() + 1 || length < 0)
                throw SqlErrorFactory.createErrorByCode(3431);
            return s.substring(0, start - 1) + text(context, v, 3) + s.substring(Math.min(s.length(), start - 1 + length));
        }
        case "LCASE":
            // An English locale makes the case mapping independent of the default locale.
            return text(context, v, 0).toLowerCase(Locale.ENGLISH);
        case "UCASE":
            return text(context, v, 0).toUpperCase(Locale.ENGLISH);
        case "LEFT":
        case "RIGHT":
        {
            // n is capped at the length, so RIGHT('abc',5) is 'abc'; a negative n raises error
            // 3431.
            String s = text(context, v, 0);
            int n = integer(v[1]);
            if (n < 0)
                throw SqlErrorFactory.createErrorByCode(3431);
            n = Math.min(n, s.length());
            return name.equals("LEFT") ? s.substring(0, n) : s.substring(s.length() - n);
        }
        case "LENGTH":
            // Counts UTF-16 chars, including trailing spaces.
            return Long.valueOf(text(context, v, 0).length());
        case "LOCATE":
        {
            // The first argument is searched for in the second. A start below 1 counts as 1, and
            // the +1 turns "not found" into 0. LOCATE('b','abcb',3) searches from index 2, finds 3
            // and returns 4.
            int from = v.length > 2 ? Math.max(integer(v[2]) - 1, 0) : 0;
            return Long.valueOf(text(context, v, 1).indexOf(text(context, v, 0), from) + 1);
        }
        case "LTRIM":
        case "RTRIM":
        {
            String s = text(context, v, 0);
            // Only the space character is removed, not tabs or other whitespace.
            int start = 0, end = s.length();
            while (name.equals("LTRIM") && start < end && s.charAt(start) == ' ')
                start++;
            while (name.equals("RTRIM") && end > start && s.charAt(end - 1) == ' ')
                end--;
            return s.substring(start, end);
        }
        case "REPEAT":
        case "SPACE":
        {
            // The count is always the last argument, which for SPACE is the only one.
            int n = integer(v[v.length - 1]);
            if (n < 0)
                throw SqlErrorFactory.createErrorByCode(3472);
            return (name.equals("SPACE") ? " " : text(context, v, 0)).repeat(n);
        }
        case "REPLACE":
        {
            String s = text(context, v, 0);
            String from = text(context, v, 1);
            // An empty search string returns s unchanged, because String.replace with "" would
            // insert the replacement between every char.
            return from.isEmpty() ? s : s.replace(from, text(context, v, 2));
        }
        case "SOUNDEX":
            return soundex(text(context, v, 0));
        case "SUBSTRING":
        {
            // positions before the first character count toward the length, as in SQL
            String s = text(context, v, 0);
            // The end is computed before start is clamped. SUBSTRING('hello',0,3) gives end 3 and
            // start 1, so "he"; SUBSTRING('hello',2) gives "ello"; a start past the end gives "".
            long start = integer(v[1]);
            long end = s.length() + 1;
            if (v.length > 2)
            {
                if (integer(v[2]) < 0)
                    throw SqlErrorFactory.createErrorByCode(3431);
                end = Math.min(end, start + integer(v[2]));
            }
            start = Math.max(start, 1);
            return end <= start ? "" : s.substring((int) start - 1, (int) end - 1);
        }

        // system
        case "DATABASE":
            // The path of the session's database.
            return context.database.path;
        case "USER":
            return context.getUserName();
        case "IFNULL":
        {
            // Takes the first non-null argument and converts it from its own type to the resolved
            // common type; if both are null, the result is null.
            int which = v[0] != null ? 0 : 1;
            return v[which] == null ? null : dataType.convertToType(context, v[which], nodes[which].getDataType());
        }

        // time and date
        case "CURTIME":
        {
            // Adds the default zone's offset, then keeps the seconds since midnight; floorMod
            // keeps the value non-negative. A local time of 90,061,500 ms gives 90061 s, which mod
            // 86400 is 3661, or 01:01:01, and the fraction is dropped.
            long millis = System.currentTimeMillis();
            long local = millis + TimeZone.getDefault().getOffset(millis);
            return new SqlTime((int) Math.floorMod(Math.floorDiv(local, 1000L), 86400L), 0);
        }
        case "DAYNAME":
            // Names are always English, whatever the default locale.
            return dateTime(context, v[0]).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        case "MONTHNAME":
            return dateTime(context, v[0]).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        case "DAYOFMONTH":
            return Integer.valueOf(dateTime(context, v[0]).getDayOfMonth());
        // ISO numbers Monday 1 through Sunday 7, so Monday gives 1%7+1=2 and Sunday gives 0+1=1.
        case "DAYOFWEEK":
            // Sunday is 1
            return Integer.valueOf(dateTime(context, v[0]).getDayOfWeek().getValue() % 7 + 1);
        case "DAYOFYEAR":
            return Integer.valueOf(dateTime(context, v[0]).getDayOfYear());
        case "MONTH":
            return Integer.valueOf(dateTime(context, v[0]).getMonthValue());
        case "QUARTER":
            // Months 1-3 give 1, and month 4 gives (4+2)/3=2.
            return Integer.valueOf((dateTime(context, v[0]).getMonthValue() + 2) / 3);
        case "WEEK":
            // ISO week of the week-based year, so early January days can fall in week 52 or 53.
            return Integer.valueOf(dateTime(context, v[0]).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        case "YEAR":
            return Integer.valueOf(dateTime(context, v[0]).getYear());
        case "HOUR":
            return Integer.valueOf(dateTime(context, v[0]).getHour());
        case "MINUTE":
            return Integer.valueOf(dateTime(context, v[0]).getMinute());
        case "SECOND":
        {
            LocalDateTime t = dateTime(context, v[0]);
            // Scale 0 comes only from the INTEGER result for a TIME argument. Otherwise the
            // nanoseconds are truncated to 6 places: 12.3456789 s becomes 12.345678.
            if (dataType.getScale() == 0)
                return Integer.valueOf(t.getSecond());
            return BigDecimal.valueOf(t.getSecond()).add(BigDecimal.valueOf(t.getNano(), 9)).setScale(6, RoundingMode.DOWN);
        }
        default:
            // Every name in the table has a case above, so this is reached only if a name is added
            // to the table without one.
            throw SqlErrorFactory.createRuntimeException(201, "ScalarFunction");
        }
    }

    private static BigDecimal number(Object value)
    {
        return ValueMath.toDecimal(value);
    }

    private static double real(Object value)
    {
        // Numbers are narrowed directly by Number.doubleValue; other values go through BigDecimal.
        return value instanceof Number ? ((Number) value).doubleValue() : number(value).doubleValue();
    }

    private static int integer(Object value)
    {
        // Numbers are narrowed by Number.intValue, which drops fractions and high bits.
        return value instanceof Number ? ((Number) value).intValue() : number(value).intValue();
    }

    private String text(ConnectionContext context, Object[] v, int index)
    {
        // Strings pass through; other values are converted to VARCHAR from the argument's resolved
        // type.
        if (v[index] instanceof String)
            return (String) v[index];
        return (String) ColumnDescriptor.VARCHAR.convertToType(context, v[index], nodes[index].getDataType());
    }

    /**
     * The fields of a date, time or timestamp value as local date and time; a time is on the first
     * day of 1970.
     */
    private static LocalDateTime dateTime(ConnectionContext context, Object value)
    {
        // Values that are neither kind are converted to TIMESTAMP first.
        if (!(value instanceof DateTimeValue) && !(value instanceof SqlTime))
            value = ColumnDescriptor.forSqlType(Types.TIMESTAMP).convertToType(context, value, null);
        if (value instanceof SqlTime)
        {
            SqlTime t = (SqlTime) value;
            // The zone offset is added and the result wrapped into one day, so the fields read as
            // local time.
            return LocalDateTime.ofEpochSecond(Math.floorMod(t.getSeconds() + t.getZone(), 86400), t.getNanos(), ZoneOffset.UTC);
        }
        DateTimeValue d = (DateTimeValue) value;
        // Adding the offset makes the UTC fields of the result the local wall-clock fields.
        return LocalDateTime.ofEpochSecond(d.getSeconds() + d.getOffsetSeconds(), d.getNanos(), ZoneOffset.UTC);
    }

    /**
     * value rounded to places after the point (before it when negative) in mode; a double is
     * rounded half to even, as a double is rounded to a whole number.
     */
    private static Object round(Object value, int places, RoundingMode mode)
    {
        // The value is scaled by 10^places before rounding: ROUND(2.5) gives rint 2.0, and
        // TRUNCATE(-1.7) takes the ceil branch and gives -1.0.
        if (value instanceof Double)
        {
            double scale = Math.pow(10, places);
            double x = ((Double) value).doubleValue() * scale;
            x = mode == RoundingMode.HALF_UP ? Math.rint(x) : mode == RoundingMode.CEILING ? Math.ceil(x)
                : mode == RoundingMode.FLOOR || x >= 0 ? Math.floor(x) : Math.ceil(x);
            return Double.valueOf(x / scale);
        }
        BigDecimal x = number(value);
        // The scale is never raised, only lowered. ROUND(1.25,1) gives 1.3. ROUND(125,-1) sets
        // scale -1, giving 1.3E+2, and setScale(0) turns that into 130.
        x = x.setScale(Math.min(places, x.scale()), mode);
        return places < 0 ? x.setScale(0) : x;
    }

    /**
     * The four-character sound code of a text: its first letter, then the digits of the following
     * consonants, a letter whose digit equals the one before it (with only H or W between) left
     * out, padded with zeros; "0000" for a text without letters.
     */
    static String soundex(String s)
    {
        // The digit of a letter is the char at its offset from 'A'.
        final String digits = "01230120022455012623010202";
        StringBuilder code = new StringBuilder(4);
        char last = 0;
        for (int i = 0; i < s.length() && code.length() < 4; i++)
        {
            char c = Character.toUpperCase(s.charAt(i));
            // Non-letters are skipped without changing last.
            if (c < 'A' || c > 'Z')
                continue;
            char digit = digits.charAt(c - 'A');
            // The first letter is kept as the letter itself.
            if (code.length() == 0)
                code.append(c);
            else if (digit != '0' && digit != last)
                code.append(digit);
            // H and W leave last unchanged, so equal digits on both sides of them collapse into
            // one. Every other letter updates last, even when its digit '0' was not appended.
            if (c != 'H' && c != 'W')
                last = digit;
        }
        if (code.length() == 0)
            return "0000";
        while (code.length() < 4)
            code.append('0');
        return code.toString();
    }

    // ------------------------------------------------------------------ identity and text

    @Override
    public boolean equals(Object other)
    {
        // Adds the name, so two calls with equal arguments but different functions are not equal.
        return super.equals(other) && name.equals(((ScalarFunction) other).name);
    }

    @Override
    public int hashCode()
    {
        // Mixes in the name so the hash stays consistent with equals.
        return super.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String getSQL()
    {
        // Writes the upper-case name and the arguments as sqlOf renders them, separated by commas
        // without spaces.
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < nodes.length; i++)
        {
            if (i > 0)
                sb.append(',');
            sb.append(sqlOf(nodes[i]));
        }
        return sb.append(')').toString();
    }
}
