package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;

/**
 * <p>
 * <code>UnaryNode</code> is the base class for {@link QueryExpression}
 * expressions with a single operand.
 */
public abstract class UnaryNode extends QueryExpression {
    static String footprint = "$Revision$";//$NON-NLS-D$
    /**
     * Not final because wrapWithTable replaces it in place. A caller still holding the old child
     * no longer finds it directly under this node.
     */
    private QueryExpression child;

    /**
     * Constructs a new <code>UnaryNode</code> object with the specified value.
     * 
     * @param type
     *            the type of this expression.
     * @param child
     *            the child of this node
     */
    public UnaryNode(int type, QueryExpression child) {
        super(type);
        this.child = child;
    }

    /** {@inheritDoc} */
    @Override
    public int getCost() {
        // Cost and column delegate to the child, so a null child throws NullPointerException here.
        return this.child.getCost();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLeaf() {
        return false;
    }

    /**
     * Gets the top-most child of this node
     * 
     * @return the child
     */
    public QueryExpression getChild() {
        return this.child;
    }

    /** {@inheritDoc} */
    @Override
    public ColumnMapping getColumn() {
        return this.child.getColumn();
    }

    /**
     * Wraps this node's child in a {@link TableRefNode}
     * 
     * @param relationship
     *            The relationship between the tables
     */
    void wrapWithTable(ForeignKey relationship) {
        // Each call adds one more wrapper layer. The old child sits under the new TableRefNode, so
        // getColumn still reaches the same column.
        this.child = new TableRefNode(this.child, relationship);
    }
}
