/*
 * Wraps an adapter procedure as a routine: its parameter list becomes the routine's typed,
 * nullable-flagged parameters, and its body is a statement that calls run with the arguments
 * stored in the session context. run passes the values to the adapter's report call, builds result
 * metadata from the returned cursor's column types and names, and copies every row into an
 * in-memory data result, converting each value to its column's default type. The result's
 * navigator is reset after filling and the cursor is closed even when reading fails.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ResultCursor;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A procedure the adapter offers, such as a report: a CALL passes the arguments to the adapter,
 * whose rows come back as the procedure's result set.
 */
public class StoredProcedure extends Routine
{
    private final Procedure procedure;

    StoredProcedure(NameFactory.SchemaObject name, Procedure procedure)
    {
        super(name, parametersOf(procedure), true);
        this.procedure = procedure;
        // A CALL yields at most one dynamic result: the rows read by run.
        this.maxDynamicResults = 1;
        this.deterministic = false;
        // The body is a type 7, group 2003 statement in the owner's schema; it runs with whatever
        // arguments the session context holds when it executes.
        this.body = new StatementBase(7, 2003, name.owner) {
            @Override
            Result executeStatement(ConnectionContext context)
            {
                return run(context, context.sessionContext.routineArguments);
            }
        };
    }

    private static ColumnDescriptorInfo[] parametersOf(Procedure procedure)
    {
        // A procedure without parameters gets an empty list rather than asking for a count.
        ColumnDescriptorInfo[] list = new ColumnDescriptorInfo[procedure.hasParameters() ? procedure.getParameterCount() : 0];
        for (int i = 0; i < list.length; i++) {
            Parameter p = procedure.getParameter(i);
            ColumnDescriptorInfo column = new ColumnDescriptorInfo();
            column.setName(p.getName());
            column.setType(ColumnDescriptor.forSqlType(p.getSqlType()));
            // Nullable parameters are flagged 1 and all others 0.
            column.setNullability(p.isNullable() ? (byte) 1 : (byte) 0);
            list[i] = column;
        }
        return list;
    }

    public Procedure getProcedureInfo()
    {
        return procedure;
    }

    public NameFactory.SchemaObject getObjectName()
    {
        return name;
    }

    public NameFactory.SchemaObject getSchemaName()
    {
        return name.owner;
    }

    /**
     * Runs the report with the given values and reads all its rows into a data result.
     */
    Result run(ConnectionContext context, Object[] values)
    {
        // The adapter is taken for a null table, so it is not tied to any one table.
        AbstractAdapter adapter = context.getAdapter((MetaTable) null);

        Parameter[] params = new Parameter[procedure.hasParameters() ? procedure.getParameterCount() : 0];
        for (int i = 0; i < params.length; i++) {
            params[i] = procedure.getParameter(i);
        }

        // Arguments are sized to the procedure's parameters: with 3 parameters and 2 values, the
        // third stays null, and any surplus values are dropped.
        Object[] args = new Object[params.length];
        if (values != null) {
            System.arraycopy(values, 0, args, 0, Math.min(values.length, args.length));
        }

        ResultCursor cursor = adapter.executeReport(procedure, params, args);
        try {
            int count = cursor.getFieldCount();
            ResultMetadata metadata = ResultMetadata.newResultMetaData(count);
            for (int i = 0; i < count; i++) {
                // an untyped column (SQL type 0) holds text
                int sqlType = cursor.getSqlType(i);
                // Each column is typed from the cursor, and that type also drives the per-value
                // conversion when rows are copied.
                ColumnDescriptor type = ColumnDescriptor.forSqlType(sqlType == 0 ? java.sql.Types.VARCHAR : sqlType);
                PhoenixException column = new PhoenixException(null, null, procedure.getName(), cursor.getName(i));
                column.setDataType(type);
                // Every result column is marked nullable, since the cursor reports no nullability.
                column.setNullability((byte) 1);
                metadata.columns[i] = column;
                metadata.columnTypes[i] = type;
                metadata.columnLabels[i] = cursor.getName(i);
            }
            metadata.prepareData();

            Result result = Result.newDataResult(metadata);
            while (cursor.read()) {
                Object[] row = new Object[count];
                for (int i = 0; i < count; i++) {
                    row[i] = metadata.columnTypes[i].convertToDefaultType(context, cursor.getData(i));
                }
                result.getNavigator().add(row);
            }
            // Resetting after filling moves the navigator back to the start, so the caller reads
            // the rows from the first one.
            result.getNavigator().reset();
            return result;
        } finally {
            // Closing in finally releases the cursor even when metadata building or row conversion
            // throws.
            cursor.close();
        }
    }
}
