/*
 * Defines the SQL column types as enum constants. Each constant carries a sqlType code, a vendor
 * type number, a precision, a group number, a one-letter type code and a value converter. During
 * class initialization two lookup maps are filled: one from sqlType code to constant, and one from
 * vendor type back to a code, which registerVendorType can later extend or overwrite. A third
 * table, keyed by pairs of constant ordinals, names the type two differing types widen to.
 * commonType reads that table and returns VarChar when a pair is absent. Declaration order
 * matters, because isComposite and the public ordinal constants both depend on it.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.convert.BinaryConverter;
import com.ellefen.phoenix6_00_1327.convert.BooleanConverter;
import com.ellefen.phoenix6_00_1327.convert.DateConverter;
import com.ellefen.phoenix6_00_1327.convert.DecimalConverter;
import com.ellefen.phoenix6_00_1327.convert.DoubleConverter;
import com.ellefen.phoenix6_00_1327.convert.GuidConverter;
import com.ellefen.phoenix6_00_1327.convert.IntegerConverter;
import com.ellefen.phoenix6_00_1327.convert.LongConverter;
import com.ellefen.phoenix6_00_1327.convert.ObjectConverter;
import com.ellefen.phoenix6_00_1327.convert.StringConverter;
import com.ellefen.phoenix6_00_1327.convert.TimeConverter;
import com.ellefen.phoenix6_00_1327.convert.TimestampConverter;
import com.ellefen.phoenix6_00_1327.convert.ValueConverter;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants declared before Simple count as composite and all the rest as simple, so a new
 * composite type must go above Simple and a new scalar type below it. Each constant's arguments
 * follow the constructor order sqlType, vendorType, precision, group, typeCode, converter. For
 * example, BigInt(25, -5, 19, 4, ...) gives sqlType 25, vendor type -5, precision 19 and group 4.
 */
public enum SqlType implements SqlTypes {
	/**
	 * Ordinals 0 to 6, Row through Map, are the composite types, and the static block registers
	 * none of them by code. Row, Tuple, Set and Map carry sqlType and vendor type 0, while UDT,
	 * Variant and List have their own codes.
	 */
	Row(0, 0, 0, 8, 'R', ObjectConverter.getInstance()),
		UDT(17, 2002, 0, 8, 'U', ObjectConverter.getInstance()),
		Variant(-150, 2002, 0, 8, 'V', ObjectConverter.getInstance()),
		Tuple(0, 0, 0, 8, 'T', ObjectConverter.getInstance()),
		Set(0, 0, 0, 8, 'S', ObjectConverter.getInstance()),
		List(50, 2003 /*Types.ARRAY*/, 0, 8, 'L', ObjectConverter.getInstance()),
		Map(0, 0, 0, 8, 'M', ObjectConverter.getInstance()),
				/**
				 * Simple has ordinal 7, the boundary isComposite compares against, so Simple and
				 * Position (ordinal 8) are themselves simple.
				 */
				Simple(0, 0, 0, 8, '*', ObjectConverter.getInstance()),
				Position(0, 0, 0, 3, 'P', ObjectConverter.getInstance()),
			BigInt(25, -5, 19, 4, 'l', LongConverter.getInstance()),
			Binary(60, -2, 0, 5, 'x', BinaryConverter.getInstance()),
			Bit(14, -7, 0, 5, 'x', BinaryConverter.getInstance()),
			Blob(30, 2004 /*Types.BLOB*/, 0, 5, 'x', BinaryConverter.getInstance()),
			/**
			 * Boolean has precision 1, which is positive, so getPrecisionKind reports it as fixed
			 * precision (kind 3).
			 */
			Boolean(16, 16, 1, 1, 'b', BooleanConverter.getInstance()),
			Char(1, 1, 0, 8, 'c', ObjectConverter.getInstance()),
			Clob(40, 2005 /*Types.CLOB*/, 0, 8, 'c', ObjectConverter.getInstance()),
			Date(91, 91, 0, 7, 'd', DateConverter.getInstance()),
			/**
			 * Decimal and Numeric use Integer.MIN_VALUE as their precision, the sentinel that
			 * getPrecisionKind reports as kind 1. The class is written java.lang.Integer because
			 * inside this enum the simple name Integer is read as the constant Integer, which
			 * obscures the type name.
			 */
			Decimal(3, 3, java.lang.Integer.MIN_VALUE, 0, 'n', DecimalConverter.getInstance()),
			Double(8, 8, 15, 2, 'e', DoubleConverter.getInstance()),
			Float(6, 6, 15, 2, 'f', DoubleConverter.getInstance()),
			/**
			 * GUID shares sqlType 1 and vendor type 1 with Char, but the static block registers
			 * GUID under code -11. So forSqlType(1) returns Char and forSqlType(-11) returns GUID.
			 */
			GUID(1, 1, 36, 8, 'c', GuidConverter.getInstance()),
			Integer(4, 4, 10, 3, 'i', IntegerConverter.getInstance()),
			IntervalDay(103, 103, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalDayToHour(108, 108, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalDayToMinute(109, 109, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalDayToSecond(110, 110, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalHour(104, 104, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalHourToMinute(111, 111, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalHourToSecond(112, 112, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalMinute(105, 105, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalMinuteToSecond(113, 113, 0, 9, 'v', ObjectConverter.getInstance()),
			/**
			 * Every interval constant uses type code 'v'. The year and month forms carry group 10,
			 * while the day, hour, minute and second forms carry group 9.
			 */
			IntervalMonth(102, 102, 0, 10, 'v', ObjectConverter.getInstance()),
			IntervalSecond(106, 106, 0, 9, 'v', ObjectConverter.getInstance()),
			IntervalYear(101, 101, 0, 10, 'v', ObjectConverter.getInstance()),
			IntervalYearToMonth(107, 107, 0, 10, 'v', ObjectConverter.getInstance()),
			LongVarBinary(-4, -4, 0, 5, 'x', BinaryConverter.getInstance()),
			LongVarChar(-1, -1, 0, 8, 'c', ObjectConverter.getInstance()),
			/**
			 * commonType treats Null as neutral and returns the other argument whenever one side
			 * is Null. Null is also the only constant registered under code 0, so forSqlType(0)
			 * yields Null.
			 */
			Null(0, 0, 0, 8, ' ', ObjectConverter.getInstance()),
			NVarChar(-9, -9, 0, 8, 'c', ObjectConverter.getInstance()),
			Numeric(2, 2, java.lang.Integer.MIN_VALUE, 0, 'n', ObjectConverter.getInstance()),
			Real(7, 7, 15, 2, 'f', ObjectConverter.getInstance()),
			SmallInt(5, 5, 5, 3, 's', ObjectConverter.getInstance()),
			Time(92, 92, 0, 6, 't', TimeConverter.getInstance()),
			TimeWithTimeZone(94, 2013 /*Types.TIME_WITH_TIMEZONE*/, 0, 6, 't', TimeConverter.getInstance()),
			Timestamp(93, 93, 0, 7, 'z', TimestampConverter.getInstance()),
			TimestampWithTimeZone(95, 2014 /*Types.TIMESTAMP_WITH_TIMEZONE*/, 0, 7, 'z', TimestampConverter.getInstance()),
			TinyInt(-6, -6, 3, 3, 'a', ObjectConverter.getInstance()),
			VarBinary(61, -3, 0, 5, 'x', BinaryConverter.getInstance()),
			/**
			 * VarChar is the only constant given StringConverter, and it is the type commonType
			 * returns for any pair missing from the conversion table.
			 */
			VarChar(12, 12, 0, 8, 'c', StringConverter.getInstance()),
			/**
			 * VarCharIgnoreCase shares vendor type 12 with VarChar, so after class initialization
			 * codeByVendorType holds only one of their codes, 12 or 100.
			 */
			VarCharIgnoreCase(100, 12, 0, 8,	'c', ObjectConverter.getInstance());

	/**
	 * Each constant is the ordinal of the same-named type, set during class initialization after
	 * all enum constants exist. With the present declaration order rowOrdinal is 0, simpleOrdinal
	 * 7, bigIntOrdinal 9 and varCharIgnoreCaseOrdinal 49. Inserting or moving any constant shifts
	 * these values.
	 */
	public static final int rowOrdinal = Row.ordinal();
	public static final int udtOrdinal = UDT.ordinal();
	public static final int variantOrdinal = Variant.ordinal();
	public static final int tupleOrdinal = Tuple.ordinal();
	/**
	 * The alias fields copy the value of the field they name, so tupleOrdinalAlias always equals
	 * tupleOrdinal; the same holds for the map, bigInt and varCharIgnoreCase aliases.
	 */
	public static final int tupleOrdinalAlias = tupleOrdinal;
	public static final int setOrdinal = Set.ordinal();
	public static final int listOrdinal = List.ordinal();
	public static final int mapOrdinal = Map.ordinal();
	public static final int mapOrdinalAlias = mapOrdinal;
	public static final int simpleOrdinal = Simple.ordinal();
	public static final int positionOrdinal = Position.ordinal();
	public static final int bigIntOrdinal = BigInt.ordinal();
	public static final int binaryOrdinal = Binary.ordinal();
	public static final int bitOrdinal = Bit.ordinal();
	public static final int blobOrdinal = Blob.ordinal();
	public static final int booleanOrdinal = Boolean.ordinal();
	public static final int charOrdinal = Char.ordinal();
	public static final int clobOrdinal = Clob.ordinal();
	public static final int dateOrdinal = Date.ordinal();
	public static final int decimalOrdinal = Decimal.ordinal();
	public static final int doubleOrdinal = Double.ordinal();
	public static final int floatOrdinal = Float.ordinal();
	public static final int guidOrdinal = GUID.ordinal();
	public static final int integerOrdinal = Integer.ordinal();
	public static final int intervalDayOrdinal = IntervalDay.ordinal();
	public static final int intervalDayToHourOrdinal = IntervalDayToHour.ordinal();
	public static final int intervalDayToMinuteOrdinal = IntervalDayToMinute.ordinal();
	public static final int intervalDayToSecondOrdinal = IntervalDayToSecond.ordinal();
	public static final int intervalHourOrdinal = IntervalHour.ordinal();
	public static final int intervalHourToMinuteOrdinal = IntervalHourToMinute.ordinal();
	public static final int intervalHourToSecondOrdinal = IntervalHourToSecond.ordinal();
	public static final int intervalMinuteOrdinal = IntervalMinute.ordinal();
	public static final int intervalMinuteToSecondOrdinal = IntervalMinuteToSecond.ordinal();
	public static final int intervalMonthOrdinal = IntervalMonth.ordinal();
	public static final int intervalSecondOrdinal = IntervalSecond.ordinal();
	public static final int intervalYearOrdinal = IntervalYear.ordinal();
	public static final int intervalYearToMonthOrdinal = IntervalYearToMonth.ordinal();
	public static final int longVarBinaryOrdinal = LongVarBinary.ordinal();
	public static final int longVarCharOrdinal = LongVarChar.ordinal();
	public static final int nullOrdinal = Null.ordinal();
	public static final int nVarCharOrdinal = NVarChar.ordinal();
	public static final int numericOrdinal = Numeric.ordinal();
	public static final int realOrdinal = Real.ordinal();
	public static final int smallIntOrdinal = SmallInt.ordinal();
	public static final int timeOrdinal = Time.ordinal();
	public static final int timeWithTimeZoneOrdinal = TimeWithTimeZone.ordinal();
	public static final int timestampOrdinal = Timestamp.ordinal();
	public static final int timestampWithTimeZoneOrdinal = TimestampWithTimeZone.ordinal();
	public static final int tinyIntOrdinal = TinyInt.ordinal();
	public static final int varBinaryOrdinal = VarBinary.ordinal();
	public static final int varCharOrdinal = VarChar.ordinal();
	public static final int varCharIgnoreCaseOrdinal = VarCharIgnoreCase.ordinal();
	public static final int bigIntOrdinalAlias = bigIntOrdinal;
	public static final int varCharIgnoreCaseOrdinalAlias = varCharIgnoreCaseOrdinal;


	/**
	 * Code returned by getSqlType. The static block registers each constant in sqlTypeByCode under
	 * this code, except GUID. It need not equal vendorType, as BigInt's 25 against -5 shows.
	 */
	private final int sqlType;
	/**
	 * Vendor type number that codeByVendorType maps back to a sqlType code. It is not unique: UDT
	 * and Variant both hold 2002.
	 */
	private final int vendorType;
	/**
	 * Returned unchanged by getGroup. The declared values run from 0 for Decimal and Numeric up to
	 * 10 for the year-month intervals.
	 */
	private final int group;
	/**
	 * Holds a positive fixed digit count, 0 for no precision, or Integer.MIN_VALUE for variable
	 * precision, as getPrecisionKind reads it.
	 */
	private final int precision;
	/**
	 * One-character code shared by related constants: every interval uses 'v', Binary, Bit, Blob,
	 * LongVarBinary and VarBinary use 'x', and Null uses a space. No lookup by this code exists in
	 * the enum.
	 */
	private final char typeCode;
	/**
	 * Set from each converter class's getInstance. Double and Float are both given
	 * DoubleConverter.getInstance(), and most constants use ObjectConverter.getInstance().
	 */
	private final ValueConverter<?> converter;

	/**
	 * The parameter order puts precision before group, while the assignments below run in a
	 * different order, which has no effect. An edited constant must keep the argument order of
	 * this signature.
	 */
	SqlType(final int sqlType, final int vendorType, final int precision, final int group, final char typeCode,
			final ValueConverter<?> converter) {
		this.sqlType = sqlType;
		this.vendorType = vendorType;
		this.group = group;
		this.precision = precision;
		this.typeCode = typeCode;
		this.converter = converter;
	}

	public int getSqlType() {
		return sqlType;
	}

	public int getVendorType() {
		return vendorType;
	}

	public int getGroup() {
		return group;
	}

	public ValueConverter<?> getConverter() {
		return converter;
	}

	// 1 = variable precision, 3 = fixed precision, 2 = no precision
	public int getPrecisionKind() {
		// Decimal's Integer.MIN_VALUE gives 1, Integer's precision 10 gives 3, and Date's 0 gives
		// 2. A negative value other than the sentinel would also fall through to 2, though no
		// constant declares one.
		if (precision == java.lang.Integer.MIN_VALUE)
			return 1;
		else if (precision > 0)
			return 3;
		else
			return 2;
	}

	/**
	 * Returns the raw field, so for Decimal and Numeric the result is Integer.MIN_VALUE rather
	 * than a digit count; check getPrecisionKind first.
	 */
	public int getPrecision() {
		return precision;
	}

	public char getTypeCode() {
		return typeCode;
	}
	
	public boolean isComposite() {
		// Compares declaration positions. Map (ordinal 6) is composite, while Simple (7), Position
		// (8) and BigInt (9) are not.
		return ordinal() < Simple.ordinal();
	}
	
	/**
	 * Exact complement of isComposite, so Simple and Position count as simple.
	 */
	public boolean isSimple() {
		return !isComposite();
	}

	public static SqlType forSqlType(int sqlType) {
		// Returns null for any unregistered code, such as UDT's 17 or List's 50. Code 0 yields
		// Null even though Row, Tuple, Set, Map, Simple and Position also carry sqlType 0. Code 1
		// yields Char, not GUID.
		return sqlTypeByCode.get(sqlType);
	}

	public static int vendorTypeToCode(final int vendorType) {
		// The map value is unboxed to int, so a vendor type with no entry throws
		// NullPointerException instead of returning a default. For example, vendorTypeToCode(-5)
		// returns 25, BigInt's code, because only BigInt declares vendor type -5.
		return codeByVendorType.get(vendorType);
	}

	public static void registerVendorType(final int vendorType, int code) {
		// put replaces any existing mapping, unlike the static block, which keeps the first code
		// it meets. Registering vendor type 12 with code 100 makes vendorTypeToCode(12) return 100
		// from then on. sqlTypeByCode is not touched, so forSqlType is unaffected.
		codeByVendorType.put(vendorType, code);
	}
	
	/**
	 * Field initializers and static blocks run in textual order, so these maps must stay declared
	 * above the blocks that fill them.
	 */
	static final HashMap<Integer, SqlType> sqlTypeByCode =
			new HashMap<Integer, SqlType>();
	static final HashMap<Integer, Integer> codeByVendorType =
			new HashMap<Integer, Integer>();
	static {
		// An enum constructor may not read a non-constant static field, so constants cannot
		// register themselves; this block fills the map once every constant exists. A new constant
		// reachable through forSqlType needs its own line here, and reusing a code already listed
		// would replace that earlier entry.
		sqlTypeByCode.put(BigInt.sqlType, BigInt);
		sqlTypeByCode.put(Binary.sqlType, Binary);
		sqlTypeByCode.put(Bit.sqlType, Bit);
		sqlTypeByCode.put(Blob.sqlType, Blob);
		sqlTypeByCode.put(SqlType.Boolean.sqlType, SqlType.Boolean);
		sqlTypeByCode.put(Char.sqlType, Char);
		sqlTypeByCode.put(Clob.sqlType, Clob);
		sqlTypeByCode.put(Date.sqlType, Date);
		sqlTypeByCode.put(Decimal.sqlType, Decimal);
		sqlTypeByCode.put(Double.sqlType, Double);
		sqlTypeByCode.put(Float.sqlType, Float);
		// GUID is keyed by -11 rather than its sqlType field, since keying it by 1 would replace
		// Char's entry.
		sqlTypeByCode.put(-11, GUID);
		sqlTypeByCode.put(Integer.sqlType, Integer);
		sqlTypeByCode.put(IntervalDay.sqlType, IntervalDay);
		sqlTypeByCode.put(IntervalDayToHour.sqlType, IntervalDayToHour);
		sqlTypeByCode.put(IntervalDayToMinute.sqlType, IntervalDayToMinute);
		sqlTypeByCode.put(IntervalDayToSecond.sqlType, IntervalDayToSecond);
		sqlTypeByCode.put(IntervalHour.sqlType, IntervalHour);
		sqlTypeByCode.put(IntervalHourToMinute.sqlType, IntervalHourToMinute);
		sqlTypeByCode.put(IntervalHourToSecond.sqlType, IntervalHourToSecond);
		sqlTypeByCode.put(IntervalMinute.sqlType, IntervalMinute);
		sqlTypeByCode.put(IntervalMinuteToSecond.sqlType, IntervalMinuteToSecond);
		sqlTypeByCode.put(IntervalMonth.sqlType, IntervalMonth);
		sqlTypeByCode.put(IntervalSecond.sqlType, IntervalSecond);
		sqlTypeByCode.put(IntervalYear.sqlType, IntervalYear);
		sqlTypeByCode.put(IntervalYearToMonth.sqlType, IntervalYearToMonth);
		sqlTypeByCode.put(LongVarBinary.sqlType, LongVarBinary);
		sqlTypeByCode.put(LongVarChar.sqlType, LongVarChar);
		sqlTypeByCode.put(Null.sqlType, Null);
		sqlTypeByCode.put(NVarChar.sqlType, NVarChar);
		sqlTypeByCode.put(Numeric.sqlType, Numeric);
		sqlTypeByCode.put(Real.sqlType, Real);
		sqlTypeByCode.put(SmallInt.sqlType, SmallInt);
		sqlTypeByCode.put(Time.sqlType, Time);
		sqlTypeByCode.put(TimeWithTimeZone.sqlType, TimeWithTimeZone);
		sqlTypeByCode.put(Timestamp.sqlType, Timestamp);
		sqlTypeByCode.put(TimestampWithTimeZone.sqlType, TimestampWithTimeZone);
		sqlTypeByCode.put(TinyInt.sqlType, TinyInt);
		sqlTypeByCode.put(VarBinary.sqlType, VarBinary);
		sqlTypeByCode.put(VarChar.sqlType, VarChar);
		sqlTypeByCode.put(VarCharIgnoreCase.sqlType, VarCharIgnoreCase);
		// the first code found for a vendor type is kept
		for (Map.Entry<Integer, SqlType> entry : sqlTypeByCode.entrySet()) {
			// Which code counts as first depends on HashMap iteration order, which the HashMap
			// contract leaves unspecified. Vendor type 12 is shared by VarChar (12) and
			// VarCharIgnoreCase (100), and vendor type 1 by Char (1) and GUID (-11), so only one
			// code of each pair is kept.
			if (!codeByVendorType.containsKey(entry.getValue().vendorType))
				codeByVendorType.put(entry.getValue().vendorType, entry.getKey());
		}
	}


	/**
	 * Maps a pair of ordinals to the type both values widen to. Every entry is written with the
	 * lower ordinal first, for example (BigInt 9, Integer 21), never (21, 9). Whether commonType
	 * finds an entry when its arguments arrive in the other order depends on how OrderedIntPair
	 * compares pairs.
	 */
	static final HashMap<OrderedIntPair, SqlType> conversionTargets =
			new HashMap<OrderedIntPair, SqlType>();

	static {
		// Pairs of BigInt with Bit, Boolean, Integer, SmallInt or TinyInt widen to BigInt. Lower
		// down, Bit and Boolean paired with a numeric type generally widen to that numeric type,
		// for example (Bit, Integer) gives Integer.
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), SqlType.Bit.ordinal()),
								BigInt);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), SqlType.Boolean.ordinal()),
								BigInt);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), SqlType.Integer.ordinal()),
								BigInt);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), SmallInt.ordinal()),
								BigInt);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), TinyInt.ordinal()),
								BigInt);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), SqlType.Boolean.ordinal()),
								SqlType.Boolean);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), Char.ordinal()),
								Char);
		// BigInt with Decimal, Numeric or any floating type gives Decimal rather than Double.
		// Decimal and Numeric with integer or floating types also settle on Decimal, while Bit or
		// Boolean with Numeric gives Numeric instead.
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), Decimal.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), Double.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), Float.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), Numeric.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), Real.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), Decimal.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), Decimal.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), Double.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), Float.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), SqlType.Integer.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), Numeric.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), Real.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), SmallInt.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), TinyInt.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), Numeric.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), Numeric.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), Numeric.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Numeric.ordinal(), Real.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Numeric.ordinal(), SmallInt.ordinal()),
								Decimal);
		conversionTargets.put(new OrderedIntPair(Numeric.ordinal(), TinyInt.ordinal()),
								Decimal);
		// Double absorbs Float, Real and the narrower integer types. (Float, Integer) and
		// (Integer, Real) also widen to Double rather than to either input.
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), Double.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), Double.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), Float.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), SqlType.Integer.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), Real.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), SmallInt.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), TinyInt.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), SqlType.Integer.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), Real.ordinal()),
								Double);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), Float.ordinal()),
								Float);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), Float.ordinal()),
								Float);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), Real.ordinal()),
								Float);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), SmallInt.ordinal()),
								Float);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), TinyInt.ordinal()),
								Float);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), SqlType.Integer.ordinal()),
								SqlType.Integer);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), SqlType.Integer.ordinal()),
								SqlType.Integer);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), SmallInt.ordinal()),
								SqlType.Integer);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), TinyInt.ordinal()),
								SqlType.Integer);
		// Pairs made only of binary types stay LongVarBinary. By contrast, the entries below that
		// pair a numeric, character or temporal type with LongVarBinary give LongVarChar.
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), LongVarBinary.ordinal()),
								LongVarBinary);
		conversionTargets.put(new OrderedIntPair(Binary.ordinal(), LongVarBinary.ordinal()),
								LongVarBinary);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), VarBinary.ordinal()),
								LongVarBinary);
		// Most types paired with LongVarBinary or LongVarChar give LongVarChar. That includes
		// (LongVarBinary, LongVarChar) itself and (LongVarChar, VarChar).
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Binary.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Char.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Char.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Date.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Date.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(GUID.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(GUID.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDay.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDay.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToHour.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToHour.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToMinute.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToMinute.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToSecond.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToSecond.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHour.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHour.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHourToMinute.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHourToMinute.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHourToSecond.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHourToSecond.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMinute.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMinute.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMinuteToSecond.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMinuteToSecond.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMonth.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMonth.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalYear.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalYear.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalYearToMonth.ordinal(), LongVarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalYearToMonth.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), LongVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), NVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), Numeric.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), Real.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), SmallInt.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), Time.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), TimeWithTimeZone.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), Timestamp.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), TimestampWithTimeZone.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), TinyInt.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), VarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarBinary.ordinal(), VarCharIgnoreCase.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), NVarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), Numeric.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), Real.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), SmallInt.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), Time.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), TimeWithTimeZone.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), Timestamp.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), TimestampWithTimeZone.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), TinyInt.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), VarBinary.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), VarChar.ordinal()),
								LongVarChar);
		conversionTargets.put(new OrderedIntPair(LongVarChar.ordinal(), VarCharIgnoreCase.ordinal()),
								LongVarChar);
		// NVarChar is the result for numeric, date, interval, time and GUID types paired with it.
		// (LongVarBinary, NVarChar) and (LongVarChar, NVarChar) above give LongVarChar instead.
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(Date.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(GUID.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDay.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToHour.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToMinute.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalDayToSecond.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHour.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHourToMinute.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalHourToSecond.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMinute.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMinuteToSecond.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalMonth.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalYear.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(IntervalYearToMonth.ordinal(), NVarChar.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), Numeric.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), Real.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), SmallInt.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), Time.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), TimeWithTimeZone.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), Timestamp.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), TimestampWithTimeZone.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), TinyInt.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(NVarChar.ordinal(), VarBinary.ordinal()),
								NVarChar);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), Numeric.ordinal()),
								Numeric);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), Numeric.ordinal()),
								Numeric);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), Real.ordinal()),
								Real);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), Real.ordinal()),
								Real);
		conversionTargets.put(new OrderedIntPair(Real.ordinal(), SmallInt.ordinal()),
								Real);
		conversionTargets.put(new OrderedIntPair(Real.ordinal(), TinyInt.ordinal()),
								Real);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), SmallInt.ordinal()),
								SmallInt);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), SmallInt.ordinal()),
								SmallInt);
		conversionTargets.put(new OrderedIntPair(SmallInt.ordinal(), TinyInt.ordinal()),
								SmallInt);
		// Date paired with either timestamp type yields that timestamp type. (Date, Time) has no
		// entry, so commonType falls back to VarChar for it.
		conversionTargets.put(new OrderedIntPair(Date.ordinal(), Timestamp.ordinal()),
								Timestamp);
		conversionTargets.put(new OrderedIntPair(Date.ordinal(), TimestampWithTimeZone.ordinal()),
								TimestampWithTimeZone);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), TinyInt.ordinal()),
								TinyInt);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), TinyInt.ordinal()),
								TinyInt);
		// VarCharIgnoreCase is the result for each type listed with it here. (VarChar,
		// VarCharIgnoreCase) has no entry, so commonType returns VarChar for that pair.
		conversionTargets.put(new OrderedIntPair(BigInt.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Binary.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Bit.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(SqlType.Boolean.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Date.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Decimal.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Double.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Float.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(GUID.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(SqlType.Integer.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalDay.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalDayToHour.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalDayToMinute.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalDayToSecond.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalHour.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalHourToMinute.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalHourToSecond.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalMinute.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalMinuteToSecond.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalMonth.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalYear.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(IntervalYearToMonth.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Numeric.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Real.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(SmallInt.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Time.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(TimeWithTimeZone.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(Timestamp.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(TimestampWithTimeZone.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(TinyInt.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
		conversionTargets.put(new OrderedIntPair(VarBinary.ordinal(), VarCharIgnoreCase.ordinal()),
								VarCharIgnoreCase);
	}
	
	/**
	 * A Java null argument is not treated like SqlType.Null. If the other argument is SqlType.Null
	 * the method returns null; otherwise it reaches ordinal() and throws NullPointerException.
	 */
	public static SqlType commonType(SqlType type1, SqlType type2) {	
		// Checking Null before comparing ordinals makes commonType(Null, Null) return Null, and
		// commonType(Null, Date) return Date.
		if (type2 == SqlType.Null) {
			return type1;
		}
		if (type1 == SqlType.Null) {
			return type2;
		}
		if (type1.ordinal() == type2.ordinal()) {
			return type1;
		}
		
		// Worked example: commonType(BigInt, Integer) looks up (9, 21) and gets BigInt.
		// commonType(Date, Integer) looks up (16, 21), finds nothing and returns VarChar.
		final SqlType common = conversionTargets.get(new OrderedIntPair(type1.ordinal(), type2.ordinal()));
		return common == null ? SqlType.VarChar : common;
	}

}
