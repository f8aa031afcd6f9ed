package com.ellefen.phoenix6_00_1327.sql;

/**
 * An ORDER BY item of a query. Nulls sort first in either direction unless nullsLast is set.
 */
public class OrderItem extends OrderByItem
{
    OrderItem(Expression expression, boolean descending, boolean nullsLast)
    {
        super(expression);
        this.descending = descending;
        this.nullsLast = nullsLast;
    }

    /**
     * An item naming a select column by alias is bound to that column.
     */
    @Override
    Expression resolveAlias(ConnectionContext context, Expression[] columns, int count)
    {
        Expression bound = nodes[0].resolveAlias(context, columns, count);
        if (bound != nodes[0]) {
            nodes[0] = bound;
        }
        return this;
    }
}
