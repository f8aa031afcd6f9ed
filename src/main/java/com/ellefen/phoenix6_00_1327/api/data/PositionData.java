/*
 * Integer value reported as the Position SQL type; the number and its storage come from the
 * IntegerValue base class.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class PositionData extends IntegerValue {

	PositionData(String name, int number) {
		super(name, number);
	}

	@Override
	public SqlType getType() {
		return SqlType.Position;
	}
	
	@Override
	public String toString() {
		return _name +  ":Position:" + super.getNumber();
	}
}
