package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A built-in function of one or two operands: 37 the fixed leading text of a LIKE pattern (pattern,
 * escape), 84 the prefix of a value as long as a given text, 91 a cast to dataType.
 */
public class FunctionExpression extends OperatorExpression
{
    FunctionExpression(int type, Expression first, Expression second)
    {
        super(type, first, second);
    }

    /**
     * A cast of expression to type.
     */
    static Expression convert(ConnectionContext context, Expression expression, ColumnDescriptor type)
    {
        FunctionExpression cast = new FunctionExpression(91, expression, null);
        cast.operands = new Expression[] { expression };
        cast.dataType = type;
        cast.columnType = type;
        return cast;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        if (opType == 37) {
            Object pattern = operands[0].getValue(context);
            if (pattern == null) {
                return null;
            }
            Object escape = operands.length > 1 && operands[1] != null ? operands[1].getValue(context) : null;
            return fixedPrefix(ValueMath.toText(pattern), escape == null ? null : ValueMath.toText(escape));
        }

        return super.evaluate(context);
    }

    @Override
    public void resolveTypes(ConnectionContext context, Expression parent)
    {
        if (opType == 91) {
            operands[0].resolveTypes(context, this);
            return;
        }

        super.resolveTypes(context, parent);

        if (opType == 37) {
            dataType = ColumnDescriptor.VARCHAR;
            columnType = dataType;
        }
    }

    @Override
    public void prepare(ConnectionContext context, Expression parent)
    {
        super.prepare(context, parent);

        if (opType == 37 || opType == 91) {
            boolean constant = true;
            for (Expression e : operands) {
                if (e != null && e.opType != 1) {
                    constant = false;
                }
            }
            if (constant) {
                evaluateInPlace(context, null);
            }
        }
    }

    /**
     * The text before the first wildcard, with escaped characters taken literally. For "ab%c" the
     * result is "ab"; for "a\\%b%" with escape '\\' it is "a%b".
     */
    static String fixedPrefix(String pattern, String escape)
    {
        char esc = escape == null || escape.isEmpty() ? 0 : escape.charAt(0);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (esc != 0 && c == esc && i + 1 < pattern.length()) {
                sb.append(pattern.charAt(++i));
            } else if (c == '%' || c == '_') {
                break;
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
