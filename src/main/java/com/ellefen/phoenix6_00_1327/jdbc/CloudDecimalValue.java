package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.jdbc.base6_00_000632.BaseBigDecimalData;

import java.math.RoundingMode;
import java.sql.SQLException;

/**
 * A numeric value of the engine kept at the scale of its column.
 */
public class CloudDecimalValue extends BaseBigDecimalData implements CloudValueSetter {

	final int scale;

	CloudDecimalValue(final BaseConnection base_connection, final int scale) {
		setConnection(base_connection);
		type = TYPE_NUMERIC;
		this.scale = scale;
	}

	/**
	 * A negative scale keeps the value's own scale; otherwise the value is rounded half up to the
	 * column's scale.
	 */
	public void setValue(final Object objectValue) throws SQLException {
		this.setData(TYPE_NUMERIC, objectValue);
		if (!isNull && scale >= 0) {
			decimalValue = decimalValue.setScale(scale, RoundingMode.HALF_UP);
		}
	}
}
