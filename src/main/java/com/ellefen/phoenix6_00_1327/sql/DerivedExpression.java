package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.result.Result;

/**
 * A subquery used as a value (opType 21), a row (22) or a table (23). A scalar subquery gives the
 * first column of its single row, or null without rows.
 */
public class DerivedExpression extends Expression
{
    final QueryBase query;

    DerivedExpression(int type, QueryBase query)
    {
        super(type);
        this.query = query;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        Result result = query.getResult(context, 0);
        result.getNavigator().reset();

        if (opType == 23) {
            return result;
        }

        if (!result.getNavigator().next()) {
            return null;
        }

        Object[] row = result.getNavigator().getCurrent();
        if (result.getNavigator().next()) {
            throw com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory.createErrorByCode(3201);
        }

        return opType == 22 ? row : row[0];
    }
}
