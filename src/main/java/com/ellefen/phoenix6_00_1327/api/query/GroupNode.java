package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Query node representing a GROUP BY subquery.
 * 
 * <p>
 * A <code>GroupNode</code> is used to represent the GROUP BY portion of a
 * subquery for a parent node.
 */
public class GroupNode extends UnaryNode {

    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Constructs a new <code>GroupNode</code> object with the specified child.
     * 
     * @param child
     *            the child <code>QueryExpression</code> object
     */
    public GroupNode(QueryExpression child) {
        // Fixed type code. Cost and column come from the child through UnaryNode.
        super(20, child);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLeaf() {
        // Always false, matching UnaryNode, so a GroupNode never reports itself as a leaf.
        return false;
    }

    /**
     * {@inheritDoc}
     * <p>
     * See {@link QueryVisitor#visit(GroupNode)}
     */
    @Override
    public void accept(QueryVisitor visitor) throws DriverException {
        visitor.visit(this);
    }

    /**
     * Creates a copy of this node and its child.
     * 
     * @return the copied node
     */
    @Override
    public QueryExpression copy() {
        // Deep copy of the child. ColumnBinder never wraps a GroupNode itself; it only passes
        // through to this child.
        return new GroupNode(getChild().copy());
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
