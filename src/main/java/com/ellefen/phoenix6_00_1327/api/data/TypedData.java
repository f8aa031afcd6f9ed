/*
 * Named value of any Java type tagged with a caller-chosen SQL type; appendTo picks its output
 * form from the type's code, and toString shows the data between angle quotation marks.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;

public class TypedData<T> extends DataValue implements ScalarValue<T> {
	private T _data;
	private SqlType dataType;
	
	TypedData(String name, SqlType type, T value) {
		super(name);
		_data = value;
		dataType = type;
	} 

	@Override
	public SqlType getType() {
		return dataType;
	}

	@Override
	public T getData() {
		return _data;
	}

	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean cdata) {
		if (cdata) appendName(sb);
		// Null data maps to '_' and writes null before any type check; code 'c' writes the text
		// quoted, code 'x' expects a BitStringImpl and writes its bytes Base64-encoded in double
		// quotes, and any other code writes toString().
		switch (_data == null ? '_' : dataType.getTypeCode()) {
		case '_':
			sb.append("null");
			break;
		case 'c':
			appendQuoted(sb, _data.toString());
			break;
		case 'x':
			final byte[] bytes = ((BitStringImpl)_data).getBytes();
			sb.append('"').append(Base64Codec.encode(bytes)).append('"');
			break;
		default:
			sb.append(_data.toString());
			break;
		}
		return sb;
	}

	@Override
	public String toString() {
		return _name + ":" + dataType.name() + ":\u00ab" + _data + '\u00bb';
	}

}
