/*
 * Collects values under one name from a spec of the form name=prefix{}suffix. Appended values are
 * joined with commas, and the joined text is wrapped in the prefix and suffix when rendered.
 * Instances built from a column take the spec from the column's parameter and keep the column for
 * getMetadata.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;

public class NamedValueList
{
	private final ColumnMapping	metadata;
	private final String		_name;
	private final String		prefix;
	private final String		suffix;
	private StringBuilder		values;

	public NamedValueList(ColumnMapping column)
	{
		this(column, ((ZephyrColumn) column.getInfo()).getParameter());
	}

	public NamedValueList(String spec)
	{
		this(null, spec);
	}

	private NamedValueList(ColumnMapping column, String spec)
	{
		metadata = column;

		// Without '=' the whole spec is the name and there is no wrapper; for example "ids=(in
		// {})" gives name "ids", prefix "(in " and suffix ")".
		int index = spec.indexOf('=');
		String rest;

		if (index == -1)
		{
			_name = spec;
			rest = "";
		}
		else
		{
			_name = spec.substring(0, index);
			rest = spec.substring(index + 1);
		}

		// Text after '=' that lacks "{}" is dropped, leaving both wrapper parts null.
		int wrapAt = rest.indexOf("{}");
		if (wrapAt > -1)
		{
			prefix = rest.substring(0, wrapAt);
			suffix = rest.substring(wrapAt + 2);
		}
		else
		{
			prefix = null;
			suffix = null;
		}

		values = null;
	}

	public String name()
	{
		return _name;
	}

	public ColumnMapping getMetadata()
	{
		return metadata;
	}

	public void append(String value)
	{
		// The first call only creates the builder, so a comma goes before each later value:
		// appending "a" then "b" gives "a,b".
		values = (values == null ? new StringBuilder() : values.append(','));
		values.append(value);
	}

	public boolean isEmpty()
	{
		return values == null;
	}

	/**
	 * Requires at least one append first; isEmpty tells whether any has happened.
	 */
	public String value()
	{
		return values.toString();
	}

	@Override
	public String toString()
	{
		// With no values the wrapper is not emitted either, so an empty list renders as "".
		if (values == null)
			return "";

		StringBuilder output;

		if (prefix == null && suffix == null)
		{
			output = values;
		}
		else
		{
			output = new StringBuilder();

			if (prefix != null)
				output.append(prefix);

			output.append(values);

			if (suffix != null)
				output.append(suffix);
		}

		return output.toString();
	}
}
