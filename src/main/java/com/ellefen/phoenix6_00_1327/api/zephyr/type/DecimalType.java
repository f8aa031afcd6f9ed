/*
 * Converts decimal column values between the loose text the service sends, BigDecimal objects,
 * plain strings for native writes and literals for query filters. The Object-typed overrides and
 * the typed toQueryValue and toNativeObject overrides cast their arguments and hand off to four
 * helpers: parseDecimal for reading, formatPlain for native output, formatQuery for query literals
 * and toDisplayString for display. Parsing cuts the value down to the column scale taken from the
 * NativeMetaField. The shared INSTANCE holds no state.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class DecimalType extends ValueConverter {

	public static final DecimalType INSTANCE = new DecimalType();

	@Override
	public Object toJava(Object in, Object meta, Object session)
			throws PhoenixException {
		return parseDecimal(in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public String toString(Object in, Object meta, Object session)
			throws PhoenixException {
		return toDisplayString((BigDecimal) in, (NativeMetaField) meta,
								(RestSession) session);
	}

	@Override
	public Object toQuery(Object in, Object meta, Object session)
			throws PhoenixException {
		return formatQuery((BigDecimal) in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public Object toNative(Object in, Object meta, Object session)
			throws PhoenixException {
		return formatPlain((BigDecimal) in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public Object toQueryValue(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return formatQuery((BigDecimal) in, meta, session);
	}

	@Override
	public Object toNativeObject(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return formatPlain((BigDecimal) in, meta, session);
	}

	/**
	 * Builds a digit buffer from the input and drops every other character. It keeps digits, the
	 * first '.' and a leading '-' if a minus sign appears anywhere, so "1,234.5" reads as 1234.5
	 * and "1.2.3" reads as 1.23.
	 */
	public BigDecimal parseDecimal(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		String src = (String) in;
		boolean mil = false;
		boolean mill = false;
		boolean mills = false;
		int dp = '.';
		char[] inChars = new char[src.length()];
		int j = 0;
		// The sign goes first wherever it appears, so "5-" gives -5.
		if (src.indexOf('-') > -1)
			inChars[j++] = '-';
		for (int i = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			if (c == dp) {
				inChars[j++] = '.';
				// only the first decimal point is kept
				dp = -1;
			} else if (c >= '0' && c <= '9')
				inChars[j++] = c;
			// M, B and T suffixes scale by a million, billion or trillion
			else if (c == 'M' && !mill && !mil && !mills)
				mil = true;
			else if (c == 'B' && !mill && !mil && !mills)
				mill = true;
			else if (c == 'T' && !mill && !mil && !mills)
				mills = true;
		}
		BigDecimal bd = null;
		try {
			// An empty buffer, such as from "abc" or "-", throws NumberFormatException here. Only
			// the first of M, B or T seen applies, so "-1.5M" becomes -1.5 and then -1500000.
			bd = new BigDecimal(inChars, 0, j);
			if (mil)
				bd = bd.movePointRight(6);
			if (mill)
				bd = bd.movePointRight(9);
			if (mills)
				bd = bd.movePointRight(12);
		} catch (NumberFormatException e) {
			// Unparsable text is a syntax error, except on auto-increment or structured columns,
			// which get null instead.
			if (!meta.isAutoIncrement() && !meta.getDataType().isStructured())
				throw ErrorFactory.fieldSyntaxError(session, meta, e,
						null);
			return null;
		}

		int targetScale = meta.getScale();
		int scale = bd.scale();
		// Only extra digits are removed. With column scale 2, "2.345" rounds HALF_DOWN to 2.34
		// because the dropped part is exactly half, while "2.3" keeps scale 1.
		if (scale > targetScale)
			bd = bd.setScale(targetScale, RoundingMode.HALF_DOWN);
		bd = ValueFactory.normalizeDecimal(bd);
		return bd;
	}

	public String formatPlain(BigDecimal value,
			NativeMetaField meta, RestSession session) throws PhoenixException {
		value = toBigDecimal(value, meta, session);
		// toPlainString never uses exponent notation, so 1E+6 is written as 1000000.
		return value.toPlainString();
	}

	public String formatQuery(BigDecimal value,
			NativeMetaField meta, RestSession session) throws PhoenixException {

		// For both OData type names a null becomes the literal null before the ODATA2 branch below
		// can dereference it.
		if (value == null
				&& (meta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT || meta
						.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT))
			return "null";

		if (meta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT)
			return value.toPlainString() + 'm';

		return value == null ? "null" : value.toPlainString();
	}

	public String toDisplayString(BigDecimal value,
			NativeMetaField meta, RestSession pmd) throws PhoenixException {
		return LiteralFormatter.formatDecimal(value);
	}
}
