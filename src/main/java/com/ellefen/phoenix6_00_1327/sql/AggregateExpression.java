/*
 * Computes the SQL set functions for grouped queries. During resolution the aggregate adds itself
 * to the list it is given so that the owning query can handle it, and resolveTypes fixes the
 * result type from the argument's type. For each row, updateAggregate folds the argument into a
 * State object that the caller keeps per group and hands back on the next call. getAggregateResult
 * or finishAggregate then turns that state into the value. Afterwards evaluate reads the finished
 * value from the current row at columnIndex, while getPushdownKind and toQueryExpression let an
 * adapter compute the aggregate instead.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.query.FunctionCall;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.sql.lib.IndexedList;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.lib.ResizableList;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;

/**
 * A set function over the argument in nodes[0]: 71 COUNT, 72 SUM, 73 MIN, 74 MAX, 75 AVG. all is
 * false for DISTINCT. COUNT over an asterisk (opType 11) counts rows. The running state of a group
 * is kept in the group row's slot by updateAggregate and turned into the value by
 * getAggregateResult.
 */
public class AggregateExpression extends Expression
{
    public boolean all;
    public String aggregateName;

    AggregateExpression(int type, boolean distinct, Expression argument)
    {
        super(type, new Expression[] { argument });
        all = !distinct;
        aggregateName = nameOf(type);
    }

    /**
     * Any type outside 71 to 75 gets the generic name, which getSQL and the adapter call then
     * carry.
     */
    static String nameOf(int type)
    {
        switch (type) {
        case 71:
            return "COUNT";
        case 72:
            return "SUM";
        case 73:
            return "MIN";
        case 74:
            return "MAX";
        case 75:
            return "AVG";
        default:
            return "AGGREGATE";
        }
    }

    /**
     * Running state of one group.
     */
    static final class State
    {
        long count;
        Object sum;
        Object extreme;
        HashSet<Object> seen;
    }

    @Override
    public boolean isAggregateFunction()
    {
        return opType >= 71 && opType <= 75;
    }

    @Override
    public boolean isDistinctAggregate()
    {
        return !all;
    }

    @Override
    public ResizableList resolveColumnReferences(ConnectionContext context, EvalContext env, int rangeCount,
            EvalContext[] outer, IndexedList unresolved, boolean inOnClause)
    {
        // For opType 5 nothing is added and the incoming list is returned unchanged, so the result
        // may be null.
        if (opType == 5) {
            return (ResizableList) unresolved;
        }

        // the arguments are resolved by the query that owns this aggregate
        ResizableList list = unresolved == null ? new ResizableList() : (ResizableList) unresolved;
        list.add(this);
        return list;
    }

    @Override
    public ObjectList resolveReferences(ConnectionContext context, EvalContext env, int subType,
            EvalContext[] subQueryEnvironments, ObjectList list, boolean correlationEval)
    {
        if (list == null) {
            list = new ObjectList();
        }
        list.add(this);
        return list;
    }

    @Override
    public void resolveTypes(ConnectionContext context, Expression parent)
    {
        if (opType == 5) {
            return;
        }

        Expression argument = nodes[0];
        // The asterisk of COUNT(*) is not resolved; COUNT's result type does not depend on argType
        // anyway.
        if (argument != null && argument.opType != 11) {
            argument.resolveTypes(context, this);
        }

        ColumnDescriptor argType = argument == null ? null : argument.getDataType();

        switch (opType) {
        case 71:
            // COUNT always yields the type built from code -5, whatever the argument.
            dataType = ColumnDescriptor.forSqlType(-5);
            break;
        case 72:
            // SUM gives -5 for the first group of codes and 8 for the second. Anything else,
            // including an unknown argument type, gives 3; for example, a code-5 argument gives
            // -5.
            if (argType != null && (argType.typeCode == 4 || argType.typeCode == 5 || argType.typeCode == -6
                    || argType.typeCode == -5 || argType.typeCode == 25)) {
                dataType = ColumnDescriptor.forSqlType(-5);
            } else if (argType != null && (argType.typeCode == 6 || argType.typeCode == 7 || argType.typeCode == 8)) {
                dataType = ColumnDescriptor.forSqlType(8);
            } else {
                dataType = ColumnDescriptor.forSqlType(3);
            }
            break;
        case 75:
            // AVG never gives -5: the second group gives 8, and everything else, integer codes
            // included, gives 3, in line with the decimal division in getAggregateResult.
            if (argType != null && (argType.typeCode == 6 || argType.typeCode == 7 || argType.typeCode == 8)) {
                dataType = ColumnDescriptor.forSqlType(8);
            } else {
                dataType = ColumnDescriptor.forSqlType(3);
            }
            break;
        default:
            dataType = argType;
            break;
        }

        columnType = dataType;
        // COUNT is marked 0 because it yields a number even for an empty group; the other
        // functions yield null there, so they are marked 1.
        nullability = opType == 71 ? (byte) 0 : (byte) 1;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        if (opType == 5) {
            return super.evaluate(context);
        }

        // outside grouping the value is read from the finished group row
        Object[] row = context.sessionData.getCurrentRow();
        // The bounds check makes an unset or out-of-range columnIndex give null instead of
        // throwing.
        if (row != null && columnIndex >= 0 && columnIndex < row.length) {
            return row[columnIndex];
        }
        return null;
    }

    @Override
    public Object updateAggregate(ConnectionContext context, Object state)
    {
        State s = state == null ? new State() : (State) state;
        Expression argument = nodes[0];

        // COUNT(*) counts every row, nulls included, and bypasses the DISTINCT set entirely.
        if (argument == null || argument.opType == 11) {
            s.count++;
            return s;
        }

        Object v = argument.getValue(context);
        // Every function ignores nulls, so COUNT(x) over the values 1, null, 2 ends at 2.
        if (v == null) {
            return s;
        }

        if (!all) {
            if (s.seen == null) {
                s.seen = new HashSet<Object>();
            }
            // Exact numbers are keyed by their stripped decimal value, so Integer 1, Long 1 and
            // 1.00 count as one distinct value; Double and Float keep their own equality.
            Object key = v instanceof Number && !(v instanceof Double) && !(v instanceof Float)
                    ? ValueMath.toDecimal(v).stripTrailingZeros() : v;
            if (!s.seen.add(key)) {
                return s;
            }
        }

        // count grows only for values that passed the null and DISTINCT checks, and AVG divides by
        // it.
        s.count++;

        switch (opType) {
        case 72:
        case 75:
            // The first value starts the sum as it is, so its Java type carries into SUM's result
            // when only one row contributes.
            s.sum = s.sum == null ? v : ValueMath.arithmetic(32, s.sum, v);
            break;
        case 73:
            // Because the comparison is strict, ties keep the earlier value; the same holds for
            // MAX below.
            if (s.extreme == null || ValueMath.compare(v, s.extreme) < 0) {
                s.extreme = v;
            }
            break;
        case 74:
            if (s.extreme == null || ValueMath.compare(v, s.extreme) > 0) {
                s.extreme = v;
            }
            break;
        default:
            break;
        }

        return s;
    }

    @Override
    public Object getAggregateResult(ConnectionContext context, Object state)
    {
        State s = (State) state;

        switch (opType) {
        case 71:
            // A null state means no row reached updateAggregate: COUNT gives 0 and the other
            // functions give null.
            return Long.valueOf(s == null ? 0 : s.count);
        case 72:
            return s == null ? null : s.sum;
        case 73:
        case 74:
            return s == null ? null : s.extreme;
        case 75:
            if (s == null || s.count == 0) {
                return null;
            }
            // Floating sums divide in double. Exact sums divide as BigDecimal with at least ten
            // decimal places, so for the values 1 and 2 the sum is 3, and 3 / 2 gives 1.5000000000
            // when the sum's scale is 0.
            if (s.sum instanceof Double || s.sum instanceof Float) {
                return Double.valueOf(((Number) s.sum).doubleValue() / s.count);
            }
            BigDecimal sum = ValueMath.toDecimal(s.sum);
            return sum.divide(BigDecimal.valueOf(s.count), Math.max(sum.scale(), 10), RoundingMode.HALF_UP);
        default:
            return null;
        }
    }

    @Override
    public Object finishAggregate(ConnectionContext context, Object state)
    {
        return getAggregateResult(context, state);
    }

    /**
     * 5 when the argument is a column of cursor or an asterisk, so the adapter can compute it.
     */
    @Override
    int getPushdownKind(ConnectionContext context, QueryCursor cursor, int parentType)
    {
        if (opType < 71 || opType > 75) {
            return 0;
        }

        Expression argument = nodes[0];
        // COUNT(*) can always be pushed down; an asterisk under any other function never is.
        if (argument == null || argument.opType == 11) {
            return opType == 71 ? 5 : 0;
        }

        // Otherwise pushdown depends on the argument answering 4 for this cursor, with this
        // function's opType as the parent type.
        return argument.getPushdownKind(context, cursor, opType) == 4 ? 5 : 0;
    }

    @Override
    public QueryExpression toQueryExpression(ConnectionContext context, QueryCursor cursor)
    {
        Expression argument = nodes[0];
        QueryExpression operand = argument == null || argument.opType == 11 ? null
                : argument.toQueryExpression(context, cursor);

        // !all is passed as the distinct flag, and an asterisk is sent as a null operand.
        return new FunctionCall(opType, !all, operand, aggregateName, getDataType());
    }

    @Override
    public String getSQL()
    {
        if (opType == 5) {
            return getAlias();
        }

        Expression argument = nodes[0];
        String arg = argument == null || argument.opType == 11 ? "*" : argument.getSQL();
        return aggregateName + '(' + (all ? "" : "DISTINCT ") + arg + ')';
    }

    @Override
    public boolean equals(Object other)
    {
        // The DISTINCT and plain forms of the same call are not equal, and hashCode folds the flag
        // in the same way.
        return super.equals(other) && ((AggregateExpression) other).all == all;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode() * 2 + (all ? 1 : 0);
    }
}
