package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import java.math.BigDecimal;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class FloatType extends ValueConverter {

	public static final FloatType INSTANCE = new FloatType();

	@Override
	public Object toJava(Object in, Object meta, Object session)
			throws PhoenixException {
		return parseFloatValue(in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public String toString(Object in, Object meta, Object session)
			throws PhoenixException {

		return toDisplayString((Double) in,
				(NativeMetaField) meta, (RestSession) session);
	}

	@Override
	public Object toQuery(Object in, Object meta, Object session)
			throws PhoenixException {
		return formatQuery((Double) in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public Object toNative(Object in, Object meta, Object session)
			throws PhoenixException {
		return formatPlain((Double) in, (NativeMetaField) meta,
				(RestSession) session);
	}

	@Override
	public Object toQueryValue(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return formatQuery((Double) in, meta, session);
	}

	@Override
	public Object toNativeObject(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		return formatPlain((Double) in, meta, session);
	}

	@Override
	public double toDouble(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		// Accepts either box type. Any other non-null type fails the Double cast with
		// ClassCastException.
		if (in instanceof Float)
			return (Float) in;
		else
			return (Double) in;
	}

	public Double parseFloatValue(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		Double value;
		try {
			// Parsing at float precision and then widening changes the digits: "0.1" becomes
			// 0.10000000149011612 as a double.
			float f = Float.parseFloat((String) in);
			// Positive and negative zero both map to the shared ValueFactory.ZERO_DOUBLE object.
			if (f == 0)
				value = ValueFactory.ZERO_DOUBLE;
			else
				value = new Double(f);
		} catch (NumberFormatException e) {
			// Bad text throws a syntax error unless the column is auto-increment or structured,
			// which get null.
			if (!meta.isAutoIncrement()
					&& !meta.getDataType().isStructured())
				throw ErrorFactory.fieldSyntaxError(session, meta,
						e, null);
			return null;
		}
		return value;
	}

	public String formatPlain(Double value,
			NativeMetaField meta, RestSession session) throws PhoenixException {
		double d = toDouble(value, meta, session);
		return Double.toString(d);
	}

	public String formatQuery(Double value,
			NativeMetaField meta, RestSession session) throws PhoenixException {

		if (meta.getDataType().getTypeName() != ColumnMetadata.ODATA2_FORMAT
				&& meta.getDataType().getTypeName() != ColumnMetadata.ODATA4_FORMAT) {

			// Narrowing back to float restores the short form, so 0.10000000149011612 prints as
			// "0.1".
			return value == null ? "null" : Float.toString((float) (double) value);
		}

		if (value == null)
			return "null";
		if (value.isNaN())
			return "NaN";
		if (value == Double.NEGATIVE_INFINITY)
			return "-INF";
		if (value == Double.POSITIVE_INFINITY)
			return "INF";
		// This branch keeps the widened double's digits, so the value parsed from "0.1" is written
		// as 0.10000000149011612, with an f suffix for OData 2.
		String pd = new BigDecimal(value.toString()).toPlainString();
		if (meta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT)
			pd = pd + 'f';

		return pd;
	}

	public String toDisplayString(Double value,
			NativeMetaField meta, RestSession pmd) throws PhoenixException {
		return LiteralFormatter.formatDouble(value);
	}
}
