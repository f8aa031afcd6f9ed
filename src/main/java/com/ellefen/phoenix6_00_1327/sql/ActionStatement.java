/*
 * Runs a cache action chosen by the statement type: it builds a CacheOperation over the row source
 * and then refreshes, creates or drops, passing the stored cache spec. setRowSource and
 * setCallback must be called before execution, because executeStatement reads both fields. A
 * DriverException becomes an error result that carries the SQL text. Every other outcome returns
 * the shared empty result.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.CacheSpec;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

public class ActionStatement extends ActionBase
{

    public ActionStatement(String sqlText, int statementType)
    {
        super(statementType, 2001);
        sql = sqlText;
    }

    public void setRowSource(ColumnSet columnset)
    {
        rowSource = columnset;
    }

    public void setCallback(CacheSpec cacheClause)
    {
        callback = cacheClause;
    }

    @Override
    public Result executeStatement(ConnectionContext context)
    {
        try
        {
            // A type with no case here does nothing and still returns the empty result.
            switch(type)
            {
            case 3006: 
                (new CacheOperation(context, rowSource)).refresh(callback);
                break;

            case 3005: 
                (new CacheOperation(context, rowSource)).create(callback);
                break;

            case 3007: 
                // The drop runs only when a cache spec was set, even though drop() does not take
                // it. With a null spec this case returns the empty result and changes nothing.
                if(callback != null)
                    (new CacheOperation(context, rowSource)).drop();
                break;
            }
        }
        catch(DriverException driverException)
        {
            return Result.newErrorResult(driverException, sql);
        }
        return Result.emptyResult;
    }

    private ColumnSet rowSource;
    private CacheSpec callback;
}
