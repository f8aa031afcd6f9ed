package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;

/**
 * Expression node representing a fixed value.
 * 
 * @see ColumnExpression
 */
public class ValueNode extends LeafNode {
    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * copy() shares this object rather than duplicating it.
     */
    private Object value;

    /**
     * Constructs a new leaf node with a fixed value
     * 
     * @param value
     *            the value for the node
     */
    public ValueNode(Object value) {
        // Fixed type code for a value leaf.
        super(36);
        this.value = value;
    }

    /** {@inheritDoc} */
    @Override
    public ColumnMapping getColumn() {
        // A fixed value is tied to no column, so this is always null.
        return null;
    }

    /**
     * {@inheritDoc}
     * <p>
     * See {@link QueryVisitor#visitValue(ValueNode)}
     */
    @Override
    public void accept(QueryVisitor visitor) throws PhoenixException {
        // Dispatches to visitValue rather than visit. Visitors that ignore values can inherit
        // QueryVisitor's empty default.
        visitor.visitValue(this);
    }

    /** {@inheritDoc} */
    @Override
    public int getCost() {
        // Constant cost of 1, well below ProjectNode's fixed 50.
        return 1;
    }

    /**
     * Creates a shallow copy of this node.
     * 
     * @return the copied node
     */
    @Override
    public QueryExpression copy() {
        return new ValueNode(this.value);
    }

    /**
     * Fetches the value for this node.
     * 
     * @return the value
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * Creates a shallow copy of this node.
     * 
     * @return the copied node
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
