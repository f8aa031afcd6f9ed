package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Visitor that wraps the nodes of a {@link QueryExpression} with a table
 * reference
 * 
 * @see QueryExpression
 */
public class ColumnBinder extends QueryVisitor {

    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Every node wrapped in one bind gets this same foreign key.
     */
    private ForeignKey foreignKey;

    /**
     * Constructs a new instance of a <code>ColumnBinder</code> with a provided
     * child association
     * 
     * @param foreignKey
     *            the reference from a parent to a child node
     */
    public ColumnBinder(ForeignKey foreignKey) {
        this.foreignKey = foreignKey;
    }

    /**
     * Binds the provided query to this expression
     * 
     * @param expr
     *            the expression to bind to this node
     * 
     * @return the bound expression, or null if none was given
     * 
     * @throws DriverException
     *             if the binding fails
     */
    public QueryExpression bind(QueryExpression expr) throws DriverException {
        // Null passes straight through, so callers may bind an absent predicate without checking
        // first.
        if (expr == null)
            return null;

        // Binding changes expr in place. TableReference.toPlan binds copies so that the cursor's
        // own descriptor tree is left alone.
        expr.accept(this);
        // Returns the same instance that was passed in, now rewritten.
        return expr;
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Conjunction conjunction) throws DriverException {
        // iterate over all operands and visit them
        for (int i = 0; i < conjunction.getOperandCount(); ++i)
            conjunction.getOperand(i).accept(this);
    }

    /** {@inheritDoc} */
    @Override
    public void visit(CompositeNode composite) throws DriverException {
        // visit each operand
        for (int i = 0; i < composite.getOperandCount(); ++i)
            composite.getOperand(i).accept(this);
    }

    /**
     * Wraps the node's child with the table reference
     */
    @Override
    public void visit(ComparisonExpression node) throws DriverException {
        // Only the node's child is wrapped; the node keeps its place in the tree. A second bind
        // adds another TableRefNode layer.
        node.wrapWithTable(this.foreignKey);
    }

    /**
     * Wraps the node's child with the table reference
     */
    @Override
    public void visit(InExpression node) throws DriverException {
        node.wrapWithTable(this.foreignKey);
    }

    /**
     * Wraps the node's child with the table reference
     */
    @Override
    public void visit(ProjectNode node) throws DriverException {
        node.wrapWithTable(this.foreignKey);
    }

    /**
     * Wraps the node's child with the table reference
     */
    @Override
    public void visit(IsNotNullExpression node) throws DriverException {
        node.wrapWithTable(this.foreignKey);
    }

    /**
     * Passthrough visitor. Visits the node's child.
     */
    @Override
    public void visit(GroupNode node) throws DriverException {
        // The group node itself is not wrapped; the binder descends into its child instead.
        node.getChild().accept(this);
    }

    /**
     * Table references are left unchanged.
     */
    @Override
    public void visit(TableRefNode node) throws DriverException {
    }

    /** {@inheritDoc} */
    @Override
    public void visit(ColumnExpression node) throws DriverException {
    }

    /**
     * Wraps the node's child with the table reference
     */
    @Override
    public void visit(FunctionCall node) throws DriverException {
        node.wrapWithTable(foreignKey);
    }

}
