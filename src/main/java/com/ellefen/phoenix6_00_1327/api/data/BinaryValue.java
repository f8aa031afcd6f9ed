package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;

/**
 * A binary value of one of the binary SQL types, written as a Base64-encoded string.
 */
public class BinaryValue extends DataValue implements ScalarValue
{
  private SqlType dataType;
  private com.ellefen.phoenix6_00_1327.api.type.BinaryValue blob;

  /**
   * p_dataType is kept as given. forceValue passes VarBinary, Binary, Bit, Blob or LongVarBinary.
   */
  BinaryValue(final String p_name, final SqlType p_dataType, final com.ellefen.phoenix6_00_1327.api.type.BinaryValue p_blob)
  {
    super(p_name);
    blob = p_blob;
    dataType = p_dataType;
  } /* END CTOR(x,y,z) */

  @Override
  public SqlType getType()
  {
    return dataType;
  } /* END getType() */

  public com.ellefen.phoenix6_00_1327.api.type.BinaryValue getBlob()
  {
    return blob;
  } /* END getBlob() */

  @Override
  public StringBuilder appendTo(final StringBuilder p_builder,
                                final boolean p_append)
  {
    if (p_append) {
      appendName(p_builder);
    }
    // The blob must be a BitStringImpl, or this cast throws ClassCastException. The bytes are
    // written as a quoted Base64 string.
    final byte[] v_bytes = ((BitStringImpl) blob).getBytes();
    p_builder.append('"').append(Base64Codec.encode(v_bytes)).append('"');
    return p_builder;
  } /* END appendTo(x,y) */

  @Override
  public String toString()
  {
    // Format is name:TYPE:base64, using the same cast as appendTo.
    return _name + ":" + dataType.name() + ":" + Base64Codec.encode(((BitStringImpl) blob).getBytes());
  } /* END toString() */

  @Override
  public Object getData()
  {
    return getBlob();
  } /* END getData() */

} /* END CLASS BinaryValue */
