package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Node used to mark a subexpression as belonging to a parent node.
 *
 */
public class TableRefNode extends UnaryNode {

    static String footprint = "$Revision$";//$NON-NLS-D$
    /**
     * Shared, not copied: copy() duplicates only the child subtree and reuses this same
     * ForeignKey.
     */
    private final ForeignKey table;

    /**
     * Creates a new node with a provided child node and parent relationship
     * 
     * @param child
     *          the child node
     * @param table
     *          the association to parent nodes
     */
    public TableRefNode(QueryExpression child, ForeignKey table) {
        // Cost and column come from the child through UnaryNode. ColumnBinder does nothing on this
        // node, so its subtree is not wrapped again when it is itself visited.
        super(33, child);
        this.table = table;
    }

    /** {@inheritDoc} */
    @Override
    public void accept(QueryVisitor visitor) throws DriverException {
        visitor.visit(this);
    }

    /**
     * Fetches the table
     * 
     * @return the table mapping
     */
    public ForeignKey getTable() {
        return this.table;
    }

    /**
     * Creates a copy of this node and its child.
     * 
     * @return the copied node
     */
    @Override
    public QueryExpression copy() {
        // The new node holds a copied child but the same foreign key object.
        return new TableRefNode(getChild().copy(), this.table);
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
