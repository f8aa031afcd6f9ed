/*
 * Supplies the value or values of a pushed-down condition to an adapter, evaluating its
 * expressions with the stored connection context each time a read method is called. Single-value
 * reads use only values[0], while the array forms return one entry per expression. Type conversion
 * in the ...As methods uses each expression's own type, falling back to the type given at
 * construction.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * The value side of a pushed-down comparison or IN list. The expressions are evaluated when the
 * adapter reads them, so a prepared query sees the parameter values of each execution.
 */
final class BoundValue implements TypedValueSource
{
    private final ConnectionContext context;
    private final Expression[] values;
    private final ColumnDescriptor type;

    BoundValue(ConnectionContext context, Expression[] values, ColumnDescriptor type)
    {
        this.context = context;
        this.values = values;
        this.type = type;
    }

    @Override
    public ColumnDescriptor getDescriptor()
    {
        // Only a single expression can lend its own type; an IN list, or an expression without a
        // type, reports the constructor's type.
        ColumnDescriptor t = values.length == 1 ? values[0].getDataType() : null;
        return t != null ? t : type;
    }

    @Override
    public Object readValue(AbstractAdapter adapter) throws DriverException
    {
        return values[0].getValue(context);
    }

    @Override
    public Object readValueAs(AbstractAdapter adapter, ColumnTypeInfo target)
    {
        return convert(values[0], target);
    }

    @Override
    public ColumnTypeInfo getType()
    {
        Object t = getDescriptor();
        // Returns null when the descriptor does not also implement ColumnTypeInfo.
        return t instanceof ColumnTypeInfo ? (ColumnTypeInfo) t : null;
    }

    @Override
    public Object[] readValuesAs(AbstractAdapter adapter, ColumnTypeInfo target)
    {
        Object[] result = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = convert(values[i], target);
        }
        return result;
    }

    @Override
    public Object[] readValues(AbstractAdapter adapter) throws DriverException
    {
        Object[] result = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].getValue(context);
        }
        return result;
    }

    @Override
    public boolean isIndexValid(int index)
    {
        // Accepts exactly 0 through values.length - 1.
        return index >= 0 && index < values.length;
    }

    private Object convert(Expression e, ColumnTypeInfo target)
    {
        Object v = e.getValue(context);
        ColumnDescriptor from = e.getDataType() != null ? e.getDataType() : type;
        // Nulls, targets that are not ColumnDescriptors, and values with no known source type pass
        // through unconverted.
        if (v == null || !(target instanceof ColumnDescriptor) || from == null) {
            return v;
        }
        return ((ColumnDescriptor) target).convertValue(context, v, from);
    }
}
