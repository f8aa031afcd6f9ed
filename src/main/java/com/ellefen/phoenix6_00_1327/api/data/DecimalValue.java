/*
 * Holds a named BigDecimal reported as SqlType.Decimal and writes it as a plain number, calling
 * appendName first only when p_append is true.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

import java.math.BigDecimal;

public class DecimalValue extends DataValue implements ScalarValue
{
  private BigDecimal decimal;

  DecimalValue(
               final String p_name,
               final BigDecimal p_decimal)
  {
    super(p_name);
    decimal = p_decimal;
  } /* END DecimalValue(x,y) */

  @Override
  public SqlType getType()
  {
    return SqlType.Decimal;
  } /* END getType() */

  public BigDecimal getDecimal()
  {
    return decimal;
  } /* END getDecimal() */

  @Override
  public StringBuilder appendTo(
                                final StringBuilder p_builder,
                                final boolean p_append)
  {
    if (p_append) {
      appendName(p_builder);
    }
    // toPlainString never uses exponent notation; a value of 1E+3 is written as "1000" rather than
    // "1E+3".
    p_builder.append(decimal.toPlainString());
    return p_builder;
  } /* END appendTo(x,y) */

  @Override
  public String toString()
  {
    // Example: name "price" with 12.50 gives "price:Decimal:12.50", keeping the scale.
    return _name + ":Decimal:" + decimal.toPlainString();
  } /* END toString() */

  @Override
  public Object getData()
  {
    return getDecimal();
  } /* END getData() */

} /* END CLASS DecimalValue */
