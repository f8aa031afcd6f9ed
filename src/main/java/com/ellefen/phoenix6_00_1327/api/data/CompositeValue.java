/*
 * Base for values that hold an ordered list of child values and write them as a bracketed,
 * comma-separated list; subclasses supply the SQL type.
 */
package com.ellefen.phoenix6_00_1327.api.data;

import java.util.ArrayList;

public abstract class CompositeValue extends DataValue
{
  /**
   * getChildren returns this live list, so callers that change it change the value itself.
   */
  ArrayList<DataValue> children = new ArrayList<>();

  CompositeValue(
                 final String p_key)
  {
    super(p_key);
  } /* END CTOR(x) */

  public void addChild(
                       final DataValue p_child)
  {
    children.add(p_child);
  } /* END addChild(x) */

  public DataValue getChild(
                            final int p_idx)
  {
    return children.get(p_idx);
  } /* END getChild(x) */

  public ArrayList<DataValue> getChildren()
  {
    return children;
  } /* END getChildren() */

  public int getChildCount()
  {
    return children.size();
  } /* END getChildCount() */

  @Override
  public StringBuilder appendTo(
                                StringBuilder p_builder,
                                final boolean p_append)
  {
    final int v_ls = children.size();
    // An empty composite writes nothing at all, neither its name nor "[]".
    if (v_ls > 0) {
      if (p_append) {
        appendName(p_builder);
      }
      p_builder.append('[');
      // Children are always written with p_append false, so only their data appears; children
      // holding 1 and 2 give "[1,2]".
      children.get(0).appendTo(p_builder, false);
      for (int v_i = 1; v_i < v_ls; v_i++) {
        p_builder.append(',');
        children.get(v_i).appendTo(p_builder, false);
      }
      p_builder.append(']');
    }
    return p_builder;
  } /* END appendTo(x,y) */

} /* END CLASS CompositeValue */
