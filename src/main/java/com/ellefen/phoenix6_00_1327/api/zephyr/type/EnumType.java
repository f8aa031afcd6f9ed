/*
 * Maps enum column values between user text and the enum symbols that the column type defines.
 * Every direction goes through lookupName, which trims and upper-cases the text and resolves it
 * through the ZephyrColumnType ordinal table. toJava then passes the result through
 * ValueFactory.mapString, toNative returns it directly, and formatQuery quotes it for OData. The
 * private constructor makes INSTANCE the only instance.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrColumnType;

public class EnumType extends ValueConverter {

	public static final EnumType INSTANCE = new EnumType();

	private EnumType() {
		// Singleton
	}

	@Override
	public Object toJava(Object in, Object meta, Object session)
			throws PhoenixException {
		return toJavaName(in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public String toString(Object in, Object meta, Object session)
			throws PhoenixException {
		return toDisplayString((String) in,
				(NativeMetaField) meta, (RestSession) session);
	}

	@Override
	public Object toQuery(Object in, Object meta, Object session)
			throws PhoenixException {
		return formatQuery((String) in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public Object toNative(Object in, Object meta, Object session)
			throws PhoenixException {
		return lookupName((String) in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public Object toQueryValue(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return formatQuery((String) in, meta, session);
	}

	@Override
	public Object toNativeObject(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return lookupName((String) in, meta, session);
	}

	public String toJavaName(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		String name = (String) lookupName(
				(String) in, meta, session);
		return ValueFactory.mapString(name);
	}

	/**
	 * Needs the column's data type to be a ZephyrColumnType. Lookup ignores case and surrounding
	 * whitespace, so " red " and "RED" resolve to the same ordinal.
	 */
	public Object lookupName(String in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		String src = in.trim().toUpperCase();
		int ordinal = ((ZephyrColumnType) meta
				.getDataType()).getEnumOrdinal(src);
		// a zero ordinal means no matching enum symbol was found
		if (ordinal == 0) {
			// An unknown symbol is a syntax error carrying the raw input, except on auto-increment
			// or structured columns, which get null.
			if (!meta.isAutoIncrement()
					&& !meta.getDataType().isStructured())
				throw ErrorFactory.fieldSyntaxError(session, meta,
						null, in.toString());
			return null;
		}
		return ((ZephyrColumnType) meta.getDataType())
				.getEnumValue(ordinal);
	}

	public Object formatQuery(String in,
			NativeMetaField meta, RestSession session)
			throws PhoenixException {
		if (in == null)
			return "null";
		String value = (String) lookupName(
				(String) in, meta, session);
		// Here an unknown symbol fails even on the auto-increment or structured columns for which
		// lookupName returned null, since a query cannot use it.
		if (value == null)
			throw ErrorFactory.fieldSyntaxError(session, meta,
					null, in.toString());
		// For OData the quoted literal is built from the caller's text, not the resolved symbol,
		// with each single quote doubled, so O'Neil becomes 'O''Neil'. Other formats return the
		// resolved symbol unquoted.
		if (meta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT
				|| meta.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)
			value = '\'' + in.toString().replace("'", "''") + '\'';

		return value;

	}

	public String toDisplayString(String in,
			NativeMetaField meta, RestSession pmd) throws PhoenixException {
		return LiteralFormatter.toString(in);
	}
}
