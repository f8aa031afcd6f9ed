package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Comparison of the child to a null value.
 */
public class IsNotNullExpression extends UnaryNode {
  static String footprint = "$Revision$";

  //
  // Constructors
  //
  public IsNotNullExpression(QueryExpression child) {
    super(QueryExpression.IS_NOT_NULL, child);
  }

  //
  // API
  //

  @Override
	public int getCost() {
      // The fixed cost of 50 sits between IN (20) and equality (100).
      return 50;
  }

  //
  // VISITOR PATTERN METHODS
  //

  @Override
	public void accept(QueryVisitor visitor) throws DriverException {
    visitor.visit(this);
  }

 /**
   * Copy of this node with a copied child.
   */
  @Override
	public QueryExpression copy() {
    // Only the child is copied, because this node has no other state.
    return new IsNotNullExpression(this.getChild().copy());
  }

  /**
   * Same as copy().
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
