/*
 * Composite value of type List whose children are written by the inherited appendTo as a bracketed
 * array.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

public class ListValue extends CompositeValue
{
  public ListValue(
            final String p_name)
  {
    super(p_name);
  } /* END ListValue(x) */

  @Override
  public SqlType getType()
  {
    return SqlType.List;
  } /* END getType() */

  /**
   * Unlike appendTo, this always writes the brackets, even when empty, and includes each child's
   * name and type, for example "xs:List:[a:Integer:1,b:Integer:2]".
   */
  @Override
  public String toString()
  {
    final StringBuilder v_builder = new StringBuilder();
    v_builder.append(_name).append(":List:[");

    boolean v_first = true;
    for (final DataValue v_dataValue : getChildren()) {
      if (v_first) {
        v_first = false;
      }
      else {
        v_builder.append(',');
      }
      v_builder.append(v_dataValue.toString());
    }
    v_builder.append(']');
    return v_builder.toString();
  } /* END toString() */

} /* END CLASS ListValue */
