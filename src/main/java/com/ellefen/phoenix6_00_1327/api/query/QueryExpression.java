/*
 * Base type of the query expression tree. It holds the integer kind codes that tag each node, the
 * abstract operations every node supplies (visitor dispatch, copy, leaf test, cost and column),
 * and static helpers that merge two predicates under AND or OR. The merge helpers reuse and mutate
 * an existing AND or OR operand when there is one, so a caller that still holds that operand sees
 * the added terms. isSameAs and isNullResult are defaults for subclasses to override.
 */
package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * All classes descend from this, so this holds all of the constants...
 */
public abstract class QueryExpression {
  static String footprint = "$Revision$";
  /** Criteria */
  public static final int NOT = 20;
  public static final int EQUAL = 21;
  public static final int NOT_EQUAL = 22;
  public static final int LESS_THAN = 23;
  public static final int LESS_OR_EQUAL = 24;
  public static final int GREATER_THAN = 25;
  public static final int GREATER_OR_EQUAL = 26;
  public static final int LIKE = 27;
  /** Conjunctions */
  public static final int AND = 28;
  public static final int OR = 29;
  /** Arrays */
  public static final int IN = 30;
  /** Leaf Types */
  public static final int IS_NULL = 31;
  public static final int IS_NOT_NULL = 32;
  public static final int EXISTS = 33;

  public static final int COLUMN = 34;

  public static final int FUNCTION = 35;

  public static final int VALUE = 36;

  protected int kind;

  public abstract void accept(QueryVisitor visitorPattern) throws DriverException;

  //
  // Constructors
  //
  protected QueryExpression(int kind) {
    this.kind = kind;
  }

  //
  // API
  //

	public int getKind() {
    return this.kind;
  }

	public abstract QueryExpression copy();

	public abstract boolean isLeaf();

	public abstract int getCost();

	public abstract ColumnMapping getColumn();

	/**
	 * Returns the other operand when one is null, and null when both are. Otherwise an AND operand
	 * absorbs the other: combineAnd(AND(x,y), z) returns that same node now holding x, y, z, and
	 * of two AND nodes the first takes in the operands of the second.
	 */
	public static QueryExpression combineAnd(QueryExpression operandA, QueryExpression operandB) {
    if (operandA == null) {
      if (operandB == null) {
        return null;
      } else {
        return operandB;
      }
    } else if (operandB == null) {
      return operandA;
    }

    Conjunction thisResult;
    if (operandA.getKind() == QueryExpression.AND) {
      thisResult = (Conjunction) operandA;
      if (operandB.getKind() == QueryExpression.AND) {
        Conjunction thisBValue = (Conjunction) operandB;
        QueryExpression thisOpB;
        for (int bv = 0; bv < thisBValue.getOperandCount(); bv++) {
          thisOpB = thisBValue.getOperand(bv);
          thisResult.addOperand(thisOpB);
        }
      } else {
        thisResult.addOperand(operandB);
      }
    } else if (operandB.getKind() == QueryExpression.AND) {
      // When only operandB is an AND, operandA is appended at the end unless an existing operand
      // reports isSameAs for it, in which case operandB is returned unchanged. This is the only
      // branch that checks for duplicates. The base isSameAs always answers false, so only kinds
      // that override it, such as ComparisonExpression, are deduplicated.
      thisResult = (Conjunction) operandB;
      QueryExpression thisOpA;
      for (int av = 0; av < thisResult.operands.size(); av++) {
        thisOpA = thisResult.operands.get(av);
        if (thisOpA.isSameAs(operandA)) {
          return thisResult;
        }
      }
      thisResult.addOperand(operandA);
    } else {
      thisResult = new Conjunction(operandA, operandB);
    }
    return thisResult;
  }

	/**
	 * Follows the same null and absorption rules as combineAnd, but casts OR nodes to
	 * CompositeNode and never checks for duplicates.
	 */
	public static QueryExpression combineOr(QueryExpression operandA, QueryExpression operandB) {
    if (operandA == null) {
      if (operandB == null) {
        return null;
      } else {
        return operandB;
      }
    } else if (operandB == null) {
      return operandA;
    }

    CompositeNode merge;
    if (operandA.getKind() == QueryExpression.OR) {
      merge = (CompositeNode) operandA;
      if (operandB.getKind() == QueryExpression.OR) {
        CompositeNode thisValueSet = (CompositeNode) operandB;
        QueryExpression thisOp;
        for (int bv = 0; bv < thisValueSet.getOperandCount(); bv++) {
          thisOp = thisValueSet.getOperand(bv);
          merge.addOperand(thisOp);
        }
      } else {
        merge.addOperand(operandB);
      }
    } else if (operandB.getKind() == QueryExpression.OR) {
      merge = (CompositeNode) operandB;
      merge.addOperand(operandA);
    } else {
      merge = new CompositeNode(operandA, operandB);
    }
    return merge;
  }

	/**
	 * Default for the structural match used by combineAnd; returning false means a term of this
	 * kind is never treated as already present.
	 */
	boolean isSameAs(QueryExpression other) {
    return false;
  }

  /**
   * Override this method to classify comparison operations that are "null"
   */
	public boolean isNullResult(AbstractAdapter onAdapter) {
    return false;
  }

  //
  // Overrides
  //

  /**
   * Same as copy().
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
