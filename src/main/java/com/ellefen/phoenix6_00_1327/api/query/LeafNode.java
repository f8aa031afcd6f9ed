package com.ellefen.phoenix6_00_1327.api.query;

/**
 * Superclass for leaf nodes, or nodes that make up the external parts of the
 * query. Leaf nodes do not have any children.
 * 
 * @see Conjunction
 * 
 */
public abstract class LeafNode extends QueryExpression {
    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Constructs a new leaf node with the specified type
     * 
     * @param type
     *            the type of this expression. Use a valid constant as defined in
     *            {@link QueryExpression}
     */
    protected LeafNode(int type) {
        // Leaf nodes have no child. Each subclass must supply its own cost, column and copy, with
        // nothing to delegate to.
        super(type);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLeaf() {
        return true;
    }
}
