/*
 * Represents a function applied to one child expression. Every instance has kind FUNCTION, so the
 * particular function is told apart by functionId and functionName, with resultType describing its
 * output.
 */
package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

public class FunctionCall extends UnaryNode {
  static String footprint = "$Revision$";

  //
  // Constructors
  //
  public FunctionCall(int type, boolean distinct, QueryExpression operand, String functionName, ColumnDescriptor resultType) {
    super(QueryExpression.FUNCTION, operand);
    // The type argument is stored here rather than as the node kind, which the super call fixes at
    // FUNCTION.
    this.functionId = type;
    this.distinct = distinct;
    this.functionName = functionName;
    this.resultType = resultType;
  }

  @Override
  public boolean isLeaf() {
    // Reports non-leaf because the call always wraps a child operand.
    return false;
  }

  //
  // API
  //
	public int getFunctionId() {
    return functionId;
  }

	public String getFunctionName() {
      return functionName;
  }

	public ColumnDescriptor getResultType() {
      return resultType;
  }

	public boolean isDistinct() {
    return this.distinct;
  }
  //
  // VISITOR PATTERN METHODS
  //

  @Override
  public void accept(QueryVisitor visitor) throws DriverException {
    visitor.visit(this);
  }

  /**
   * Deep copy of this node.
   */
  @Override
  public QueryExpression copy() {
    // The child is deep-copied, while the name and result descriptor are shared with the original.
    return new FunctionCall(functionId, distinct, this.getChild().copy(), functionName, resultType);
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
  int functionId;
  String functionName;
  ColumnDescriptor resultType;
  boolean distinct;
}
