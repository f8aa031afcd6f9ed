/*
 * Holds a GUID as binary data reported as SqlType.GUID and writes it as a quoted UUID string
 * produced by UuidConverter from the stored bytes; toString gives the same text unquoted after the
 * name and type.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.type.UuidConverter;
import com.ellefen.phoenix6_00_1327.sql.types.BitStringImpl;

/**
 * A GUID value, written as a UUID string.
 */
public class GuidValue extends DataValue implements ScalarValue
{
  private com.ellefen.phoenix6_00_1327.api.type.BinaryValue guid;

  GuidValue(final String p_name, final com.ellefen.phoenix6_00_1327.api.type.BinaryValue p_guid)
  {
    super(p_name);
    guid = p_guid;
  } /* END CTOR(x,y) */

  @Override
  public SqlType getType()
  {
    return SqlType.GUID;
  } /* END getType() */

  public com.ellefen.phoenix6_00_1327.api.type.BinaryValue getGuid()
  {
    return guid;
  } /* END getGuid() */

  @Override
  public StringBuilder appendTo(final StringBuilder p_builder,
          final boolean p_append)
  {
    if (p_append) {
      appendName(p_builder);
    }
    // The cast means only a BitStringImpl can be written; any other BinaryValue implementation
    // throws ClassCastException here and in toString.
    final byte[] v_bytes = ((BitStringImpl) guid).getBytes();
    p_builder.append('"').append(UuidConverter.toUuidString(v_bytes)).append('"');
    return p_builder;
  } /* END appendTo(x,y) */

  @Override
  public String toString()
  {
    return _name + ":GUID:" + UuidConverter.toUuidString(((BitStringImpl) guid).getBytes());
  } /* END toString() */

  @Override
  public Object getData()
  {
    // Returns the binary form, not the UUID text that appendTo writes.
    return getGuid();
  } /* END getData() */

} /* END CLASS GuidValue */
