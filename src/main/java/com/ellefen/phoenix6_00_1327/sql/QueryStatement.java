/*
 * Runs a compiled query expression and reports which tables it reads and writes for locking.
 * executeStatement gets the result limited to the connection's maximum row count and binds it to
 * this statement. Access rights are checked once, when the statement is built.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;

public class QueryStatement extends StatementBase
{

    @Override
    Result executeStatement(ConnectionContext context)
    {
        Result result = queryExpression.getResult(context, context.getMaxRows());
        result.setStatement(this);
        return result;
    }

    @Override
    public ResultMetadata getResultMetaData()
    {
        // Types 65 and 85 both take their metadata from the query. Any other type throws runtime
        // error 201.
        switch(type)
        {
        default:
            throw SqlErrorFactory.createRuntimeException(201, "StatementQuery.getResultMetaData()");

        case 65:
            return queryExpression.getResultMetaData();

        case 85:
            return queryExpression.getResultMetaData();
        }
    }

    @Override
    void collectLocks(ObjectSet locks)
    {
        queryExpression.collectTableNames(locks);
        for(int i = 0; i < subqueries.length; i++)
            if(subqueries[i].query != null)
                subqueries[i].query.collectTableNames(locks);

        for(int j = 0; j < routines.length; j++)
            locks.addAll(routines[j].getReadTableNames());

    }

    @Override
    void collectUnlocks(ObjectSet locks)
    {
        // An updatable query also reports its tables as written, so they are locked for writing as
        // well as reading.
        if(queryExpression.updatable)
            queryExpression.collectTableNames(locks);
    }

    @Override
    public int getFlags()
    {
        // The flags are 8 for an updatable query and 0 for any other.
        return !queryExpression.updatable ? 0 : 8;
    }

    QueryStatement(ConnectionContext context, QueryBase querybase, SqlParser.OptionSet optionset)
    {
        super(85, 2003, context.getCurrentSchema());
        statementReturnType = 2;
        queryExpression = querybase;
        applyOptions(context, optionset);
        checkAccessRights(context);
    }
}
