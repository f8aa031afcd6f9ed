/*
 * Converts boolean column values from three sources: element text read through the context's XML
 * stream reader, user-supplied text, and bulk result strings. Text parsing accepts fixed spellings
 * in any letter case. Bulk parsing compares against the true and false literals declared by the
 * column's data type. Both parsers throw an error built from code 458 for anything else. Query
 * values pass through unchanged, and the untyped toJava* overrides just cast and delegate.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

class BooleanConverter extends BaseTypeConverter<Boolean> {
	static String footprint = "$Revision$";

	static final BaseTypeConverter<Boolean> instance = new BooleanConverter();

	public Boolean readBoolean(Object value,
			SforceColumn column,
			ConversionContext options) {
		final TextBuffer inputText = readElementText(options.reader, (TextBuffer) value);
		// Missing element text yields NULL; otherwise TextBuffer decides the truth value.
		if (inputText == null) {
			return null;
		}

		return inputText.isTrue();
	}

	public Boolean parseBoolean(CharSequence text,
			SforceColumn column,
			ConversionContext options) {
		Boolean result;
		if ((text == null) || (text.length() < 1)) {
			result = null;
		} else {
			// Lowercasing makes the match case-insensitive, so TRUE, True and T all give TRUE. Any
			// other text, such as yes, is rejected rather than defaulting to FALSE.
			String param = text.toString().toLowerCase();
			if ((param.equals("1")) || (param.equals("true")) || (param.equals("t"))) {
				result = Boolean.TRUE;
			} else if ((param.equals("0")) || (param.equals("false")) || (param.equals("f"))) {
				result = Boolean.FALSE;
			} else {
				throw ErrorFactory.createErrorByCode2(458);
			}
		}
		return result;
	}

	public Boolean fromBulkBoolean(Object value,
			SforceColumn column,
			ConversionContext options) {
		Boolean result;
		String input = (String) value;
		// The match is exact and case-sensitive against the column type's own literals, so bulk
		// data does not get the looser spellings that the text path accepts.
		if (column.getDataType().getTrueValue().equals(input)) {
			result = Boolean.TRUE;
		} else if (column.getDataType().getFalseValue().equals(input)) {
			result = Boolean.FALSE;
		} else {
			throw ErrorFactory.createErrorByCode2(458);
		}
		return result;
	}

	@Override
	public Object toQueryValue(Object param, SforceColumn column, ConversionContext options) {
		// The Boolean is handed to the query builder as is, with no text form.
		return param;
	}

	@Override
	public Object fromBulkValue(Object value, SforceColumn column, ConversionContext options)
			throws PhoenixException {
		Boolean result;
		result = fromBulkBoolean(value, column, options);
		return result;
	}

	@Override
	public Object fromText(CharSequence text, SforceColumn column, ConversionContext options)
			throws PhoenixException {
		Boolean result;
		result = parseBoolean(text, column, options);
		return result;
	}

	@Override
	public Object toJavaFromText(CharSequence text, Object column, Object options) throws PhoenixException {
		return parseBoolean(text, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public Object toJavaFromBulk(Object value, Object column, Object options) throws PhoenixException {
		return fromBulkBoolean(value, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public Object toJava(Object value, Object column, Object options) throws PhoenixException {
		return readBoolean(value, (SforceColumn) column, (ConversionContext) options);
	}
}
