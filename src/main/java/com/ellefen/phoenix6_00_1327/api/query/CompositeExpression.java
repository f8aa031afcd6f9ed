/*
 * Base for nodes holding an ordered list of operands, kept flat by addOperand and duplicated into
 * a fresh node by copyOperandsTo for subclass copy methods.
 */
package com.ellefen.phoenix6_00_1327.api.query;

import java.util.ArrayList;

/**
 * Base class for expressions with several operands
 */
public abstract class CompositeExpression extends QueryExpression {
  static String footprint = "$Revision$";

  //
  // Constructors
  //
  protected CompositeExpression(int nodeType) {
    super(nodeType);
    operands = new ArrayList<QueryExpression>();
  }

  //
  // API
  //
	public void addOperand(QueryExpression operand) {
    // Don't nest nodes of the same type
    if (operand.getKind() == this.kind) {
      // An operand of this node's own kind is cast to CompositeExpression and spliced in by its
      // operands, so adding AND(a,b) to AND(c) gives c, a, b rather than a nested node; only one
      // level is unpacked.
      CompositeExpression thisCompound = (CompositeExpression) operand;
      QueryExpression thisOp;
      for (int idx = 0; idx < thisCompound.getOperandCount(); idx++) {
        thisOp = thisCompound.getOperand(idx);
        operands.add(thisOp);
      }
    } else
      operands.add(operand);
  }

  public int getOperandCount() {
    return operands.size();
  }

  public QueryExpression getOperand(int pos) {
    return operands.get(pos);
  }

  @Override
	public boolean isLeaf() {
    return false;
  }

  protected void copyOperandsTo(CompositeExpression receiver) {
    int max = operands.size();
    QueryExpression x;
    for (int idx = 0; idx < max; idx++) {
      x = operands.get(idx);
      // Each operand is deep-copied and passes through the receiver's addOperand, so the same
      // flattening applies to the copy.
      receiver.addOperand(x.copy());
    }
  }
  //
  // Members
  //
  protected ArrayList<QueryExpression> operands;
}
