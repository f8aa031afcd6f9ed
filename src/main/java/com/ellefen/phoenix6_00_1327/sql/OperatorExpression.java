package com.ellefen.phoenix6_00_1327.sql;

/**
 * An operator over operands: arithmetic, comparison, logical and the other predicates. opType 42
 * with three operands is the range start of an optimized LIKE: value at or after the prefix and
 * the third operand holding as well.
 */
public class OperatorExpression extends Expression
{
    boolean noOptimize;

    OperatorExpression(int type)
    {
        super(type);
        operands = emptyArray;
    }

    OperatorExpression(int type, Expression operand)
    {
        super(type);
        operands = new Expression[] { operand };
    }

    OperatorExpression(int type, Expression left, Expression right)
    {
        super(type);
        operands = new Expression[] { left, right };
    }

    OperatorExpression(int type, Expression left, Expression right, Expression extra)
    {
        super(type);
        operands = new Expression[] { left, right, extra };
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        if (opType == 42 && operands.length == 3) {
            Object a = operands[0].getValue(context);
            Object b = operands[1].getValue(context);
            if (a == null || b == null) {
                return null;
            }
            if (!ValueMath.compareOp(42, a, b)) {
                return Boolean.FALSE;
            }
            return operands[2].getValue(context);
        }

        return super.evaluate(context);
    }
}
