package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Represents a node providing values for SELECT clauses
 * 
 */
public class ProjectNode extends UnaryNode {

    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Creates a new node with a provided child node
     * 
     * @param child
     *            the child node
     */
    public ProjectNode(QueryExpression child) {
        // Fixed type code for this node. The child stays replaceable because
        // UnaryNode.wrapWithTable may swap it in place.
        super(31, child);
    }

    /** {@inheritDoc} */
    @Override
    public int getCost() {
        // Overrides UnaryNode, which would return the child's cost. A projection always reports
        // 50, whatever its child costs.
        return 50;
    }

    /** {@inheritDoc} */
    @Override
    public void accept(QueryVisitor visitor) throws DriverException {
        visitor.visit(this);
    }

    /**
     * Creates a copy of this node and its child.
     */
    @Override
    public QueryExpression copy() {
        // Deep copy of the child subtree, so binding the copy never rewrites the original tree.
        return new ProjectNode(getChild().copy());
    }

    /**
     * Creates a copy of this node and its child.
     * 
     * @return the copied node
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
