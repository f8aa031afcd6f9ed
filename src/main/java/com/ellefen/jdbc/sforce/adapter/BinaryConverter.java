/*
 * Converts binary column values between the driver's BinaryValue or raw byte arrays and the Base64
 * text the service exchanges. Outgoing values are Base64-encoded in toNativeValue and
 * nullableToString. Incoming values arrive by three paths, each decoding into a BinaryValue:
 * element text read from the context's XML stream reader (toJava, readBinary), bulk strings
 * (fromBulkValue, toJavaFromBulk) and plain text (fromText, toJavaFromText). The untyped toJava*
 * overrides only cast column and options and delegate to the typed methods.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;
import com.ellefen.phoenix6_00_1327.api.type.CharArrays;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

class BinaryConverter extends BaseTypeConverter<BinaryValue> {
	static String footprint = "$Revision$";

	static final BaseTypeConverter<BinaryValue> instance = new BinaryConverter();

	@Override
	public Object toNativeValue(Object param, SforceColumn column, ConversionContext options) {
		byte[] bytes;
		// Accepts a BinaryValue or a raw byte[], and any other type fails the cast. The whole
		// array is encoded, so three bytes become four Base64 characters, and the resulting String
		// then goes through the base conversion.
		if (param instanceof BinaryValue) {
			bytes = ((BinaryValue) param).getBytes();
		} else {
			bytes = (byte[]) param;
		}

		char[] charBuf = Base64Codec.encode(bytes, 0, null, 0, bytes
				.length);
		Object result = super.toNativeValue(new String(charBuf), column, options);
		return result;
	}

	public BinaryValue readBinary(Object value,
			SforceColumn column,
			ConversionContext options) {
		final TextBuffer inputText = readElementText(options.reader, (TextBuffer) value);
		// A null from readElementText means the element carried no value, so it is returned as SQL
		// NULL rather than as an empty BinaryValue.
		if (inputText == null) {
			return null;
		}

		return ValueFactory.bitsFromBytes(inputText.toBinary());
	}

	@Override
	public String nullableToString(Object param, SforceColumn column, ConversionContext options) {
		// Null is rendered as the literal text <NULL> instead of being encoded.
		if (param == null) {
			return "<NULL>";
		}
		byte[] bytes;
		if (param instanceof BinaryValue) {
			bytes = ((BinaryValue) param).getBytes();
		} else {
			bytes = (byte[]) param;
		}

		char[] charBuf = Base64Codec.encode(bytes, 0, null, 0, bytes
				.length);
		return new String(charBuf);
	}

	public BinaryValue fromBulkBinary(Object value,
			SforceColumn column,
			ConversionContext options) {
		BinaryValue result;
		if (value == null) {
			result = null;
		} else {
			// Only null maps to NULL here; an empty string is still passed to the decoder, unlike
			// in parseBinary.
			char[] chars = CharArrays.toCharArray2((CharSequence) value);
			byte[] bytes = Base64Codec.decode(chars, 0, null, 0, chars.length);
			result = ValueFactory.bitsFromBytes(bytes);
		}
		return result;
	}

	public BinaryValue parseBinary(CharSequence text, SforceColumn column, ConversionContext options) {
		BinaryValue result;
		// Both null and zero-length text count as NULL, so an empty value never reaches the
		// decoder.
		if ((text == null) || (text.length() < 1)) {
			result = null;
		} else {
			byte[] bytes = Base64Codec.decodeText(text, 0, text.length());
			result = ValueFactory.bitsFromBytes(bytes);
		}
		return result;
	}

	@Override
	public Object fromBulkValue(Object value, SforceColumn column, ConversionContext options)
			throws PhoenixException {
		BinaryValue result;
		result = fromBulkBinary(value, column, options);
		return result;
	}

	@Override
	public Object fromText(CharSequence text, SforceColumn column, ConversionContext options)
			throws PhoenixException {
		BinaryValue result;
		result = parseBinary(text, column, options);
		return result;
	}

	@Override
	public Object toJavaFromText(CharSequence text, Object column, Object options) throws PhoenixException {
		return parseBinary(text, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public Object toJavaFromBulk(Object value, Object column, Object options) throws PhoenixException {
		return fromBulkBinary(value, (SforceColumn) column, (ConversionContext) options);
	}

	@Override
	public Object toJava(Object value, Object column, Object options) throws PhoenixException {
		return readBinary(value, (SforceColumn) column, (ConversionContext) options);
	}

}
