/*
 * Holds a named 32-bit integer reported as SqlType.Integer and writes it as a bare decimal number,
 * calling appendName first only when p_append is true.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class IntegerValue extends DataValue implements ScalarValue
{
  private int number;

  IntegerValue(
               final String p_name,
               final int p_number)
  {
    super(p_name);
    number = p_number;
  } /* END IntegerValue(x,y) */

  @Override
  public SqlType getType()
  {
    return SqlType.Integer;
  } /* END getType() */

  /**
   * Autoboxes the primitive, so this and getData never return null.
   */
  public Integer getNumber()
  {
    return number;
  } /* END getNumber() */

  @Override
  public StringBuilder appendTo(
                                final StringBuilder p_builder,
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
    // Example: name "n" with -7 gives "n:Integer:-7".
    return _name + ":Integer:" + number;
  } /* END toString() */

  @Override
  public Object getData()
  {
    return getNumber();
  } /* END getData() */

} /* END CLASS IntegerValue */
