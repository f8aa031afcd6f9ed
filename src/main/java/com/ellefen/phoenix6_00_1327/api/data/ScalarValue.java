/*
 * Common view of single values: their SQL type and the wrapped data.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public interface ScalarValue <T> {
	public SqlType getType();
	
	public T getData();
}
