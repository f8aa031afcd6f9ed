package com.ellefen.phoenix6_00_1327.sql;

/**
 * Two conditions joined by AND (49) or OR (50).
 */
public class CompoundExpression extends LogicalExpression
{
    CompoundExpression(int type, Expression left, Expression right)
    {
        super(type, left, right);
        isJoinCondition = left.isJoinCondition && right.isJoinCondition;
    }
}
