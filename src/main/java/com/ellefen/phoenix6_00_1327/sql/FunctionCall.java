/*
 * Expression node that calls a function definition, for both scalar and aggregate functions.
 * resolveTypes resolves the arguments and picks the matching routine instance, which invoke then
 * runs with converted argument values. Scalar calls go through evaluate or evaluateResult.
 * Aggregates are fed row by row through updateAggregate and closed by finishAggregate, both
 * passing a three-slot state array whose first entry marks the final call. An optional filter, the
 * always-true expression by default, decides which rows an aggregate sees.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectArrayList;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.lib.SqlList;
import com.ellefen.phoenix6_00_1327.sql.map.ArrayConstants;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

public class FunctionCall extends Expression
{
    FunctionDefinition definition;
    FunctionInstance routine;
    Expression filter = Expression.TRUE_EXPR;

    FunctionCall(FunctionDefinition definition)
    {
        // The op type is fixed here: 98 for aggregate definitions and 27 otherwise; invoke, getSQL
        // and isEquivalent branch on it.
        super(definition.isAggregate() ? 98 : 27);
        this.definition = definition;
    }

    public void setArguments(Expression[] args)
    {
        this.arguments = args;
    }

    @Override
    public ObjectList resolveReferences(ConnectionContext context, EvalContext env,
            int subType, EvalContext[] subQueryEnvironments,
            ObjectList e, boolean correlationEval)
    {
        // References inside the filter are registered on their own, separately from the list
        // passed back to the caller.
        ObjectList q = filter.resolveReferences(context, env, subType, subQueryEnvironments, null, false);
        if (q != null) ColumnRef.register(q);

        // An aggregate adds itself to the caller's list instead of going through the superclass,
        // so the enclosing query sees the aggregate node.
        if (this.isBuiltIn())
        {
            if (e == null) e = new ObjectArrayList();
            e.add(this);
            return e;
        }

        return super.resolveReferences(context, env, subType, subQueryEnvironments, e, correlationEval);
    }

    @Override
    public void resolveTypes(ConnectionContext context, Expression top)
    {
        ColumnDescriptor paramTypes[] = new ColumnDescriptor[arguments.length];
        for (int i = 0; i < arguments.length; i++)
        {
            Expression m = arguments[i];
            m.resolveTypes(context, this);
            paramTypes[i] = m.columnType;
        }

        // The instance is chosen from the argument types, so resolveTypes must run before invoke,
        // evaluate or isDeterministic, all of which use routine.
        routine = definition.findInstance(paramTypes);

        for (int i = 0; i < arguments.length; i++)
        {
            // An argument whose type could not be resolved takes the declared type of the matching
            // parameter in the chosen instance.
            if (arguments[i].columnType == null)
            {
                arguments[i].columnType = routine.getParamTypes()[i];
            }
        }

        columnType = routine.getReturnType();
        filter.resolveTypes(context, null);
    }

    private Object invoke(ConnectionContext context, Object[] args)
    {
        boolean returnValue = false;
        routine.reset();
        // When the routine takes a context, slot 0 is reserved and the argument values start at
        // index 1.
        int firstArg = routine.hasContext ? 1 : 0;
        Object[] a = ArrayConstants.EMPTY_ARGS;
        boolean hasContext = true;
        if (firstArg + arguments.length > 0)
        {
            if (opType == 98)
            {
                // For aggregates the array is sized to the routine's parameter count, and the
                // caller's state entries are copied in shifted by one place.
                a = new Object[routine.getParameterCount()];
                for (int i = 0; i < args.length; i++)
                {
                    a[i + 1] = args[i];
                }
            }
            else
            {
                a = new Object[firstArg + arguments.length];
            }
        }
        ColumnDescriptor[] types = routine.getParamTypes();

        for (int i = 0; i < arguments.length; i++)
        {
            Expression arg = arguments[i];
            Object val = arg.getValue(context, types[i]);

            // A null argument makes the call return null when the routine is null-aware, without
            // executing it; for a non-nullable parameter it returns an error Result instead of
            // throwing.
            if (val == null)
            {
                // check for null handling
                if (routine.hasNullAware()) return null;
                if (!routine.getParam(i).isNullable())
                {
                    return Result.ofError(SqlErrorFactory.createErrorByCode(4811));
                }
            }

            // Flat mode stores the raw value at index i, ignoring the context slot; otherwise the
            // value is converted to the argument's column type and placed after that slot.
            if (routine.isFlatMode())
                a[i] = val;
            else
                a[i + firstArg] = arguments[i].columnType.convert(context, val);
        }
        Result r = routine.execute(context, a, args, hasContext);
        if (r.isError()) throw r.getException();
        if (returnValue) return r.value;
        return r;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        // Op type 5 reads a precomputed value from the runtime frame slot instead of calling the
        // routine.
        if (opType == 5)
        {
            return context.runtime.frameSlots[frameIndex].get(slot);
        }
        else
        {
            Object val = invoke(context, null);
            if (val instanceof Result)
            {
                Result r = (Result)val;
                if (r.isError()) throw r.getException();
                // A single-value Result is unwrapped to its value and a data Result is returned
                // whole; any other kind raises error 4605, naming the routine.
                if (r.isSingleValue())
                {
                    val = r.getValue();
                }
                else if (r.isData())
                {
                    val = r;
                }
                else
                {
                    throw SqlErrorFactory.buildError(4605,
                            this.routine.getInfo().name);
                }
            }
            return val;
        }
    }

    @Override
    public Result evaluateResult(ConnectionContext context)
    {
        Object r = invoke(context, null);
        // Plain values, including null, are wrapped with Result.ofValue, so callers always get a
        // Result.
        return (r instanceof Result) ? (Result)r : Result.ofValue(r);
    }

    @Override
    void collectDependencies(SqlList deps)
    {
        deps.add(routine.getRefs());
    }

    @Override
    public String getSQL()
    {
        StringBuffer s = new StringBuffer();
        s.append(definition.getInfo().getSqlName());
        s.append('(');
        int count = arguments.length;
        // Aggregates print only their first argument, so a call with arguments x and y renders as
        // name(x).
        if (opType == 98) count = 1;
        for (int i = 0; i < count; i++)
        {
            if (i != 0) s.append(',');
            s.append(arguments[i].getSQL());
        }
        s.append(')');
        return s.toString();
    }

    @Override
    public String describe(ConnectionContext context, int level)
    {
        return super.describe(context, level);
    }

    @Override
    boolean isBuiltIn()
    {
        return definition.isAggregate();
    }

    public boolean isDeterministic()
    {
        return routine.isDeterministic();
    }

    @Override
    public boolean isEquivalent(ParseNode v)
    {
        if (!(v instanceof FunctionCall)) return false;
        FunctionCall other = (FunctionCall)v;
        // Routines and definitions are compared by identity, so two calls must have resolved to
        // the same instance to be equivalent.
        if (this.opType != ((Expression)v).opType || definition != other.definition ||
                routine != other.routine ||
                !(filter.isEquivalent(other.filter))) return false;
        return super.isEquivalent(v);
    }

    @Override
    public Object updateAggregate(ConnectionContext context, Object comparator)
    {
        // A row the filter rejects leaves the aggregate state unchanged.
        if (!(filter.shouldEval(context))) return comparator;

        // comparator is null or an object array
        Object[] args = (Object[])comparator;
        if (args == null)
        {
            // The first row allocates the three-slot state; slot 0 set to FALSE tells the routine
            // to accumulate rather than finish.
            args = new Object[3];
        }
        args[0] = Boolean.FALSE;
        invoke(context, args);
        return args;
    }

    @Override
    public Object finishAggregate(ConnectionContext context, Object comparator)
    {
        // comparator is null or an object array
        Object[] args = (Object[])comparator;
        if (args == null)
        {
            args = new Object[3];
        }
        // Slot 0 set to TRUE asks the routine for the final value, which is then unwrapped from
        // its Result.
        args[0] = Boolean.TRUE;
        Result res = (Result)invoke(context, args);
        if (res.isError()) throw res.getException();
        return res.getValue();
    }

    public Expression getFilter()
    {
        return filter;
    }

    @Override
    public boolean hasFilter()
    {
        // True only when a filter is set and it is not the always-true expression; setFilter may
        // leave the filter null.
        return (filter != null && !filter.isTrue());
    }

    @Override
    public void setFilter(ParseNode filter)
    {
        this.filter = (Expression)filter;
    }

    @Override
    public ParseNode getFilterExpr()
    {
        return getFilter();
    }
}
