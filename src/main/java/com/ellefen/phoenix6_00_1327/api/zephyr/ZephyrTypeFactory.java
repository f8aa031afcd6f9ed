/*
 * Builds the column types of a Zephyr connection from configuration properties. The constructor
 * reads the global *casesensitive switch, then passes each property whose key starts with *type.
 * to parseTypeSpec. parseTypeSpec splits the value into name, kind, size and flags, works out size
 * and scale, and calls the inherited create method that suits the kind, handing it the converter
 * held by the matching TypeKind constant. The flags can also pick the inherited default string,
 * integer and JSON types. createType and newColumn wrap a TypeDefinition in a ZephyrColumnType
 * bound to this factory.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.core.OrderedProperties;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.FlagValue;
import com.ellefen.phoenix6_00_1327.api.type.FlagValues;
import com.ellefen.phoenix6_00_1327.api.type.TypeDefinition;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.BaseHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.DecimalHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.BitHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.BooleanTextHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ByteType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.DateHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.DecimalType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.DoubleType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.EnumType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.FloatType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.FungibleDateHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.GuidHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TextHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.IntType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.JsonHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TextHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.LongType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.BinaryHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TextHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.OpaqueHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.PhpDateHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.PhpDateTimeHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.PhpTimeHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ShortType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.StringValueConverter;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.BinaryHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TimeHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TimestampHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TimestampTextHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.TimestampType;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.UnsignedByteHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.UnsignedIntHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.UnsignedShortHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ValueConverter;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptors;
import com.ellefen.util6_00_000341.TextUtils;

import java.util.Map;

/**
 * Supports the Zephyr type system.
 */
public class ZephyrTypeFactory extends TypeFactory {
	static {
		// forces the SQL type descriptors to be initialized first
		ColumnDescriptor descriptor = ColumnDescriptors.DEFAULT;
	}

	public ZephyrTypeFactory(OrderedProperties eventProperties) {
		// The global switch is the fallback for every spec; an 'i' or 'I' flag in one spec
		// overrides it for that type only.
		boolean bCaseSensitive = TextUtils.isTrue((CharSequence) eventProperties.get("*casesensitive"));
		for (Map.Entry entry : eventProperties.entrySet()) {
			// substring(6) drops exactly the six-character prefix, so key "*type.amount" is parsed
			// with sKey "amount"; the returned column type is not used here.
			if (((String) entry.getKey()).startsWith("*type."))
				parseTypeSpec(bCaseSensitive, ((String) entry.getKey()).substring(6), (String) entry.getValue());
		}
	}

	public ZephyrColumnType newColumn(TypeDefinition index) {
		return new ZephyrColumnType(this, index);
	}

	/**
	 * Maps each kind name allowed in the second field of a spec to the converter given to the
	 * create methods; several kinds share one converter instance, and valueOf accepts only these
	 * exact upper-case spellings.
	 */
	private enum TypeKind {
		BCD(DecimalHandler.DECIMAL_HANDLER),
		BINARY(BinaryHandler.BINARY_HANDLER),
		BIT(BitHandler.BIT_HANDLER),
		BOOLEAN(BooleanTextHandler.BOOLEAN_TEXT_HANDLER),
		CHAR(BaseHandler.BASE_HANDLER),
		DATE(DateHandler.INSTANCE),
		DATETIME(TimestampTextHandler.INSTANCE),
		DECIMAL(DecimalType.INSTANCE),
		ELOQUADATETIME(TimestampType.INSTANCE),
		ENUM(EnumType.INSTANCE),
		FLOAT32(FloatType.INSTANCE),
		FLOAT64(DoubleType.INSTANCE),
		FUNGIBLEDATE(FungibleDateHandler.INSTANCE),
		GUID(GuidHandler.INSTANCE),
		JSON(JsonHandler.INSTANCE),
		LONGSTRING(TextHandler.TEXT_HANDLER),
		LONGVARBINARY(BinaryHandler.BINARY_HANDLER),
		LONGVARCHAR(TextHandler.TEXT_HANDLER),
		PHPDATE(PhpDateHandler.INSTANCE),
		PHPDATETIME(PhpDateTimeHandler.INSTANCE),
		PHPTIME(PhpTimeHandler.INSTANCE),
		SIGNED8(ByteType.BYTE),
		SIGNED16(ShortType.SHORT),
		SIGNED32(IntType.INT),
		SIGNED64(LongType.LONG),
		STRING(StringValueConverter.INSTANCE),
		TIME(TimeHandler.INSTANCE),
		TIMESTAMP(TimestampTextHandler.INSTANCE),
		UNSIGNED8(UnsignedByteHandler.INSTANCE),
		UNSIGNED16(UnsignedShortHandler.INSTANCE),
		UNSIGNED32(UnsignedIntHandler.INSTANCE),
		VARBINARY(TimestampHandler.INSTANCE),
		VARCHAR(OpaqueHandler.INSTANCE),
		VARCHAR_IGNORECASE(TextHandler.TEXT_HANDLER);

		private final ValueConverter<?> type;

		TypeKind(ValueConverter<?> type) {
			this.type = type;
		}

		public ValueConverter<?> getType() {
			return this.type;
		}
	}

	private ZephyrColumnType parseTypeSpec(boolean bCaseSensitive, String sKey, String value) {
		// Tabs are removed everywhere, even inside the name, and the limit of 8 keeps any text
		// after the seventh comma in the last part; a spec with no comma fails on parts[1] with
		// ArrayIndexOutOfBoundsException, and an unknown kind makes valueOf throw
		// IllegalArgumentException.
		String[] parts = value.trim().replace("\t", "").split(",", 8);

		String sName = parts[0].trim();
		TypeKind type = TypeKind.valueOf(parts[1].trim());
		boolean bCaseSensitivity = bCaseSensitive;
		String sFlags = parts.length > 3 ? parts[3] : "";
		// 'i' is tested first, so flags holding both 'i' and 'I' make the type case-insensitive.
		if (sFlags.contains("i"))
			bCaseSensitivity = false;
		else if (sFlags.contains("I"))
			bCaseSensitivity = true;
		// 'l' only matters when the size field is missing or blank, where it raises the default
		// size from 255 to 16777215.
		boolean isLong = sFlags.contains("l");

		int size = 255;
		Integer scale = null;
		// -2 marks a missing third field, kept apart from indexOf's -1, which means the field
		// exists but has no dot.
		int dot = parts.length > 2 ? parts[2].indexOf('.') : -2;
		if ((dot != -2) && (parts[2].trim().length() != 0)) {
			if (dot == -1) {
				// without a dot the number is the fractional-second digits for date-time types and the size otherwise
				int fraction = parts[2].trim().equalsIgnoreCase("MAX") ? (1 << 24) - 1 : Integer.parseInt(parts[2].trim());
				switch (type) {
				case BCD:
				case DECIMAL:
					size = fraction;
					break;

				case DATETIME:
				case ELOQUADATETIME:
				case PHPDATETIME:
				case TIMESTAMP:
					// Size counts characters of the text form: 19 without a fraction, otherwise 19
					// plus a point plus the digits, so a fraction of 3 gives 23.
					size = fraction == 0 ? 19 : 20 + fraction;
					scale = fraction;
					break;

				case PHPTIME:
				case TIME:
					// Times follow the same rule: 8 characters without a fraction, and a fraction
					// of 3 gives 9 + 3 = 12.
					size = fraction == 0 ? 8 : 9 + fraction;
					scale = fraction;
					break;

					default:
						size = fraction;
						break;
				}
			}
			else {
				// "10.2" gives size 10 and, for BCD and DECIMAL only, scale 2; for other kinds the
				// digits after the dot are ignored and scale stays null, so date-time kinds later
				// take scale 3.
				size = Integer.parseInt(parts[2].substring(0, dot).trim());
				scale = type == TypeKind.BCD  ||  type == TypeKind.DECIMAL ? Integer.parseInt(parts[2].substring(dot + 1).trim()) : null;
			}
		}
		else {
			// Reached when the third field is missing or blank.
			size = isLong ? (1 << 24) - 1 : 255;
		}

		// The flag records insensitivity, so it holds the true value when case sensitivity is off.
		FlagValue insensitive = bCaseSensitivity ? FlagValues.getFalseValue() : FlagValues.getTrueValue();
		int index = this.getCount();

		ZephyrColumnType columnType;
		switch (type) {
		case DATETIME:
			// Date-time and time kinds given no fraction digit count get scale 3.
			columnType = (ZephyrColumnType) createTimestampWithTimeZoneType(index, sKey, sName, type.getType(), scale == null ? 3 : scale, value);
			break;

		case ELOQUADATETIME:
			columnType = (ZephyrColumnType) createTimestampType(index, sKey, sName, type.getType(), scale == null ? 3 : scale, value);
			break;

		case PHPDATETIME:
			columnType = (ZephyrColumnType) createTimestampType(index, sKey, sName, type.getType(), scale == null ? 3 : scale, value);
			break;

		case TIMESTAMP:
			columnType = (ZephyrColumnType) createTimestampType(index, sKey, sName, type.getType(), scale == null ? 3 : scale, value);
			break;

		case PHPTIME:
			columnType = (ZephyrColumnType) createTimeType(index, sKey, sName, type.getType(), scale == null ? 3 : scale, value);
			break;

		case TIME:
			columnType = (ZephyrColumnType) createTimeType(index, sKey, sName, type.getType(), scale == null ? 3 : scale, value);
			break;

		case BCD:
			// Decimal kinds given no scale get 0, so a size field of "12" yields size 12 and scale
			// 0.
			columnType = (ZephyrColumnType) createDecimalType(index, sKey, sName, type.getType(), size, scale == null ? 0 : scale.intValue(), value);
			break;

		case DECIMAL:
			columnType = (ZephyrColumnType) createDecimalType(index, sKey, sName, type.getType(), size, scale == null ? 0 : scale.intValue(), value);
			break;

		case BINARY:
			columnType = (ZephyrColumnType) createBinaryType(index, sKey, sName, (com.ellefen.phoenix6_00_1327.api.type.ValueConverter) type.getType(), (long) size, value);
			break;

		case LONGVARBINARY:
			columnType = (ZephyrColumnType) createBinaryType(index, sKey, sName, (com.ellefen.phoenix6_00_1327.api.type.ValueConverter) type.getType(), (long) size, value);
			break;

		case VARBINARY:
			columnType = (ZephyrColumnType) createVarBinaryType(index, sKey, sName, type.getType(), size, value);
			break;

		case BIT:
			columnType = (ZephyrColumnType) createBitType(index, sKey, sName, type.getType(), value);
			break;

		case BOOLEAN:
			columnType = (ZephyrColumnType) createBooleanType(index, sKey, sName, type.getType(), value);
			break;

		case CHAR:
			// Character kinds receive the case flag worked out above and the size from the third
			// field or the 255 / 16777215 default.
			columnType = (ZephyrColumnType) createCharType(index, sKey, sName, type.getType(), insensitive, size, value);
			break;

		case DATE:
			columnType = (ZephyrColumnType) createDateType(index, sKey, sName, type.getType(), value);
			break;

		case FUNGIBLEDATE:
			columnType = (ZephyrColumnType) createDateType(index, sKey, sName, type.getType(), value);
			break;

		case PHPDATE:
			columnType = (ZephyrColumnType) createDateType(index, sKey, sName, type.getType(), value);
			break;

		case ENUM:
			columnType = (ZephyrColumnType) createVarCharType(index, sKey, sName, type.getType(), insensitive, size, value);
			break;

		case JSON:
			// JSON always passes the false value, so it stays case-sensitive whatever the flags
			// say.
			columnType = (ZephyrColumnType) createVarCharType(index, sKey, sName, type.getType(), FlagValues.getFalseValue(), size, value);
			break;

		case LONGSTRING:
			columnType = (ZephyrColumnType) createVarCharType(index, sKey, sName, type.getType(), insensitive, size, value);
			break;

		case LONGVARCHAR:
			columnType = (ZephyrColumnType) createLongVarCharType(index, sKey, sName, type.getType(), insensitive, size, value);
			break;

		case STRING:
			columnType = (ZephyrColumnType) createVarCharType(index, sKey, sName, type.getType(), insensitive, size, value);
			break;

		case VARCHAR:
			columnType = (ZephyrColumnType) createVarCharType(index, sKey, sName, type.getType(), insensitive, size, value);
			break;

		case FLOAT32:
			columnType = (ZephyrColumnType) createDoubleType(index, sKey, sName, type.getType(), value);
			break;

		case FLOAT64:
			columnType = (ZephyrColumnType) createDoubleType(index, sKey, sName, type.getType(), value);
			break;

		case GUID:
			// GUID ignores the size field and always uses 16 bytes.
			columnType = (ZephyrColumnType) createBinaryType(index, sKey, sName, type.getType(), 16L, value);
			break;

		case SIGNED8:
			columnType = (ZephyrColumnType) createTinyIntType(index, sKey, sName, type.getType(), value);
			break;

		case SIGNED16:
			columnType = (ZephyrColumnType) createSmallIntType(index, sKey, sName, type.getType(), value);
			break;

		case UNSIGNED8:
			// Unsigned kinds take the next wider signed type so their full range fits: 0..255
			// needs 16 signed bits, 0..65535 needs 32, 0..4294967295 needs 64.
			columnType = (ZephyrColumnType) createSmallIntType(index, sKey, sName, type.getType(), value);
			break;

		case SIGNED32:
			columnType = (ZephyrColumnType) createIntegerType(index, sKey, sName, type.getType(), value);
			break;

		case UNSIGNED16:
			columnType = (ZephyrColumnType) createIntegerType(index, sKey, sName, type.getType(), value);
			break;

		case SIGNED64:
			columnType = (ZephyrColumnType) createBigIntType(index, sKey, sName, type.getType(), value);
			break;

		case UNSIGNED32:
			columnType = (ZephyrColumnType) createBigIntType(index, sKey, sName, type.getType(), value);
			break;

		case VARCHAR_IGNORECASE:
			columnType = (ZephyrColumnType) createVarCharIgnoreCaseType(index, sKey, sName, type.getType(), size, value);
			break;

		// Every current TypeKind has a case above, so null comes back only for a kind added
		// without one.
		default:
			columnType = null;
			break;
		}

		// Only the first spec in iteration order carrying 'z', 'y' or 'j' becomes that default,
		// since later ones find the field no longer null; one spec may set several defaults.
		if ((defaultStringType == null) && sFlags.contains("z"))
			defaultStringType = columnType;
		if ((defaultIntegerType == null) && sFlags.contains("y"))
			defaultIntegerType = columnType;
		if ((defaultJsonType == null) && sFlags.contains("j"))
			defaultJsonType = columnType;

		return columnType;
	}

	/**
	 * Delegates to newColumn, so both entry points give the same kind of ZephyrColumnType.
	 */
	@Override
	public ColumnMetadata createType(TypeDefinition index) {
		return this.newColumn(index);
	}

}
