/*
 * BaseColumn subclass that passes its int to the base constructor and always reports utf-8 as the
 * export column code page.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseColumn;
import com.ellefen.jdbc.base6_00_000632.BaseData;

public class CloudBaseValue extends BaseColumn {


	static String footprint = "$Revision$";
	BaseData   column;
	CloudValueSetter setter;

	CloudBaseValue(final int i)
	{
		super(i);
	}

	public String getExportColumnCodePage() {
		return "utf-8";
	}


}
