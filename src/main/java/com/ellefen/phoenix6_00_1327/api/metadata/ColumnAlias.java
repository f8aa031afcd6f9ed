/*
 * Pairs a ColumnMapping with an alias string and returns each through a getter; the constructor
 * stores both references without checking them.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

public class ColumnAlias {
  ColumnMapping column;
  String      alias;

  /**
   * No validation is done at construct time.
   */
  public ColumnAlias (ColumnMapping col, String alias) {
    column = col;
    this.alias = alias;
  }

  public ColumnMapping getColumn () {
    return column;
  }

  public String getAlias () {
    return alias;
  }
}
