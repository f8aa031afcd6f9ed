/*
 * Holds a named 64-bit integer reported as SqlType.BigInt and writes it as a bare decimal number
 * into a shared StringBuilder, calling appendName first only when p_append is true.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class BigIntValue extends DataValue implements ScalarValue
{
  private long number;

  BigIntValue(
              final String p_name,
              final long p_number)
  {
    super(p_name);
    number = p_number;
  } /* END BigIntValue(x,y) */

  @Override
  public SqlType getType()
  {
    return SqlType.BigInt;
  } /* END getType() */

  /**
   * Autoboxes the primitive, so this and getData always return a non-null Long.
   */
  public Long getNumber()
  {
    return number;
  } /* END getNumber() */

  @Override
  public StringBuilder appendTo(final StringBuilder p_builder,
                                final boolean p_append)
  {
    if (p_append) {
      appendName(p_builder);
    }
    p_builder.append(number);
    return p_builder;
  } /* END appendTo(x,y) */

  @Override
  public String toString()
  {
    // Example: name "id" with number 42 gives "id:BigInt:42".
    return _name + ":BigInt:" + number;
  } /* END toString() */

  @Override
  public Object getData() {
    return getNumber();
  } /* END getData() */

} /* END CLASS BigIntValue */
