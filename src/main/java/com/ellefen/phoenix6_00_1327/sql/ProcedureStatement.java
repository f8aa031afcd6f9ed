/*
 * Executes a CALL. The constructor decides whether the call is a procedure routine with arguments
 * or a plain expression, and executeStatement dispatches on that choice. For a procedure,
 * executeProcedure converts the inputs, pushes a session frame and runs either the SQL body or the
 * Java method. It then pops the frame, copies OUT values back to the caller's parameters or
 * variables, and chains any returned result onto a call response. For an expression, a single-row
 * data result is built. Lock collection reports the tables the procedure reads and writes, or the
 * tables the expression reads.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.map.SqlMapper;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;

import java.sql.Connection;

public class ProcedureStatement extends StatementBase
{

    Result executeProcedure(ConnectionContext context)
    {
        Object arguments[] = SqlMapper.emptyArray;
        int count;
        // An SQL routine gets one slot per argument, plus one slot to hold dynamic results when it
        // allows any. A Java method gets one slot per parameter minus the connection parameter.
        // For example, (Connection, int, int) gives 2.
        if(procedure.isSqlRoutine())
        {
            count = args.length;
            if(procedure.getMaxDynamicResults() > 0)
                count++;
        } else
        {
            count = procedure.javaMethod.getParameterTypes().length;
            if(procedure.hasConnectionParameter)
                count--;
        }
        if(count > 0)
            arguments = new Object[count];
        // A null argument leaves its slot null. Every other argument is converted to the declared
        // type of its parameter.
        for(int j = 0; j < args.length; j++)
            if(args[j] != null)
                arguments[j] = procedure.getParameter(j).getDataType().convertToType(context, args[j].getValue(context), args[j].getDataType());

        // The frame is pushed before the routine's arguments and variables are set, so pop
        // restores the caller's values.
        context.sessionContext.push();
        context.sessionContext.routineArguments = arguments;
        context.sessionContext.routineVariables = SqlMapper.emptyArray;
        Result result = Result.emptyResult;
        // SQL routines run their body; a Java method is invoked with no connection, as the engine
        // holds none to give it.
        if(procedure.isSqlRoutine())
            result = runProcedureBody(context);
        else
            result = invokeProcedure(context, null);
        // The array is re-read before pop, because the routine writes its OUT values into the
        // session's copy.
        arguments = context.sessionContext.routineArguments;
        context.sessionContext.pop();
        if(!procedure.isSqlRoutine()) {}
        // On error the result is returned before any OUT values are copied, so the caller's
        // parameters and variables stay as they were.
        if(result.isError())
            return result;
        // copy OUT and INOUT values back to their parameters or variables
        for(int k = 0; k < procedure.getParameterCount(); k++)
            if(procedure.getParameter(k).getParameterMode() != 1)
                if(args[k].isDynamicParameter())
                {
                    int parameterIndex = args[k].parameterIndex;
                    context.sessionContext.dynamicArguments[parameterIndex] = arguments[k];
                } else
                {
                    int variableIndex = args[k].getVariableIndex();
                    context.sessionContext.routineVariables[variableIndex] = arguments[k];
                }

        Result bodyResult = result;
        // The response carries the dynamic arguments, which now include the OUT values just
        // copied.
        Result response = Result.newCallResponse(getOutputMetaData().columnTypes, id, context.sessionContext.dynamicArguments);
        // A routine that returns a result chains its body result. Otherwise, the extra
        // dynamic-results slot, if there is one, is chained as a Result.
        if(procedure.returnsResult())
            response.addChainedResult(bodyResult);
        else
        if(arguments.length > args.length)
            response.addChainedResult((Result)arguments[args.length]);
        return response;
    }

    Result runProcedureBody(ConnectionContext context)
    {
        int variableCount = procedure.getVariableCount();
        // Each run gets a fresh variable array sized to the routine's variable count.
        context.sessionContext.routineVariables = new Object[variableCount];
        Result result = procedure.body.execute(context);
        if(result.isError())
            return result;
       
        return result;
    }

    Result invokeProcedure(ConnectionContext context, Connection connection)
    {
        Result result = Result.emptyResult;
        Object arguments[] = context.sessionContext.routineArguments;
        Object javaArguments[] = procedure.convertArgsToJava(context, arguments);
        // Slot 0 takes the connection argument, which is null when called from executeProcedure.
        if(procedure.hasConnectionParameter)
            javaArguments[0] = connection;
        result = procedure.invokeJavaMethod(context, javaArguments);
        // The Java values are converted back into the session's argument array, so
        // executeProcedure can read the OUT values from it.
        procedure.convertArgsFromJava(context, arguments, javaArguments);
        return result;
    }

    Result executeExpression(ConnectionContext context)
    {
        context.sessionData.startRowProcessing();
        Object row[] = null;
        Object value = callExpr.getValue(context);
        // The one-column metadata is built on first use and cached.
        if(resultMetaDataCache == null)
            getResultMetaData();
        Result result = Result.newDataResult(resultMetaDataCache);
        // An array-typed value is wrapped as a single column even though it is an Object[]. Any
        // other Object[] is used as the whole row.
        if(callExpr.getDataType().isArrayType())
        {
            row = new Object[1];
            row[0] = value;
        } else
        if(value instanceof Object[])
            row = (Object[])value;
        else
        {
            row = new Object[1];
            row[0] = value;
        }
        result.getNavigator().add(row);
        return result;
    }

    @Override
    Result executeStatement(ConnectionContext context)
    {
        Result result = callExpr == null ? executeProcedure(context) : executeExpression(context);
        result.setStatementType(statementReturnType);
        return result;
    }

    @Override
    LockObject[] getLockObjects(ConnectionContext context)
    {
        ObjectSet collected = null;
        if(callExpr != null)
            collected = callExpr.collectLockObjects(collected);
        for(int i = 0; i < args.length; i++)
            collected = args[i].collectLockObjects(collected);

        // When there is nothing to lock, the shared empty array is returned. Otherwise each lock
        // object is prepared before it is handed back.
        if(collected == null || collected.size() == 0)
            return LockObject.emptyArray;
        LockObject lockObjects[] = new LockObject[collected.size()];
        collected.toArray(lockObjects);
        for(int j = 0; j < lockObjects.length; j++)
            lockObjects[j].prepare();

        return lockObjects;
    }

    @Override
    public ResultMetadata getResultMetaData()
    {
        if(resultMetaDataCache != null)
            return resultMetaDataCache;
        // Only type 7 has metadata. Any other type throws runtime error 201.
        switch(type)
        {
        default:
            throw SqlErrorFactory.createRuntimeException(201, "StatementProcedure");

        case 7:
            if(callExpr == null)
                return ResultMetadata.emptyResultMetaData;
            ResultMetadata resultmetadata = ResultMetadata.newResultMetaData(1);
            // The single column is named "@p0" and takes the data type of the expression.
            PhoenixException column = new PhoenixException((java.lang.String)null, (java.lang.String)null, (java.lang.String)null, "@p0");
            column.setDataType(callExpr.getDataType());
            resultmetadata.columns[0] = column;
            resultmetadata.prepareData();
            resultMetaDataCache = resultmetadata;
            break;
        }
        return resultMetaDataCache;
    }

    @Override
    public ResultMetadata getOutputMetaData()
    {
        return super.getOutputMetaData();
    }

    @Override
    void collectLocks(ObjectSet locks)
    {
        // A procedure reports the tables its routine reads. An expression reports the tables of
        // its subqueries and of the routines it uses.
        if(callExpr == null)
            locks.addAll(procedure.getReadTableNames());
        else
        {
            for(int i = 0; i < subqueries.length; i++)
                if(subqueries[i].query != null)
                    subqueries[i].query.collectTableNames(locks);

            for(int j = 0; j < routines.length; j++)
                locks.addAll(routines[j].getReadTableNames());

        }
    }

    @Override
    void collectUnlocks(ObjectSet locks)
    {
        if(callExpr == null)
            locks.addAll(procedure.getWriteTableNames());
    }

    ProcedureStatement(ConnectionContext context, Expression expression, SqlParser.OptionSet optionset)
    {
        super(7, 2003, context.getCurrentSchema());
        args = Expression.emptyArray;
        statementReturnType = 2;
        // Only an expression with op type 27 is cast to a FunctionCall. It becomes a procedure
        // call only when its routine is a procedure.
        if(expression.opType == 27)
        {
            FunctionCall functioncall = (FunctionCall)expression;
            if(functioncall.routine.isProcedure)
            {
                procedure = functioncall.routine;
                args = functioncall.arguments;
            } else
            {
                callExpr = expression;
            }
        } else
        {
            callExpr = expression;
        }
        applyOptions(context, optionset);
        checkAccessRights(context);
        if(procedure != null)
            context.getGrantee().checkAccess(procedure);
    }

    ProcedureStatement(ConnectionContext context, FunctionInstance functioninstance, Expression expressions[], SqlParser.OptionSet optionset)
    {
        super(7, 2003, context.getCurrentSchema());
        args = Expression.emptyArray;
        // A function instance with a data access level above zero sets the return type to 0.
        if(functioninstance.dataAccessLevel > 0)
            statementReturnType = 0;
        procedure = functioninstance;
        args = expressions;
        applyOptions(context, optionset);
        checkAccessRights(context);
        context.getGrantee().checkAccess(functioninstance);
    }

    FunctionInstance procedure;
    Expression callExpr;
    Expression args[];
    ResultMetadata resultMetaDataCache;
}
