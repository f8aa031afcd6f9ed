package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * A set of criteria that must ALL match.
 */
public class Conjunction extends CompositeExpression {
  static String footprint = "$Revision$";

  //
  // Constructors
  //

  /** Use this constructor for the first pair of items */
  public Conjunction(QueryExpression leftOperand, QueryExpression rightOperand) {
    super(QueryExpression.AND);
    // addOperand flattens, so an AND passed here contributes its operands rather than a nested
    // node.
    addOperand(leftOperand);
    addOperand(rightOperand);
  }

  /** This is the copy constructor */
  private Conjunction() {
    super(QueryExpression.AND);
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
    // Find the summary total.
    int adjTotal = 0;
    QueryExpression operand;
    // Cost is the sum of the operand costs; an EQUAL comparison (100) and an IS NOT NULL (50) give
    // 150.
    for (int idx = 0; idx < operands.size(); idx++) {
      operand = this.operands.get(idx);
      adjTotal += operand.getCost();
    }
    return adjTotal;
  }

  /**
   * A conjunction has no single column
   */
  @Override
	public ColumnMapping getColumn() {
    return null;
  }

  /**
   * Uses the private constructor so the copy starts without operands
   */
  @Override
	public QueryExpression copy() {
    // copyOperandsTo copies each operand into the new node, so the copy shares no operand nodes
    // with this one.
    Conjunction emptyConjunction = new Conjunction();
    this.copyOperandsTo(emptyConjunction);
    return emptyConjunction;
  }

  /**
   * Same as copy().
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
