package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Tree leaf object for column references
 *
 */
public class ColumnExpression extends LeafNode {
  static String footprint = "$Revision$";

  //
  // Constructors
  // 

  public ColumnExpression(ColumnMapping thisColumn) {
    super(QueryExpression.COLUMN);
    // The same mapping is returned by getColumn, and isSameAs compares it by identity.
    this.column = thisColumn;
  }

  //
  // API
  // 

  @Override
	public ColumnMapping getColumn() {
    return column;
  }
    
  //
  // VISITOR PATTERN METHODS
  //
    
  @Override
	public void accept(QueryVisitor visitor) throws DriverException {
    visitor.visit(this);
  }

  //
  // QueryExpression implementation
  //
    
  @Override
	public int getCost() {
      // A fixed cost of 1, the lowest of the shown expression kinds.
      return 1;
  }
    
  /**
   * Copy of this node, referring to the same column.
   */
  @Override
	public QueryExpression copy() {
    return new ColumnExpression(this.column);
  }

  /**
   * Same as copy().
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  //
  // Members
  //  
  private final ColumnMapping column;
}
