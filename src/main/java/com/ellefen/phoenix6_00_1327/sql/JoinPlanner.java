package com.ellefen.phoenix6_00_1327.sql;

import java.util.ArrayList;

/**
 * Distributes the conditions of a query over its ranges. Each AND term of WHERE and of the ON
 * conditions goes to the last range it refers to, so it is tested as soon as all its columns have
 * values in the nested-loop join: terms over one adapter range that the adapter can express are
 * pushed into that range's query, the others are tested on each row read. Terms of WHERE on an
 * outer-joined range are tested after its null row is added; ON terms of an outer-joined range
 * filter the rows it reads before that. The range order of the query is kept.
 */
public class JoinPlanner
{
    private final QuerySpecification query;
    AbstractCursor[] ranges;

    JoinPlanner(QuerySpecification query)
    {
        this.query = query;
        this.ranges = query.ranges;
    }

    void plan(ConnectionContext context)
    {
        // an outer join fills no nulls into the ranges from the last right-joined one up to the
        // first left-joined one
        query.rangeStart = 0;
        query.rangeEnd = ranges.length;
        for (int i = 0; i < ranges.length; i++) {
            AbstractCursor range = ranges[i];
            if (range.isRightJoin) {
                query.rangeStart = i;
            }
            if (range.isLeftJoin && query.rangeEnd == ranges.length) {
                query.rangeEnd = i;
            }
            Expression on = range.getJoinCondition();
            if (on == null) {
                continue;
            }

            ArrayList<Expression> terms = new ArrayList<Expression>();
            split(on, terms);
            for (Expression term : terms) {
                if (range.isLeftJoin || range.isRightJoin) {
                    attachOnTerm(context, range, i, term);
                } else {
                    attach(context, term);
                }
            }
        }

        if (query.where != null) {
            ArrayList<Expression> terms = new ArrayList<Expression>();
            split(query.where, terms);
            for (Expression term : terms) {
                if (ranges[query.rangeStart].isRightJoin && lastRange(term) < query.rangeStart) {
                    // the ranges before a right-joined one are null on its unmatched rows: test the term there
                    AbstractCursor right = ranges[query.rangeStart];
                    right.outerCondition = LogicalExpression.andExpressions(right.outerCondition, term);
                } else {
                    attach(context, term);
                }
            }
        }
    }

    /**
     * The AND terms of e.
     */
    static void split(Expression e, ArrayList<Expression> terms)
    {
        if (e.opType == 49) {
            for (Expression child : e.children()) {
                split(child, terms);
            }
        } else if (!e.isTrue()) {
            terms.add(e);
        }
    }

    /**
     * The last range e refers to, or -1 when it refers to none.
     */
    private int lastRange(Expression e)
    {
        for (int i = ranges.length - 1; i >= 0; i--) {
            if (e.hasReference(ranges[i])) {
                return i;
            }
        }
        return -1;
    }

    private boolean refersOnlyTo(Expression e, int index)
    {
        for (int i = 0; i < ranges.length; i++) {
            if (i != index && e.hasReference(ranges[i])) {
                return false;
            }
        }
        return true;
    }

    private void attachOnTerm(ConnectionContext context, AbstractCursor range, int index, Expression term)
    {
        if (refersOnlyTo(term, index) && tryPush(context, range, term)) {
            return;
        }
        range.filterChain[0].addCondition(term);
    }

    private void attach(ConnectionContext context, Expression term)
    {
        int index = lastRange(term);
        if (index < 0) {
            index = 0;
        }

        AbstractCursor range = ranges[index];

        if (range.isLeftJoin) {
            range.outerCondition = LogicalExpression.andExpressions(range.outerCondition, term);
            return;
        }

        if (refersOnlyTo(term, index) && tryPush(context, range, term)) {
            return;
        }

        if (range.isRightJoin) {
            range.outerCondition = LogicalExpression.andExpressions(range.outerCondition, term);
            return;
        }

        if (term.opType == 40 && term.getLeftNode() instanceof ColumnRef && term.getRightNode() instanceof ColumnRef) {
            AbstractCursor left = term.getLeftNode().getRangeVariable();
            AbstractCursor right = term.getRightNode().getRangeVariable();
            if (left != null && right != null && left != right) {
                // the range's own column first: the IN-list join reads the other side as the value
                if (left != range) {
                    term.operands = new Expression[] { term.getRightNode(), term.getLeftNode() };
                }
                term.isJoinCondition = true;
                range.conditionGroups[0].addEquality(term);
            }
        }

        range.filterChain[0].addCondition(term);
    }

    private boolean tryPush(ConnectionContext context, AbstractCursor range, Expression term)
    {
        if (!range.isQueryCursor() || !range.pushdownEnabled) {
            return false;
        }

        if (term.checkPushdown(context, (QueryCursor) range, 0) != 1) {
            return false;
        }

        range.pushdownFilters[0].addPushed(term);
        return true;
    }
}
