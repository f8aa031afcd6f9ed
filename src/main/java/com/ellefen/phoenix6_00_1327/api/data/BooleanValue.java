package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

/**
 *
 * The Boolean value false; true values are represented as 'simple' booleans (BooleanData).
 *
 */
public class BooleanValue extends DataValue implements ScalarValue
{
  BooleanValue(
               final String p_name)
  {
    super(p_name);
  } /* END CTOR(x) */

  @Override
  public SqlType getType()
  {
    return SqlType.Boolean;
  } /* END getType() */

  public Boolean getValue()
  {
    // Always false. True is represented by BooleanData, so an instance carries no state beyond its
    // name.
    return false;
  } /* END getValue() */

  @Override
  public StringBuilder appendTo(
                                final StringBuilder p_builder,
                                final boolean p_append)
  {
    if (p_append) {
      appendName(p_builder);
    }
    // Written as the bare literal false, never quoted.
    p_builder.append("false");
    return p_builder;
  } /* END appendTo(x,y) */

  @Override
  public String toString()
  {
    return _name + ":Boolean:false";
  } /* END toString() */

  @Override
  public Object getData()
  {
    return getValue();
  } /* END getData() */

} /* END CLASS BooleanValue */
