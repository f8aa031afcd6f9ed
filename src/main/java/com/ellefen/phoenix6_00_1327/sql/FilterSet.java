package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;

import java.util.ArrayList;

/**
 * The conditions the planner attaches to one range. condition (and each entry of conditions) is
 * tested on every row the range reads; the pushed conditions are sent to the adapter with the
 * range's query and not tested again; equalities are the column equalities with other ranges,
 * kept for join pairing; complexCondition is a join condition that is not a plain equality.
 */
public class FilterSet
{
    final AbstractCursor owner;

    public Expression condition;
    public Expression[] conditions;
    public Expression[] equalities;
    public Expression complexCondition;

    private final ArrayList<Expression> pushed = new ArrayList<Expression>();

    FilterSet(AbstractCursor owner)
    {
        this.owner = owner;
    }

    void addCondition(Expression e)
    {
        condition = LogicalExpression.andExpressions(condition, e);
    }

    void addPushed(Expression e)
    {
        pushed.add(e);
    }

    void addEquality(Expression e)
    {
        if (equalities == null) {
            equalities = new Expression[] { e };
        } else {
            Expression[] list = new Expression[equalities.length + 1];
            System.arraycopy(equalities, 0, list, 0, equalities.length);
            list[equalities.length] = e;
            equalities = list;
        }
    }

    /**
     * The pushed conditions ANDed as one adapter expression, or null without any.
     */
    QueryExpression toQueryExpression(ConnectionContext context)
    {
        QueryExpression result = null;
        for (Expression e : pushed) {
            result = QueryExpression.combineAnd(result, e.toQueryExpression(context, (QueryCursor) owner));
        }
        return result;
    }

    /**
     * Adds the foreign-key pairings of this range's join equalities to constraints.
     */
    void collectConstraints(ConnectionContext context, ArrayList<ColumnPairing> constraints, QueryCursor cursor)
    {
        if (equalities == null) {
            return;
        }

        for (Expression equality : equalities) {
            if (equality == null) {
                continue;
            }

            AbstractCursor left = equality.getLeftNode().getRangeVariable();
            AbstractCursor right = equality.getRightNode().getRangeVariable();
            if (left == null || right == null || left != cursor && right != cursor) {
                continue;
            }

            ArrayList<ColumnPairing> pairings = ColumnPairing.createPairings(context, left, right, equality);
            if (pairings != null) {
                constraints.addAll(pairings);
            }
        }
    }
}
