package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Represents a node combining several query expressions as operands of a
 * {@link CompositeExpression}.
 * 
 */
public class CompositeNode extends CompositeExpression {

    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Creates a node built from two operands
     * 
     * @param left
     *            the left node
     * @param right
     *            the right node
     */
    public CompositeNode(QueryExpression left, QueryExpression right) {
        super(29);

        // Operands are kept in order: left first, then right.
        addOperand(left);
        addOperand(right);
    }

    /**
     * Creates an empty node
     */
    private CompositeNode() {
        // Used only by copy(), which leaves the operand list empty for copyOperandsTo to fill.
        super(29);
    }

    /** {@inheritDoc} */
    @Override
    public void accept(QueryVisitor visitor) throws DriverException {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    public int getCost() {
        int cost = 0;

        for (int ii = 0; ii < this.operands.size(); ++ii)
            cost += this.operands.get(ii).getCost();
        // Divides only when the cost is nonzero, so an empty operand list never divides by zero.
        if (cost != 0)
            cost /= this.operands.size();

        return cost;
    }

    /** {@inheritDoc} */
    @Override
    public ColumnMapping getColumn() {
        // A composite spans several operands, so it names no single column and always returns
        // null.
        return null;
    }

    /**
     * Creates a copy of this node.
     * 
     * @return the copied node
     */
    @Override
    public QueryExpression copy() {
        CompositeNode result = new CompositeNode();
        copyOperandsTo(result);
        return result;
    }

    /**
     * Creates a copy of this node.
     * 
     * @return the copied node
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
