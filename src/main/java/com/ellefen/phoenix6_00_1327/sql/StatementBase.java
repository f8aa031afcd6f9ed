package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.navigator.ForwardNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A compiled statement. type is the statement kind (85 query, 7 call, 3005-3007 cache
 * statements, ...) and group its class (2003 data, 2001 schema and session); the session gives
 * each prepared statement its id. Dynamic parameters are taken from the compile options.
 */
public abstract class StatementBase implements SqlStatement
{
    final int type;
    final int group;
    final NameFactory.SchemaObject schemaName;

    long id;
    int statementReturnType;
    String sql;
    long compileTimestamp;
    /** The generated-keys flag of the request that compiled the statement: 1 returns them. */
    int generateKeys;

    QueryBase queryExpression;
    ResultTable[] subqueries = new ResultTable[0];
    FunctionInstance[] routines = new FunctionInstance[0];
    Expression[] parameters = Expression.emptyArray;
    Object resultInfo;

    StatementBase(int type, int group, NameFactory.SchemaObject schemaName)
    {
        this.type = type;
        this.group = group;
        this.schemaName = schemaName;
    }

    public int getType()
    {
        return type;
    }

    public int getGroup()
    {
        return group;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public int getStatementReturnType()
    {
        return statementReturnType;
    }

    public void setSql(String sql)
    {
        this.sql = sql;
    }

    public String getSQL()
    {
        return sql;
    }

    void setCompileTimestamp(long timestamp)
    {
        compileTimestamp = timestamp;
    }

    /**
     * Takes the dynamic parameters found while compiling.
     */
    void applyOptions(ConnectionContext context, SqlParser.OptionSet options)
    {
        if (options != null) {
            parameters = options.getParameters();
        }
    }

    /**
     * Routines called by the statement must be open to the session's user.
     */
    void checkAccessRights(ConnectionContext context)
    {
        for (FunctionInstance routine : routines) {
            context.getGrantee().checkAccess(routine);
        }
    }

    /**
     * Runs the statement; an error becomes an error result carrying the statement text.
     */
    public Result execute(ConnectionContext context)
    {
        try {
            return executeStatement(context);
        } catch (Throwable t) {
            return Result.newErrorResult(t, sql);
        }
    }

    abstract Result executeStatement(ConnectionContext context);

    /**
     * Runs the statement again for a scrollable result over navigator's rows.
     */
    public Result executeScrollable(ConnectionContext context, ForwardNavigator navigator)
    {
        return execute(context);
    }

    public ResultMetadata getResultMetaData()
    {
        return ResultMetadata.emptyResultMetaData;
    }

    /**
     * The dynamic parameters: their types (VARCHAR when nothing gave one), all of mode IN and of
     * unknown nullability.
     */
    public ResultMetadata getParametersMetaData()
    {
        ColumnDescriptor[] types = new ColumnDescriptor[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            ColumnDescriptor type = parameters[i].getDataType();
            types[i] = type == null ? ColumnDescriptor.defaultType : type;
        }

        ResultMetadata metadata = ResultMetadata.newParameterMetaData(types);
        for (int i = 0; i < types.length; i++) {
            ColumnDescriptorInfo column = new ColumnDescriptorInfo();
            column.setName("@p" + i);
            column.setType(types[i]);
            metadata.columns[i] = column;
        }
        metadata.prepareData();
        return metadata;
    }

    public ResultMetadata getOutputMetaData()
    {
        return getParametersMetaData();
    }

    void collectLocks(ObjectSet locks)
    {
    }

    void collectUnlocks(ObjectSet locks)
    {
    }

    LockObject[] getLockObjects(ConnectionContext context)
    {
        return LockObject.emptyArray;
    }

    public int getFlags()
    {
        return 0;
    }

    public boolean isValid()
    {
        return true;
    }
}
