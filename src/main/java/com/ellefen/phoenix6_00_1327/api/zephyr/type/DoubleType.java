package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import java.math.BigDecimal;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class DoubleType extends ValueConverter {

	public static final DoubleType INSTANCE = new DoubleType();

	@Override
	public Object toJava(Object in, Object meta, Object session)
			throws PhoenixException {
		return parseDoubleValue(in, (NativeMetaField) meta,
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

	public Double parseDoubleValue(Object in, NativeMetaField meta,
			RestSession session) throws PhoenixException {
		Double value;
		try {
			// Any text that Double.parseDouble accepts is taken, including "NaN", "Infinity" and
			// exponent forms such as "1e3".
			double d = Double.parseDouble((String) in);
			// Both 0.0 and -0.0 compare equal to zero, so each maps to the shared
			// ValueFactory.ZERO_DOUBLE object.
			if (d == 0)
				value = ValueFactory.ZERO_DOUBLE;
			else
				value = d;
		} catch (NumberFormatException e) {
			// Bad text is a syntax error unless the column is auto-increment or structured, in
			// which case null is returned.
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

			// Outside the two OData formats, String.valueOf gives Java's own text, such as
			// "1.5E10" or "null".
			return String.valueOf(value);
		}

		if (value == null)
			return "null";
		if (value.isNaN())
			return "NaN";
		// The boxed value is unboxed for these comparisons, so they compare numerically.
		if (value == Double.NEGATIVE_INFINITY)
			return "-INF";
		if (value == Double.POSITIVE_INFINITY)
			return "INF";
		// Going through BigDecimal removes exponent notation: 1.5E10 becomes "15000000000" and
		// 1.0E-5 becomes "0.000010".
		String pd = new BigDecimal(value.toString()).toPlainString();
		// OData 2 marks double literals with a d suffix, while OData 4 leaves them bare.
		if (meta.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT)
			pd = pd + 'd';

		return pd;
	}

	public String toDisplayString(Double value,
			NativeMetaField meta, RestSession pmd) throws PhoenixException {
		return LiteralFormatter.formatDouble(value);
	}
}
