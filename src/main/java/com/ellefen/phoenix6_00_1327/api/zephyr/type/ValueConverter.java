/*
 * Base for Zephyr value converters. The untyped toQuery and toNative of the API interface cast
 * their arguments and call the typed hooks toQueryValue and toNativeObject, which default to
 * value.toString(), so subclasses override the typed forms. The scalar accessors unbox by a plain
 * cast.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.math.BigDecimal;

public abstract class ValueConverter<T> implements com.ellefen.phoenix6_00_1327.api.type.ValueConverter {
	static String footprint = "$Revision$";

	/**
	 * Null is written as the marker <NULL>.
	 */
	public void appendValue(StringBuilder str, String value, NativeMetaField field) {
		if (value == null)
			str.append("<NULL>");
		else
			str.append(value);
	}

	public Object toNativeObject(T value, NativeMetaField column, RestSession session) throws PhoenixException {
		return value.toString();
	}

	/**
	 * A value of another wrapper type throws ClassCastException, and null throws
	 * NullPointerException on unboxing; the same holds for the accessors below.
	 */
	public boolean toBoolean(Object value, NativeMetaField ncol, RestSession protocol) throws PhoenixException {
		return (Boolean) value;
	}

	public int toInt(Object value, NativeMetaField ncol, RestSession protocol) throws PhoenixException {
		return (Integer) value;
	}

	public long toLong(Object value, NativeMetaField ncol, RestSession protocol) throws PhoenixException {
		return (Long) value;
	}

	public double toDouble(Object value, NativeMetaField ncol, RestSession protocol) throws PhoenixException {
		return (Double) value;
	}

	public BigDecimal toBigDecimal(Object value, NativeMetaField ncol, RestSession protocol) throws PhoenixException {
		return (BigDecimal) value;
	}


	public Object toQueryValue(T value, NativeMetaField column, RestSession session) throws PhoenixException {
		return value.toString();
	}

	/**
	 * Always throws, whatever the arguments.
	 */
	public Object toLongValue(String sString, long index, NativeMetaField ncol, RestSession protocol) throws PhoenixException {
		throw new RuntimeException("getLongValue() not supported");
	}


	/**
	 * The cast to T is unchecked under erasure, so a value of the wrong type fails only inside the
	 * typed hook.
	 */
	@Override
	public Object toQuery(Object value, Object column, Object restSession) throws PhoenixException {
		return toQueryValue((T) value, (NativeMetaField) column, (RestSession) restSession);
	}

	@Override
	public Object toNative(Object value, Object column, Object restSession) throws PhoenixException {
		return toNativeObject((T) value, (NativeMetaField) column, (RestSession) restSession);
	}

}
