/*
 * Executes COMMIT, ROLLBACK, SET AUTOCOMMIT and SET SCHEMA. The first three resolve the session's
 * current schema through currentAdapter and call the matching method on that schema's adapter. SET
 * SCHEMA looks the named schema up and replaces the session's default schema. Every path returns
 * the update result, and an unknown schema raises error 4850.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

/**
 * COMMIT (11) and ROLLBACK (62), handed to the adapter of the current schema, and the session
 * settings SET AUTOCOMMIT (to that adapter) and SET SCHEMA.
 */
final class SessionStatement extends ActionBase
{
    private final SqlNode node;

    SessionStatement(SqlNode node, String sqlText)
    {
        super(node.kind, node.kind == 11 || node.kind == 62 ? 2005 : 2008);
        this.node = node;
        sql = sqlText;
    }

    @Override
    public Result executeStatement(ConnectionContext context)
    {
        switch (type)
        {
        case 11:
            currentAdapter(context).commit();
            break;
        case 62:
            currentAdapter(context).rollback();
            break;
        case SqlParser.SET_AUTOCOMMIT:
            currentAdapter(context).setAutoCommit(((Boolean)node.value).booleanValue());
            break;
        // Every other kind is handled as SET SCHEMA.
        default:
        {
            Schema schema = context.database.schemaManager.findSchema(node.name);
            if (schema == null)
                throw SqlErrorFactory.buildError(4850, node.name);
            // The stored name takes the schema's own spelling, not node.name, so SET SCHEMA sales
            // that matches a schema named SALES records SALES.
            context.defaultSchema = context.database.nameManager.newObject(schema.getName(), false, 2);
            break;
        }
        }
        return Result.updateResult;
    }

    private static AbstractAdapter currentAdapter(ConnectionContext context)
    {
        // The adapter comes from the current schema, not from a name in the statement.
        String schemaName = context.getCurrentSchema().name;
        Schema schema = context.database.schemaManager.findSchema(schemaName);
        if (schema == null)
            throw SqlErrorFactory.buildError(4850, schemaName);
        return StatementCompiler.schemaAdapter(context, schema);
    }
}
