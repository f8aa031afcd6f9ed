/*
 * Represents a comparison of a child expression against a value source, with the comparison kind
 * held in the inherited kind field. evaluate reads the value through an adapter, converting it to
 * the recipient column type in one case. getCost ranks equality apart from the other kinds.
 * isSameAs lets QueryExpression.combineAnd skip an identical term when merging into an existing
 * conjunction. copy deep-copies the child but shares the value source.
 */
package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.SqlEngine;
import com.ellefen.phoenix6_00_1327.sql.TypedValueSource;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * Comparison of the child to a value.
 */
public class ComparisonExpression extends UnaryNode {
  static String footprint = "$Revision$";

  //
  // Constructors
  //
  public ComparisonExpression(int type, QueryExpression node,
                              ValueSource value) {
    super(type, node);
    this.valueExpression = value;
  }

  //
  // API
  //
  @Override
	public int getCost() {
      // Every kind other than EQUAL costs 20 and EQUAL costs 100, so the operands x = 1 and y > 2
      // under one Conjunction sum to 120 in Conjunction.getCost.
      int adjTotal = 20;
      switch(this.kind) {
        case QueryExpression.EQUAL:
          adjTotal = 100;
          break;
        default:
      }
      return adjTotal;
  }

	/**
	 * Chooses between three reads. A TypedValueSource whose descriptor is not searchable, for any
	 * kind but LIKE, has its raw value converted by the recipient, which must then be a
	 * ColumnDescriptor, with the adapter's engine a SqlEngine, for the casts to succeed. A
	 * TypedValueSource in the other cases returns its raw value unchanged. Any other source
	 * converts itself through readValueAs.
	 */
	public Object evaluate(AbstractAdapter onAdapter, ColumnTypeInfo recipient)
                               throws DriverException {
    if(this.valueExpression instanceof TypedValueSource) {
      TypedValueSource tvs = (TypedValueSource) this.valueExpression;
      if(this.kind != QueryExpression.LIKE && !tvs.getDescriptor().isSearchable())
        return ((ColumnDescriptor) recipient).convertValue((SqlEngine) onAdapter.getSqlEngine(),
                                                           tvs.readValue(onAdapter), tvs.getDescriptor());
      else
        return tvs.readValue(onAdapter);
    } else
      return this.valueExpression.readValueAs(onAdapter, recipient);
  }

	public ValueSource getValueExpression() throws DriverException {
    return valueExpression;
  }

  /**
   * Asks the value expression whether this index position is valid.
   */
	public boolean isNullableColumn(int idx) {
    return valueExpression.isIndexValid(idx);
  }

  //
  // VISITOR PATTERN METHODS
  //
    
  @Override
	public void accept(QueryVisitor visitor) throws DriverException {
    visitor.visit(this);
  }

  /**
   * Copy of this node with a copied child and the same value expression.
   */
  @Override
  public QueryExpression copy() {
    return new ComparisonExpression(this.kind, getChild().copy(), this.valueExpression);
  }

  @Override
  boolean isSameAs(QueryExpression other) {
    if (!(other instanceof ComparisonExpression))
      return false;
    ComparisonExpression term = (ComparisonExpression) other;
    // Two comparisons match only with the same kind, the very same value source object (compared
    // by reference, not by value), and children of the same kind bound to the same column object.
    if ((term.kind != this.kind) || (term.getValueExpression() != this.getValueExpression())
        || (term.getChild().getKind() != this.getChild().getKind()) 
        || (term.getChild().getColumn() != this.getChild().getColumn()))
      return false;
    else
      return true;
  }

  /**
   * Returns true if there is no value expression or its value is null.
   */
  @Override
	public boolean isNullResult(AbstractAdapter onAdapter) {
      // No value expression, let's call it "null"...
    if (this.valueExpression == null)
      return true;

    if(valueExpression.readValue(onAdapter) == null)
      return true;
    return false;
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
  ValueSource valueExpression;
}
