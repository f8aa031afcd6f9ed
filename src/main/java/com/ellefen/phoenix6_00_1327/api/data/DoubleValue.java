/*
 * Holds a named double reported as SqlType.Double and writes it unquoted, calling appendName first
 * only when p_append is true.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class DoubleValue extends DataValue implements ScalarValue
{
  private double number;

  DoubleValue(
              final String p_name,
              final double p_number)
  {
    super(p_name);
    number = p_number;
  } /* END DoubleValue(x,y) */

  @Override
  public SqlType getType()
  {
    return SqlType.Double;
  } /* END getType() */

  public Double getNumber()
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
    // StringBuilder.append(double) uses Double.toString, so 1e7 becomes "1.0E7" and NaN becomes
    // "NaN".
    p_builder.append(number);
    return p_builder;
  } /* END appendTo(x,y) */

  @Override
  public String toString()
  {
    // Example: name "x" with 2.5 gives "x:Double:2.5".
    return _name + ":Double:" + number;
  } /* END toString() */

  @Override
  public Object getData()
  {
    return getNumber();
  } /* END getData() */

} /* END CLASS DoubleValue */
