/*
 * Converts string column values between the service, query text and Java. Reading (toJava) applies
 * the column's format spec and then cuts the result to the column precision; writing (toNative,
 * toNativeObject) only cuts to precision; query values are quoted by the column's data type name;
 * display strings are quoted by LiteralFormatter with a limit of 128.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

import java.util.regex.Matcher;

public class StringValueConverter extends ValueConverter {
	public static final StringValueConverter INSTANCE = new StringValueConverter();

	public String applyFormatSpec(Object value, NativeMetaField column, RestSession protocol) throws PhoenixException {
		if (value == null)
			return null;

		String sString = (String)value;
		String sFormatSpec = column.getFormatting();
		
		// A missing or one-character spec, or one of the three format constants, becomes a blank,
		// which hits the default case and leaves only the precision cut.
		if ((sFormatSpec == null) || (sFormatSpec.length() <= 1)  ||  (sFormatSpec == ColumnMetadata.ODATA2_FORMAT)  ||  (sFormatSpec == ColumnMetadata.ODATA4_FORMAT)  ||  (sFormatSpec == ColumnMetadata.ELOQUA_FORMAT))
			sFormatSpec = " ";

		int start, end;
		switch (sFormatSpec.charAt(0)) {
		case '*':
			// Spec "*x10" passes pad character 'x' and length 9, one less than the written number.
			sString = StringUtils.padTo((CharSequence) sString, Integer.parseInt(sFormatSpec.substring(2)) - 1, sFormatSpec.charAt(1));
			break;
		case '+':
		case '-':
			// '+N' keeps from index N, '-N' keeps the last N characters, and an optional ",M" caps
			// the length at M: "+2,3" on "abcdefg" gives "cde", "-3" gives "efg".
			int pos = sFormatSpec.indexOf(',');
			if (pos == -1) {
				start = Integer.parseInt(sFormatSpec.substring(1));
				if (sFormatSpec.charAt(0) == '-') {
					start = Math.max(0, sString.length() - start);
				}
				end = sString.length();
			} else {
				start = Integer.parseInt(sFormatSpec.substring(1, pos));
				if (sFormatSpec.charAt(0) == '-') {
					start = Math.max(0, sString.length() - start);
				}
				end = Math.min(sString.length(), start + Integer.parseInt(sFormatSpec.substring(pos + 1)));
			}
			// A start past the end, such as "+10" on "abc", yields an empty string instead of an
			// exception.
			if (start > end) {
				sString = "";
			}
			else {
				sString = sString.substring(start, end);
			}
			break;
		case '^':
			// "^N/A" turns a value equal to "N/A" into null.
			if (sFormatSpec.substring(1).equals(sString)) {
				sString = null;
			}
			break;
		case '~':
			// The pattern must match the whole string and needs a capturing group; group 1 is
			// kept, a non-match gives null.
			Matcher matcher = column.getPattern().matcher(sString);
			if (!matcher.matches()) {
				sString = null;
			} else {
				sString = matcher.group(1);
			}
			break;
		default:
			break;
		}

		// Null from '^' or '~' skips the cut.
		if ((sString != null)  &&  (sString.length() > column.getPrecision()))
			sString = sString.substring(0, column.getPrecision());

		return ValueFactory.mapString(sString);
	}

	public Object truncateToPrecision(String value, NativeMetaField column, RestSession protocol) throws PhoenixException {
		// value must not be null, since its length is read directly.
		if (value.length() > column.getPrecision())
			return value.substring(0, column.getPrecision());
		else
			return value;
	}



	public Object quoteForQuery(String value, NativeMetaField column, RestSession protocol) throws PhoenixException {
		// OData flavors send a quoted literal (or null); Eloqua sends a null value as an empty string
		if ((column.getDataType().getTypeName() ==ColumnMetadata. ODATA2_FORMAT)  ||  (column.getDataType().getTypeName() ==ColumnMetadata. ODATA4_FORMAT)) {
			// OData literals double embedded quotes, so O'Brien becomes 'O''Brien', and null
			// becomes the bare word null.
			if (value == null) {
				return "null";
			} else if (value.indexOf('\'') == -1) {
				return '\'' + value + '\'';
			} else {
				return '\'' + value.replace("'", "''") + '\'';
			}
		} else if (column.getDataType().getTypeName() == ColumnMetadata.ELOQUA_FORMAT) {
			return value == null ? "" : value;
		} else {
			return value;
		}
	}


	public String toDisplayString(String value, NativeMetaField column, RestSession protocol) throws PhoenixException {
		return LiteralFormatter.quoteString(value, 128);
	}



	@Override
	public Object toQueryValue(Object value, NativeMetaField column, RestSession session) throws PhoenixException {
		return quoteForQuery((String)value, column, session);
	}


	@Override
	public Object toNativeObject(Object value, NativeMetaField column, RestSession session) throws PhoenixException {
		return truncateToPrecision((String)value, column, session);
	}


	@Override
	public String toString(Object value, Object column, Object session) throws PhoenixException {
		return toDisplayString((String)value, (NativeMetaField)column, (RestSession)session);
	}



	/**
	 * The untyped entry points cast and route to the same methods as the typed ones, so both sides
	 * convert alike.
	 */
	@Override
	public Object toQuery(Object value, Object column, Object session) throws PhoenixException {
		return quoteForQuery((String)value, (NativeMetaField)column, (RestSession)session);
	}



	@Override
	public Object toNative(Object value, Object column, Object session) throws PhoenixException {
		return truncateToPrecision((String)value, (NativeMetaField)column, (RestSession)session);
	}



	@Override
	public Object toJava(Object value, Object column, Object session) throws PhoenixException {
		return applyFormatSpec(value, (NativeMetaField)column, (RestSession)session);
	}
}
