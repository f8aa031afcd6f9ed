package com.ellefen.phoenix6_00_1327.api.data;

import com.ellefen.phoenix6_00_1327.api.type.SqlType;

/**
 * A named value read from a response: the base of the scalar and composite values. A value is
 * written back as JSON by {@link #appendTo(StringBuilder, boolean)}, with its name ("name":) in
 * front when it is a member of an object.
 */
public abstract class DataValue
{
  final String _name;

  protected DataValue(
                      final String p_name)
  {
    _name = p_name;
  }

  public String getName()
  {
    return _name;
  }

  public abstract SqlType getType();

  /**
   * Writes the value as JSON, preceded by its name when p_withName is set.
   */
  public abstract StringBuilder appendTo(
                                         final StringBuilder p_builder,
                                         final boolean p_withName);

  /**
   * Writes "name": (an unnamed value writes nothing).
   */
  protected void appendName(
                            final StringBuilder p_builder)
  {
    if (_name != null) {
      appendQuoted(p_builder, _name);
      p_builder.append(':');
    }
  }

  /**
   * Writes p_text as a JSON string literal.
   */
  protected static void appendQuoted(
                                     final StringBuilder p_builder,
                                     final String p_text)
  {
    p_builder.append('"');
    for (int i = 0; i < p_text.length(); i++) {
      final char c = p_text.charAt(i);
      switch (c) {
      case '"':
        p_builder.append("\\\"");
        break;
      case '\\':
        p_builder.append("\\\\");
        break;
      case '\n':
        p_builder.append("\\n");
        break;
      case '\r':
        p_builder.append("\\r");
        break;
      case '\t':
        p_builder.append("\\t");
        break;
      default:
        if (c < 0x20) {
          p_builder.append(String.format("\\u%04x", (int) c));
        } else {
          p_builder.append(c);
        }
      }
    }
    p_builder.append('"');
  }
}
