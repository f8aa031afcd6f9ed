package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.OrderByElement;

/**
 * One ORDER BY item (opType 94) over the expression in nodes[0], as the adapters see it.
 */
public class OrderByItem extends Expression implements OrderByElement
{
    boolean descending;
    boolean nullsLast;

    OrderByItem(Expression expression)
    {
        super(94, new Expression[] { expression });
    }

    public boolean isDescending()
    {
        return descending;
    }

    public boolean isNullsLast()
    {
        return nullsLast;
    }

    @Override
    public String getSQL()
    {
        return nodes[0].getSQL() + (descending ? " DESC" : "");
    }
}
