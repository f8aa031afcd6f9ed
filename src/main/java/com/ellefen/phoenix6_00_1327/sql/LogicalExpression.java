package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;

/**
 * A condition: comparisons and their AND/OR combinations.
 */
public class LogicalExpression extends OperatorExpression
{
    /**
     * The equality of a column of one range with a column of another, as a join condition.
     */
    LogicalExpression(AbstractCursor left, int leftIndex, AbstractCursor right, int rightIndex)
    {
        super(40, new ColumnRef(left, leftIndex), new ColumnRef(right, rightIndex));
        isJoinCondition = true;
    }

    LogicalExpression(int type, Expression left, Expression right)
    {
        super(type, left, right);
    }

    LogicalExpression(int type, Expression operand)
    {
        super(type, operand);
    }

    /**
     * null stands for TRUE, so either side may be missing.
     */
    static Expression andExpressions(Expression a, Expression b)
    {
        if (a == null) {
            return b;
        }

        if (b == null) {
            return a;
        }

        return new LogicalExpression(49, a, b);
    }

    /**
     * ANDs this condition, as an adapter expression over cursor, onto filter.
     */
    QueryExpression appendFilter(ConnectionContext context, QueryCursor cursor, QueryExpression filter)
    {
        return QueryExpression.combineAnd(filter, toQueryExpression(context, cursor));
    }
}
