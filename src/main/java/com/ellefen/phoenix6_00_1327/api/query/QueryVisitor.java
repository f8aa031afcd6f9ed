package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * <code>QueryVisitor</code> supports the use of the visitor pattern on a
 * {@link QueryExpression}. In order to visit an expression tree, implement this
 * class and pass an instance of the implemented class to the
 * {@link QueryExpression#accept(QueryVisitor)} method on the root expression, or
 * to the accept method on any child expression.
 */
public abstract class QueryVisitor {
    /**
     * Every visit overload is abstract, so each subclass must handle all ten node types; only
     * visitValue has a default, which does nothing. Visiting never descends automatically. A
     * visitor that needs the children, such as ColumnBinder, walks the operands or the child
     * itself and calls accept on each. Overload choice follows the static type in each node's
     * accept, so a new node type needs its own overload here.
     */
    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Visits a {@link Conjunction expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(Conjunction expression) throws PhoenixException;

    /**
     * Visits an {@link CompositeNode expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(CompositeNode expression) throws PhoenixException;

    /**
     * Visits a {@link ComparisonExpression expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(ComparisonExpression expression) throws PhoenixException;

    /**
     * Visits an {@link InExpression expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(InExpression expression) throws PhoenixException;

    /**
     * Visits a {@link ProjectNode expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(ProjectNode expression) throws PhoenixException;

    /**
     * Visits a {@link IsNotNullExpression expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(IsNotNullExpression expression) throws PhoenixException;

    /**
     * Visits a {@link GroupNode expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(GroupNode expression) throws PhoenixException;

    /**
     * Visits a {@link TableRefNode expression}
     * 
     * @param expression
     *            the expression to visit
     * 
     * @throws PhoenixException
     *             if an error occurs during the visit
     */
    public abstract void visit(TableRefNode expression) throws PhoenixException;

    /**
    * Visits a {@link ColumnExpression expression}
    * 
    * @param columnExpression
    *        the expression to visit
    */
    public abstract void visit(ColumnExpression columnExpression) throws PhoenixException;

    /**
     * Visits a {@link FunctionCall expression}
     * 
     * @param functionCall
     *            the expression to visit
     */
    public abstract void visit(FunctionCall functionCall) throws PhoenixException;

    /**
    * Value expression visitor. Required to implement this, but not required to do anything with value nodes.
    * 
    * @param valueNode
    *        the value node to visit
    */
    public void visitValue(ValueNode valueNode) throws PhoenixException {
    }
}
