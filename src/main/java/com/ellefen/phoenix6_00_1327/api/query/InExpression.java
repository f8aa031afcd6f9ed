/*
 * Tests a child expression against a list of values supplied by a value source, with kind IN and a
 * fixed cost of 20 for ordering.
 */
package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * Comparison of the child to a array of values.
 */
public class InExpression extends UnaryNode {
  static String footprint = "$Revision$";

  //
  // Constructors
  //

  public InExpression(QueryExpression child, ValueSource criteria) {
    super(QueryExpression.IN, child);
    this.valueList = criteria;
  }

  //
  // API
  //
  @Override
	public int getCost() {
      return 20;
  }
    
	/**
	 * Reads the list converted to the recipient column type, whereas evaluateRow returns the
	 * values as read.
	 */
	public Object[] evaluateValues(AbstractAdapter onAdapter,
                                    ColumnDescriptor recipient)
                      throws DriverException {
      return valueList.readValuesAs(onAdapter, recipient);
  }

	public Object[] evaluateRow(AbstractAdapter target) throws DriverException {
    return valueList.readValues(target);
  }
    
  //
  // VISITOR PATTERN METHODS
  //
    
  @Override
	public void accept(QueryVisitor visitor) throws DriverException {
    visitor.visit(this);
  }

 /**
   * Copy of this node with a copied child and the same value list.
   */
  @Override
	public QueryExpression copy() {
    // Deep-copies the child but shares the value source with the original.
    return new InExpression(this.getChild().copy(), this.valueList);
  }

  @Override
	public boolean isNullResult(AbstractAdapter onAdapter) {
    // Counts as a null result when the source yields no array or its first element is null; later
    // elements are not examined.
    Object[] testSET = this.evaluateRow(onAdapter);
    if (testSET == null)
      return true;

    if (testSET[0] == null)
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
  private ValueSource valueList;
}
