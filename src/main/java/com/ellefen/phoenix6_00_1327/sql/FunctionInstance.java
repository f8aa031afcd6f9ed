package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One routine: its parameters (ColumnDescriptorInfo, with mode 1 IN, 2 INOUT, 4 OUT) and either a
 * Java method or a body statement that runs with the arguments in the session's routine frame.
 * A Java method whose first parameter is a java.sql.Connection receives the connection there.
 */
public class FunctionInstance
{
    final NameFactory.SchemaObject name;
    final ColumnDescriptorInfo[] parameters;

    public final boolean isProcedure;
    public Method javaMethod;
    public StatementBase body;
    public ColumnDescriptor returnType;

    public boolean hasConnectionParameter;
    public boolean hasContext;
    public int dataAccessLevel;

    int maxDynamicResults;
    int variableCount;
    boolean deterministic = true;
    boolean nullAware;

    FunctionInstance(NameFactory.SchemaObject name, ColumnDescriptorInfo[] parameters, boolean procedure)
    {
        this.name = name;
        this.parameters = parameters;
        this.isProcedure = procedure;
    }

    public NameFactory.SchemaObject getInfo()
    {
        return name;
    }

    public boolean isSqlRoutine()
    {
        return javaMethod == null;
    }

    public boolean returnsResult()
    {
        return maxDynamicResults > 0;
    }

    public int getMaxDynamicResults()
    {
        return maxDynamicResults;
    }

    public int getVariableCount()
    {
        return variableCount;
    }

    public int getParameterCount()
    {
        return parameters.length;
    }

    public ColumnDescriptorInfo getParameter(int index)
    {
        return parameters[index];
    }

    public ColumnDescriptorInfo getParam(int index)
    {
        return parameters[index];
    }

    public ColumnDescriptor[] getParamTypes()
    {
        ColumnDescriptor[] types = new ColumnDescriptor[parameters.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = parameters[i].getDataType();
        }
        return types;
    }

    public ColumnDescriptor getReturnType()
    {
        return returnType;
    }

    public boolean isDeterministic()
    {
        return deterministic;
    }

    public boolean hasNullAware()
    {
        return nullAware;
    }

    /**
     * Arguments are passed as they are, without a context slot.
     */
    public boolean isFlatMode()
    {
        return !hasContext;
    }

    public void reset()
    {
    }

    public NameFactory.SchemaObject[] getReadTableNames()
    {
        return new NameFactory.SchemaObject[0];
    }

    public NameFactory.SchemaObject[] getWriteTableNames()
    {
        return new NameFactory.SchemaObject[0];
    }

    public Object getRefs()
    {
        return name;
    }

    /**
     * Runs the routine with the arguments in data: the Java method, or the body with the
     * arguments as the routine frame. A function's value comes back as a value result.
     */
    public Result execute(ConnectionContext context, Object[] data, Object[] aggregateState, boolean withContext)
    {
        if (javaMethod != null) {
            Object[] args = convertArgsToJava(context, data);
            Result result = invokeJavaMethod(context, args);
            convertArgsFromJava(context, data, args);
            return result;
        }

        if (body == null) {
            throw SqlErrorFactory.buildError(5609, name.name);
        }

        context.sessionContext.push();
        try {
            context.sessionContext.routineArguments = data;
            context.sessionContext.routineVariables = new Object[variableCount];
            return body.execute(context);
        } finally {
            context.sessionContext.pop();
        }
    }

    /**
     * The arguments as the Java method takes them, leaving slot 0 for a connection parameter.
     */
    public Object[] convertArgsToJava(ConnectionContext context, Object[] data)
    {
        Class<?>[] types = javaMethod.getParameterTypes();
        Object[] args = new Object[types.length];
        int offset = hasConnectionParameter ? 1 : 0;

        for (int i = 0; i + offset < args.length && i < data.length; i++) {
            Object value = data[i];
            if (types[i + offset].isArray() && !(value instanceof Object[]) && types[i + offset] != byte[].class) {
                // OUT parameters of Java routines are one-element arrays
                Object holder = java.lang.reflect.Array.newInstance(types[i + offset].getComponentType(), 1);
                if (value != null) {
                    java.lang.reflect.Array.set(holder, 0, value);
                }
                value = holder;
            }
            args[i + offset] = value;
        }
        return args;
    }

    /**
     * Copies OUT values back from the one-element arrays of the Java call.
     */
    public void convertArgsFromJava(ConnectionContext context, Object[] data, Object[] args)
    {
        int offset = hasConnectionParameter ? 1 : 0;
        for (int i = 0; i < data.length && i + offset < args.length; i++) {
            Object value = args[i + offset];
            if (value != null && value.getClass().isArray() && !(value instanceof byte[])
                    && parameters[i].getParameterMode() != 1 && java.lang.reflect.Array.getLength(value) == 1) {
                data[i] = java.lang.reflect.Array.get(value, 0);
            }
        }
    }

    public Result invokeJavaMethod(ConnectionContext context, Object[] args)
    {
        try {
            Object value = javaMethod.invoke(null, args);
            if (value instanceof Result) {
                return (Result) value;
            }
            return Result.ofValue(value);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            return Result.newErrorResult(t, null);
        } catch (IllegalAccessException e) {
            return Result.newErrorResult(e, null);
        }
    }
}
