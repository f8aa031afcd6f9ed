package com.ellefen.phoenix6_00_1327.sql;

/**
 * What the session is running for the current request: the statement's main query and its ranges,
 * so that work started by the request (cache loads, system tables) can find them; name is the
 * adapter the request goes to.
 */
public class RequestInfo
{
    public final String name;
    public QuerySpecification querySpec;
    public AbstractCursor[] cursors;

    RequestInfo(String name)
    {
        this.name = name;
    }

    void setStatement(StatementBase statement)
    {
        QueryBase query = statement == null ? null : statement.queryExpression;
        querySpec = query == null ? null : query.getMainSelect();
        cursors = querySpec == null ? null : querySpec.getRanges();
    }
}
