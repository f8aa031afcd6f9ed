package com.ellefen.phoenix6_00_1327.sql;

/**
 * A dynamic parameter marker; its value is the session's dynamic argument at parameterIndex.
 */
public class Parameter extends Expression
{
    Parameter(int index)
    {
        super(8);
        parameterIndex = index;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        return context.sessionContext.dynamicArguments[parameterIndex];
    }
}
