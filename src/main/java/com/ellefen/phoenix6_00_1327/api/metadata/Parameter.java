/*
 * Abstract description of one procedure parameter or result column: SQL type code, length,
 * precision, scale, nullability, default and description, kept in protected fields for subclasses
 * to fill. Subclasses also supply the list of allowed choice values.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

/* Describe a procedure parameter.
 */
public abstract class Parameter extends MetadataBase {
	static String footprint = "$Revision$";

	protected int sqlType;
	protected int length;
	protected int precision;
	protected int scale;

	protected boolean nullable;
	protected String  defaultValue;
	protected String  description;

	public int getSqlType() {
		return sqlType;
	}

	public boolean isNullable() {
		return nullable;
	}

	public int getLength() {
		return length;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	public String getDefaultValue()	{
		return defaultValue;
	}

	public String getDescription() {
		return description;
	}

	public abstract int getChoiceCount();
	public abstract String getChoice(int i);
}
