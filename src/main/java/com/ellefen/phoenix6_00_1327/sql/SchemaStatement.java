/*
 * Runs DDL through the adapter session of the statement's schema, then refreshes the registry's
 * copy of that schema. executeStatement resolves the schema, gets a RestSession for it, dispatches
 * on the statement type to the matching session call, and passes the returned change map to
 * refreshSchema. Column definitions are not held in the parsed tree: defineColumn re-parses the
 * statement text from each definition's recorded token index, so sql must be the exact text the
 * tree was parsed from. Tables are matched exactly, then ignoring case, and a missing table or
 * schema raises an error.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.util.HashMap;

/**
 * CREATE TABLE (77), DROP TABLE (32), ALTER TABLE ADD column (1133), DROP column (1128) and ADD
 * FOREIGN KEY (1134), carried out by the schema's adapter. The adapter reads each column
 * definition itself, from a parser set at the definition's first token. Afterwards the schema's
 * metadata is reloaded with the changes the adapter reports, so later statements see the new
 * tables and columns.
 */
final class SchemaStatement extends ActionBase
{
    private final SqlNode node;
    private final String schemaName;

    SchemaStatement(ConnectionContext context, SqlNode node, String schemaName, String sqlText)
    {
        // The node kind becomes the statement type that executeStatement switches on.
        super(node.kind, 2001);
        this.node = node;
        this.schemaName = schemaName;
        // Kept because defineColumn parses this text again to read each column definition.
        sql = sqlText;
    }

    @Override
    public Result executeStatement(ConnectionContext context)
    {
        DriverRegistry registry = context.database.metadataRegistry;
        // findSchema returns null when the database has no registry, so error 4850 is raised
        // before registry is used.
        Schema schema = context.database.schemaManager.findSchema(schemaName);
        if (schema == null)
            throw SqlErrorFactory.buildError(4850, schemaName);
        RestSession session = StatementCompiler.schemaAdapter(context, schema);
        HashMap<String, Integer> changes;
        switch (type)
        {
        case 77:
            changes = session.createTable(defineTable(context, session, schema));
            break;
        case 32:
            // DROP TABLE IF EXISTS of a missing table does nothing
            if (node.flag2 && lookupTable(schema, node.table.name) == null)
                return Result.updateResult;
            // node.flag is set when CASCADE was written, and is passed to the adapter as is.
            changes = session.dropTable(findTable(schema, node.table.name), node.flag);
            break;
        case 1133:
        {
            MetaTable table = findTable(schema, node.table.name);
            SchemaElement column = defineColumn(context, session, table, node.get(0));
            // The column is finished before it is added, as defineTable does for its columns.
            column.finishParse(session);
            // The current column count is passed, e.g. 5 for a table that has five columns.
            changes = session.alterAddColumn(table, column, table.getColumnCount());
            break;
        }
        case 1128:
        {
            MetaTable table = findTable(schema, node.table.name);
            // node.name is the column being dropped; it is resolved against the table before the
            // adapter is called.
            changes = session.alterDropColumn(StatementCompiler.findColumn(table, node.name));
            break;
        }
        // Every other type is handled as ADD FOREIGN KEY.
        default:
        {
            MetaTable table = findTable(schema, node.table.name);
            SqlNode key = node.get(0);
            // Only the first column of the key is used; the referenced table is resolved through
            // findReferencedTable.
            ColumnMapping column = StatementCompiler.findColumn(table, key.names.get(0));
            changes = session.alterAddForeignKey(table, column, findReferencedTable(context, schema, key.table));
            break;
        }
        }
        // Runs only after the session call has returned without an exception, so a failed change
        // does not trigger a reload.
        registry.refreshSchema(session, schema, true, changes);
        return Result.updateResult;
    }

    /**
     * The table of the schema with this name, matched exactly or else ignoring case, or null.
     */
    private static MetaTable lookupTable(Schema schema, String name)
    {
        MetaTable table = schema.getTableByName(name);
        if (table == null)
            for (MetaTable t : schema.getTables())
                if (t.getName().equalsIgnoreCase(name))
                    return t;
        return table;
    }

    /**
     * Same as lookupTable, except that a missing table raises error 5501 with the name.
     */
    private static MetaTable findTable(Schema schema, String name)
    {
        MetaTable table = lookupTable(schema, name);
        if (table == null)
            throw SqlErrorFactory.buildError(5501, name);
        return table;
    }

    private static MetaTable findReferencedTable(ConnectionContext context, Schema schema, SqlNode name)
    {
        // An unqualified reference stays in the statement's schema; a qualified one goes through
        // findSchema and raises 4850 with the qualifier if the schema is missing.
        Schema owner = name.qualifier == null ? schema : context.database.schemaManager.findSchema(name.qualifier);
        if (owner == null)
            throw SqlErrorFactory.buildError(4850, name.qualifier);
        return findTable(owner, name.name);
    }

    /**
     * The adapter's definition of the new table: its columns as the adapter reads them, then the
     * table constraints applied to those columns.
     */
    private AbstractColumnSet defineTable(ConnectionContext context, RestSession session, Schema schema)
    {
        AbstractColumnSet table = session.getServerInfo().createTableDefinition(schema);
        table.setName(node.table.name);
        // Two passes: all column definitions are added first, so a constraint element can name a
        // column defined after it, e.g. PRIMARY KEY (id) written before id.
        for (SqlNode element : node.nodes)
            if (element.kind == SqlParser.COLUMN_DEF)
                table.addColumn(defineColumn(context, session, table, element));
        for (SqlNode element : node.nodes)
        {
            if (element.kind == SqlParser.COLUMN_DEF)
                continue;
            for (String name : element.names)
            {
                // A constraint that names an unknown column raises 5501 with that column name.
                SchemaElement column = table.findColumn(name, true);
                if (column == null)
                    throw SqlErrorFactory.buildError(5501, name);
                // Any kind other than PRIMARY_KEY and FOREIGN_KEY falls to the unique branch; the
                // parser gives UNIQUE kind 57.
                if (element.kind == SqlParser.PRIMARY_KEY)
                    column.setPrimaryKeyConstraint();
                else if (element.kind == SqlParser.FOREIGN_KEY)
                    column.setReferencingConstraint(findReferencedTable(context, schema, element.table));
                else
                    column.setUniqueConstraint();
            }
        }
        // finishParse runs only after all constraints have been set, on every column of the table.
        for (int i = 0; i < table.getColumnCount(); i++)
            table.getColumn(i).finishParse(session);
        return table;
    }

    private SchemaElement defineColumn(ConnectionContext context, RestSession session,
                                       com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable table, SqlNode definition)
    {
        // A new parser over the whole statement is positioned at the definition's first token, the
        // column name, and the adapter's parseAnsi reads the definition from there.
        SqlParser parser = new SqlParser(context, sql);
        parser.seek(definition.position);
        SchemaElement column = session.getServerInfo().createColumnDefinition();
        column.parseAnsi(session, table, definition.name, parser);
        return column;
    }
}
