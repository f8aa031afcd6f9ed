/*
 * Holds an immutable name and value with an optional flag. The two-argument constructor leaves the
 * flag null, which lets callers tell "not given" apart from false. The accessors are
 * package-private.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

public class NamedValue
{
  private final String name;
  private final String value;
  private final Boolean flag;

  public NamedValue(final String name, final String value)
  {
    this.name = name;
    this.value = value;
    this.flag = null;
  }

  public NamedValue(final String name, final String value, final boolean flag)
  {
    this.name = name;
    this.value = value;
    this.flag = flag;
  }

  String name()
  {
    return name;
  }

  String value()
  {
    return value;
  }

  Boolean getFlag()
  {
    return flag;
  }
}
