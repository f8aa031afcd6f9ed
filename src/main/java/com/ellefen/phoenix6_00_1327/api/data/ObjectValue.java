package com.ellefen.phoenix6_00_1327.api.data;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 *
 * An ObjectValue is a DataValue holding an ordered list of child DataValues. The children can be accessed
 * either by index or by name.
 *
 */
public abstract class ObjectValue extends DataValue
{
  ArrayList<DataValue> children;

  /**
   * @param p_name - the name for the object
   */
  ObjectValue(
              final String p_name)
  {
    super(p_name);
    children = new ArrayList<>();
  } /* END CTOR(x) */

  /**
   * @param p_name - the name for the object
   * @param p_initialCapacity - the initial capacity of the child list
   */
  ObjectValue(
              final String p_name,
              final int p_initialCapacity)
  {
    super(p_name);
    children = new ArrayList<>(p_initialCapacity);
  } /* END CTOR(x,y) */

  /**
   * @return - the number of children in this instance
   */
  public int getChildCount()
  {
    return children.size();
  } /* END getChildCount() */

  /**
   * @param p_idx - child index
   *
   * @return - the child DataValue corresponding to this index
   */
  public DataValue getChild(
                            final int p_idx)
  {
    return children.get(p_idx);
  } /* END getChild(x) */

  /**
   * @param p_key - key; a key starting with '~' is treated as a regular expression
   *
   * @return - the first child DataValue with this name, or null
   */
  public DataValue findChild(
                             final String p_key)
  {
    // A lone "~" is matched literally as a name. "~a.*" instead matches child names against the
    // regex "a.*".
    if (p_key.startsWith("~") && p_key.length() != 1) {
      return findChildByPattern(p_key.substring(1));
    }
    for (final DataValue v_child : children) {
      if (v_child != null && v_child._name.equals(p_key)) {
        return v_child;
      }
    }
    return null;
  } /* END findChild(x) */

  /**
   * @param p_pattern - regular expression for the child name
   *
   * @return - the first child DataValue whose name matches, or null
   */
  public DataValue findChildByPattern(final String p_pattern)
  {
    // The pattern is compiled on every call, and an invalid one throws PatternSyntaxException.
    // matches() requires the whole name to match.
    final Pattern v_pattern = Pattern.compile(p_pattern);
    for (final DataValue v_child : children) {
      if (v_child != null && v_pattern.matcher(v_child._name).matches()) {
        return v_child;
      }
    }
    return null;
  } /* END findChildByPattern(x) */

  /**
   * @param p_idx - ignored; the child is always appended
   * @param p_child - the child DataValue to add
   */
  public void addChild(
                       final int p_idx,
                       final DataValue p_child)
  {
    // p_idx is ignored; the child always goes at the end.
    children.add(p_child);
  } /* END addChild(x,y) */

  @Override
  public StringBuilder appendTo(
                                StringBuilder p_builder,
                                final boolean p_append)
  {
    if (p_append) {
      appendName(p_builder);
    }
    // Unlike CompositeValue, an empty object still writes "{}", and each child is written with its
    // name.
    p_builder.append('{');
    if (!children.isEmpty()) {
      if (children.get(0) == null) {
        p_builder.append("null");
      }
      else {
        p_builder = children.get(0).appendTo(p_builder, true);
      }
      for (int v_i = 1; v_i < children.size(); v_i++) {
        p_builder.append(',');
        // A null child after the first one is written as null.
        if (children.get(v_i) == null) {
          p_builder.append("null");
        }
        else {
          children.get(v_i).appendTo(p_builder, true);
        }
      }
    }
    p_builder.append('}');
    return p_builder;
  } /* END appendTo(x,y) */

  /**
   * Each child becomes a two-element record, in the original order. The first element is the
   * child's name as a cached unnamed string; the second is the child itself, shared rather than
   * copied.
   */
  public MapData toRecord()
  {
    final MapData v_result = new MapData(_name);
    for (final DataValue v_child : children) {
      final UdtData v_record = new UdtData("", 2);
      v_record.addChild(0, DataFactory.INSTANCE.unnamedStringValue(v_child._name));
      v_record.addChild(1, v_child);
      v_result.children.add(v_record);
    }
    return v_result;
  } /* END toRecord() */

} /* END CLASS ObjectValue */
