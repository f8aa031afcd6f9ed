/*
 * Dispatches a parsed SqlNode tree by its kind to a builder that turns it into an executable
 * StatementBase, resolving table, function and procedure names against the database's schema
 * manager, defaulting to the session's current schema. Expressions are compiled recursively, and
 * every parameter node met is appended to the shared options parameter list, so the list fills in
 * the order compilation visits the nodes. Data-change statements then give untyped parameters
 * their target column's type before applyOptions copies the list into the statement. The text
 * passed to compile is stored in sqlText and handed to the statements that keep it.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.types.BinaryData;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.sql.Types;
import java.util.ArrayList;

/**
 * Turns a parsed statement (SqlNode) into the engine's statement and expression objects: names
 * are looked up in the session's schemas, queries are prepared and finished, and parameter
 * markers are numbered in the order the text gives them.
 */
final class StatementCompiler
{
    /**
     * Schema object kinds as the schema manager files them.
     */
    private static final int TABLE = 3, FUNCTION = 16, PROCEDURE = 17;

    /**
     * Shared by every builder; its parameters list is where compileExpression registers parameters
     * and what typeParameter later scans.
     */
    private final ConnectionContext context;
    private final SqlParser.OptionSet options;

    StatementCompiler(ConnectionContext context, SqlParser.OptionSet options)
    {
        this.context = context;
        this.options = options;
    }

    /**
     * Set at the start of each compile call, so it always holds the text of the statement being
     * compiled now.
     */
    private String sqlText;

    StatementBase compile(SqlNode node, String sql)
    {
        // Must come before the switch: the SchemaStatement, SessionStatement and cache builders
        // read sqlText rather than the argument.
        sqlText = sql;
        switch (node.kind)
        {
        case 85:
            // A top-level query is built, prepared and finished before QueryStatement receives it.
            return new QueryStatement(context, compileTopQuery(node), options);
        case 7:
            return compileCall(node);
        case 50:
        case 128:
            return compileInsert(node);
        case 82:
            return compileUpdate(node);
        case 19:
            return compileDelete(node);
        case 77:
        case 32:
        case 1128:
        case 1133:
        case 1134:
            // The schema name comes from the node's table qualifier, or from the current schema
            // when it has none.
            return new SchemaStatement(context, node, findSchemaName(node.table), sqlText);
        case 11:
        case 62:
        case SqlParser.SET_AUTOCOMMIT:
        case SqlParser.SET_SCHEMA:
            return new SessionStatement(node, sqlText);
        case SqlParser.CREATE_CACHE:
        case SqlParser.REFRESH_CACHE:
        case SqlParser.DROP_CACHE:
            return compileCache(node);
        case SqlParser.NATIVE:
        {
            // This kind carries its text through unparsed; it runs against the adapter of the
            // current schema, and error 4850 is raised when the schema manager has no schema of
            // that name.
            String schemaName = context.getCurrentSchema().name;
            Schema schema = context.database.schemaManager.findSchema(schemaName);
            if (schema == null)
                throw SqlErrorFactory.buildError(4850, schemaName);
            return new MetadataStatement(null, node.text, schemaAdapter(context, schema));
        }
        default:
            // Any kind not listed above is error 5581.
            throw SqlErrorFactory.createParseError(5581, null, 1);
        }
    }

    // ------------------------------------------------------------------ names

    private String findSchemaName(SqlNode tableName)
    {
        if (tableName.qualifier != null)
            return tableName.qualifier;
        return context.getCurrentSchema().name;
    }

    /**
     * The table a name stands for, in its schema or in the current schema; error 5501 when there
     * is none.
     */
    ColumnSet findTable(SqlNode tableName)
    {
        // Only objects the schema manager files under TABLE are considered; a result that is not a
        // ColumnSet, including null, becomes error 5501.
        Object table = context.database.schemaManager.findObject(tableName.name, findSchemaName(tableName), TABLE);
        if (!(table instanceof ColumnSet))
            throw SqlErrorFactory.buildError(5501, tableName.name);
        return (ColumnSet)table;
    }

    /**
     * The adapter table behind an engine table, for the statements that write through the
     * adapter; error 5501 for a local table.
     */
    static MetaTable metaTableOf(ColumnSet table)
    {
        // Data-change and cache statements need an adapter table, so a local table is refused here
        // with error 5501 instead of later.
        if (!table.isQueryDescriptor())
            throw SqlErrorFactory.buildError(5501, table.getName().name);
        return ((QueryDescriptor)table).metaTable;
    }

    /**
     * The adapter that serves a schema: the one its tables are read through.
     */
    static RestSession schemaAdapter(ConnectionContext context, Schema schema)
    {
        MetaTable[] tables = schema.getTables();
        // The adapter is the one for the schema's first table; a schema with no tables, or a null
        // table array, asks getAdapter for the adapter of a null table.
        return (RestSession)context.getAdapter(tables == null || tables.length == 0 ? null : tables[0]);
    }

    static ColumnMapping findColumn(MetaTable table, String name)
    {
        // The direct lookup is tried first; only when it finds nothing are all columns scanned
        // with a case-insensitive compare, so "Name" finds a column called NAME; with no match at
        // all the result is error 5501.
        ColumnMapping column = table.getColumnByName(name);
        if (column == null)
        {
            for (ColumnMapping c : table.getColumns())
                if (c.getName().equalsIgnoreCase(name))
                    return c;
            throw SqlErrorFactory.buildError(5501, name);
        }
        return column;
    }

    // ------------------------------------------------------------------ queries

    /**
     * Builds a query specification. A derived table is prepared by the range that reads it; a
     * subquery in an expression is compiled on its own (compileTopQuery), so it may not refer to
     * the columns of the query around it.
     */
    QuerySpecification compileQuery(SqlNode node, EvalContext[] contexts)
    {
        // The options are passed on so the query and its ranges see the same settings as the rest
        // of the statement.
        QuerySpecification query = new QuerySpecification(options);
        query.distinct = node.flag;
        // Each element of node.from is one group of joined ranges; each range gets its join
        // condition and join type before it is added, so the query sees them in text order.
        for (SqlNode joined : node.from)
        {
            for (int i = 0; i < joined.nodes.size(); i++)
            {
                SqlNode range = joined.get(i);
                AbstractCursor cursor = compileRange(range, contexts);
                if (range.condition != null)
                    cursor.setJoinCondition(compileExpression(range.condition, contexts));
                cursor.setJoinType(range.flag, range.flag2);
                query.addSource(context, cursor);
            }
            // Called once after each group, marking where one FROM item's joined ranges end and
            // the next group's begin.
            query.markLastRange();
        }
        for (SqlNode column : node.columns)
        {
            Expression expression = compileExpression(column, contexts);
            // The alias becomes a non-quoted identifier, so it is stored just as the parser gave
            // it.
            if (column.alias != null)
                expression.setAlias(NameFactory.newIdentifier(column.alias, false));
            query.addColumn(expression);
        }
        if (node.where != null)
            query.setWhere(compileExpression(node.where, contexts));
        for (SqlNode group : node.groupBy)
            query.addGroupColumn(compileExpression(group, contexts));
        if (node.having != null)
            query.setHaving(compileExpression(node.having, contexts));
        // An OrderSpec is built only when there is ORDER BY, LIMIT or OFFSET; a query with none of
        // them keeps no order object.
        if (!node.orderBy.isEmpty() || node.limit != null || node.offset != null)
        {
            OrderSpec order = new OrderSpec();
            for (SqlNode item : node.orderBy)
                order.addOrderExpression(new OrderItem(compileExpression(item.get(0), contexts), item.flag, false));
            // Offset is passed first and limit second; either may be null when the text gives only
            // one of them.
            if (node.limit != null || node.offset != null)
                order.addLimitCondition(rowCount(node.offset, contexts), rowCount(node.limit, contexts));
            query.setOrder(order);
        }
        return query;
    }

    /**
     * An OFFSET or LIMIT value; a parameter there is an INTEGER.
     */
    private Expression rowCount(SqlNode node, EvalContext[] contexts)
    {
        if (node == null)
            return null;
        Expression value = compileExpression(node, contexts);
        // Only an untyped parameter is changed: with LIMIT ?, the parameter gets INTEGER as both
        // dataType and columnType, while a parameter already typed elsewhere keeps its type.
        if (value.isDynamicParameter() && value.dataType == null)
        {
            value.dataType = ColumnDescriptor.forSqlType(Types.INTEGER);
            value.columnType = value.dataType;
        }
        return value;
    }

    /**
     * A query that stands on its own: built, prepared against no outer ranges and finished.
     */
    QuerySpecification compileTopQuery(SqlNode node)
    {
        QuerySpecification query = compileQuery(node, EvalContext.EMPTY_ARRAY);
        // prepare runs with no outer ranges, so the query can only resolve names from its own FROM
        // list; finish comes after prepare and completes the query for use.
        query.prepare(context, EvalContext.EMPTY_ARRAY);
        query.finish(context);
        return query;
    }

    /**
     * A FROM item: an adapter table becomes a QueryCursor, any other table or a derived table an
     * AbstractCursor.
     */
    private AbstractCursor compileRange(SqlNode range, EvalContext[] contexts)
    {
        NameFactory.Identifier alias = range.name == null ? null : NameFactory.newIdentifier(range.name, false);
        // A range whose table node is a query is a derived table: it is compiled with the caller's
        // contexts but not prepared here, and its result table is read through a plain
        // AbstractCursor.
        if (range.table.kind == 85)
        {
            QuerySpecification derived = compileQuery(range.table, contexts);
            return new AbstractCursor(derived.getResultTable(context), alias, null, null, options);
        }
        ColumnSet table = findTable(range.table);
        // Tables backed by an adapter get a QueryCursor, so their rows are read through that
        // adapter; every other ColumnSet is read directly.
        if (table.isQueryDescriptor())
            return new QueryCursor((QueryDescriptor)table, alias, null, null, options);
        return new AbstractCursor(table, alias, null, null, options);
    }

    // ------------------------------------------------------------------ expressions

    Expression compileExpression(SqlNode node, EvalContext[] contexts)
    {
        switch (node.kind)
        {
        case 1:
            return literal(node);
        case 2:
            return new ColumnRef(node.schema, node.qualifier, node.name);
        case 4:
            return new Expression(4);
        case 8:
        {
            // The node's valueType is handed to the Parameter, and typeParameter later matches a
            // parameter's parameterIndex against that same valueType to find it again.
            Parameter parameter = new Parameter(node.valueType);
            // Registering here is what numbers parameters: the list order is the order
            // compileExpression reaches them.
            options.parameters.add(parameter);
            return parameter;
        }
        case 11:
            return new ColumnRef((String)null, node.qualifier);
        case 21:
            // A scalar subquery is compiled as a standalone top query, so it cannot see the
            // columns of the enclosing query.
            return new DerivedExpression(21, compileTopQuery(node.table));
        case 26:
            return new Expression(26, compileList(node.nodes, contexts));
        case 27:
            return compileFunction(node, contexts);
        case 28:
            return new KeywordFunction(node.valueType, node.name);
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
            // These operator kinds take one or two operands, depending on how many child nodes the
            // parser produced.
            return node.nodes.size() == 1 ? new OperatorExpression(node.kind, compileExpression(node.get(0), contexts))
                : new OperatorExpression(node.kind, compileExpression(node.get(0), contexts), compileExpression(node.get(1), contexts));
        case 39:
            // Kind 39 has no expression class of its own: it is built as a 47 expression over the
            // operand wrapped in a 48 expression.
            return new LogicalExpression(48, new LogicalExpression(47, compileExpression(node.get(0), contexts)));
        case 47:
        case 48:
            return new LogicalExpression(node.kind, compileExpression(node.get(0), contexts));
        case 40:
        case 41:
        case 43:
        case 44:
        case 45:
        case 46:
            return new LogicalExpression(node.kind, compileExpression(node.get(0), contexts), compileExpression(node.get(1), contexts));
        case 49:
        case 50:
            return new CompoundExpression(node.kind, compileExpression(node.get(0), contexts), compileExpression(node.get(1), contexts));
        case 53:
            return new LikePredicate(compileExpression(node.get(0), contexts), compileExpression(node.get(1), contexts),
                node.nodes.size() > 2 ? compileExpression(node.get(2), contexts) : null, false);
        case 54:
        {
            Expression left = compileExpression(node.get(0), contexts);
            // When the right side is a subquery node, it is compiled as its own top query and
            // wrapped with kind 23; any other right side is compiled as an ordinary expression.
            Expression right = node.get(1).kind == 21 ? new DerivedExpression(23, compileTopQuery(node.get(1).table))
                : compileExpression(node.get(1), contexts);
            return new LogicalExpression(54, left, right);
        }
        case 55:
            return new LogicalExpression(55, new DerivedExpression(23, compileTopQuery(node.get(0).table)));
        case 71:
        case 72:
        case 73:
        case 74:
        case 75:
        {
            SqlNode argument = node.get(0);
            // An argument of kind 11 becomes a bare kind 11 expression, not a column reference,
            // before it reaches the aggregate.
            Expression value = argument.kind == 11 ? new Expression(11) : compileExpression(argument, contexts);
            return new AggregateExpression(node.kind, node.flag, value);
        }
        case 91:
        {
            ColumnDescriptor type = castType(node);
            // The cast target is resolved from its type name first, so an unknown name fails
            // before the operand is compiled.
            return FunctionExpression.convert(context, compileExpression(node.get(0), contexts), type);
        }
        case 93:
            return compileCase(node, contexts);
        default:
            throw SqlErrorFactory.createParseError(5581, node.name, 1);
        }
    }

    private Expression[] compileList(ArrayList<SqlNode> nodes, EvalContext[] contexts)
    {
        Expression[] list = new Expression[nodes.size()];
        for (int i = 0; i < list.length; i++)
            list[i] = compileExpression(nodes.get(i), contexts);
        return list;
    }

    private static Expression literal(SqlNode node)
    {
        Object value = node.value;
        int type = node.valueType;
        // Byte array literals are wrapped as BinaryData so binary values have the engine's own
        // type.
        if (value instanceof byte[])
            value = new BinaryData((byte[])value, false);
        // A literal typed as NULL gets VARCHAR, so a bare NULL still has a concrete type.
        return new ConstantValue(value, ColumnDescriptor.forSqlType(type == Types.NULL ? Types.VARCHAR : type));
    }

    /**
     * CASE becomes nested CASEWHEN nodes: condition, then an alternative of the THEN value and
     * the rest. A CASE with an operand compares it with each WHEN value.
     */
    private Expression compileCase(SqlNode node, EvalContext[] contexts)
    {
        // The children are laid out as operand (null when absent), then WHEN and THEN pairs, then
        // the ELSE value last, which is the innermost result.
        int last = node.nodes.size() - 1;
        Expression result = compileExpression(node.get(last), contexts);
        // Pairs are wrapped from last to first, so the first WHEN ends up outermost and is tested
        // first; with six children (operand, w1, t1, w2, t2, else) i takes 3, then 1.
        for (int i = last - 2; i >= 1; i -= 2)
        {
            Expression when = compileExpression(node.get(i), contexts);
            // With an operand, each WHEN value is turned into a kind 40 comparison between the
            // operand and that value; the operand is compiled again for each pair.
            if (node.get(0) != null)
                when = new LogicalExpression(40, compileExpression(node.get(0), contexts), when);
            Expression then = compileExpression(node.get(i + 1), contexts);
            // Each step is CASEWHEN(when, alternative(then, rest)), where rest is everything built
            // so far.
            result = new Expression(93, new Expression[] { when, new Expression(96, new Expression[] { then, result }) });
        }
        return result;
    }

    /**
     * Several names share one JDBC type: CHARACTER maps to CHAR, NUMERIC to DECIMAL, FLOAT and
     * REAL to DOUBLE, and BINARY to VARBINARY; any other name is error 5501.
     */
    private static ColumnDescriptor castType(SqlNode node)
    {
        int sqlType;
        switch (node.name)
        {
        case "CHAR": case "CHARACTER": sqlType = Types.CHAR; break;
        case "VARCHAR": sqlType = Types.VARCHAR; break;
        case "INT": case "INTEGER": sqlType = Types.INTEGER; break;
        case "SMALLINT": sqlType = Types.SMALLINT; break;
        case "BIGINT": sqlType = Types.BIGINT; break;
        case "DECIMAL": case "NUMERIC": sqlType = Types.DECIMAL; break;
        case "DOUBLE": case "FLOAT": case "REAL": sqlType = Types.DOUBLE; break;
        case "BOOLEAN": sqlType = Types.BOOLEAN; break;
        case "DATE": sqlType = Types.DATE; break;
        case "TIME": sqlType = Types.TIME; break;
        case "TIMESTAMP": sqlType = Types.TIMESTAMP; break;
        case "VARBINARY": case "BINARY": sqlType = Types.VARBINARY; break;
        default: throw SqlErrorFactory.buildError(5501, node.name);
        }
        return ColumnDescriptor.forSqlType(sqlType);
    }

    /**
     * A function named in the text, found among the schema's functions, else a built-in function
     * when the name is not qualified.
     */
    private Expression compileFunction(SqlNode node, EvalContext[] contexts)
    {
        // An unqualified name is looked up in the current schema.
        String schema = node.qualifier != null ? node.qualifier : context.getCurrentSchema().name;
        Object found = context.database.schemaManager.findObject(node.name, schema, FUNCTION);
        // A built-in is only tried when the schema has no function of that name and the name is
        // unqualified; a qualified name never falls back to a built-in.
        Expression builtIn = found instanceof FunctionDefinition || node.qualifier != null ? null
            : ScalarFunction.newFunction(node.name, compileList(node.nodes, contexts));
        if (builtIn != null)
            return builtIn;
        // Reached when the schema had no function and either the name was qualified or no built-in
        // matched; both cases give error 5501.
        if (!(found instanceof FunctionDefinition))
            throw SqlErrorFactory.buildError(5501, node.name);
        FunctionCall call = new FunctionCall((FunctionDefinition)found);
        call.setArguments(compileList(node.nodes, contexts));
        return call;
    }

    /**
     * The value of a column's DEFAULT clause.
     */
    ParseNode compileDefault(SqlNode node, ColumnTypeInfo columnType)
    {
        // A DEFAULT expression is compiled with no ranges and its types are resolved at once, so
        // it cannot name table columns.
        Expression expression = compileExpression(node, EvalContext.EMPTY_ARRAY);
        expression.resolveTypes(context, null);
        return expression;
    }

    // ------------------------------------------------------------------ CALL

    /**
     * CALL of a procedure: the routine is looked up by name among the schema's procedures, its
     * instance chosen from the argument types.
     */
    private StatementBase compileCall(SqlNode node)
    {
        String schema = node.qualifier != null ? node.qualifier : context.getCurrentSchema().name;
        // Procedures are searched first; only if none matches is the same name tried among the
        // schema's functions, and error 5501 follows if neither is found.
        Object found = context.database.schemaManager.findObject(node.name, schema, PROCEDURE);
        if (!(found instanceof FunctionDefinition))
            found = context.database.schemaManager.findObject(node.name, schema, FUNCTION);
        if (!(found instanceof FunctionDefinition))
            throw SqlErrorFactory.buildError(5501, node.name);
        FunctionCall call = new FunctionCall((FunctionDefinition)found);
        call.setArguments(compileList(node.nodes, EvalContext.EMPTY_ARRAY));
        // Types are resolved at compile time, so argument type errors show up before the CALL is
        // executed.
        call.resolveTypes(context, null);
        return new ProcedureStatement(context, call, options);
    }

    // ------------------------------------------------------------------ data change

    private ColumnMapping[] targetColumns(MetaTable table, ArrayList<String> names)
    {
        // An empty column list means the table's full column list, in getColumns order.
        if (names.isEmpty())
            return table.getColumns();
        ColumnMapping[] columns = new ColumnMapping[names.size()];
        for (int i = 0; i < columns.length; i++)
            columns[i] = findColumn(table, names.get(i));
        return columns;
    }

    private StatementBase compileInsert(SqlNode node)
    {
        ColumnSet table = findTable(node.table);
        MetaTable metaTable = metaTableOf(table);
        ColumnMapping[] columns = targetColumns(metaTable, node.names);
        DataChangeStatement statement = new DataChangeStatement(context, node.kind, table, metaTable, columns);
        if (node.condition != null)
        {
            QuerySpecification source = compileTopQuery(node.condition);
            // Error 5546 when an INSERT's source query yields a different number of columns than
            // the target list.
            if (source.getColumnCount() != columns.length)
                throw SqlErrorFactory.createErrorByCode(5546);
            statement.setSource(source);
        }
        else
        {
            Expression[][] rows = new Expression[node.nodes.size()][];
            for (int r = 0; r < rows.length; r++)
            {
                SqlNode row = node.get(r);
                // Every VALUES row must have exactly one value per target column; otherwise error
                // 5546.
                if (row.nodes.size() != columns.length)
                    throw SqlErrorFactory.createErrorByCode(5546);
                rows[r] = new Expression[columns.length];
                for (int c = 0; c < columns.length; c++)
                {
                    Expression value = compileExpression(row.get(c), EvalContext.EMPTY_ARRAY);
                    // Kind 4 expressions are left without type resolution; every other value has
                    // its types resolved at compile time.
                    if (value.opType != 4)
                        value.resolveTypes(context, null);
                    // Runs after the value is compiled, since only then has its parameter been
                    // added to options.parameters.
                    typeParameter(row.get(c), table, columns[c]);
                    rows[r][c] = value;
                }
            }
            statement.setRows(rows);
        }
        // For kind 128 the match column is the one named in the statement, or the table's first
        // ordered column when no name is given.
        if (node.kind == 128)
            statement.setMatchColumn(node.name == null ? metaTable.getOrderedColumns()[0] : findColumn(metaTable, node.name));
        // Comes last, so the statement takes the parameter list with all types given by
        // typeParameter.
        statement.applyOptions(context, options);
        return statement;
    }

    /**
     * UPDATE reads the key and the new values of each row that matches through a query over the
     * target table: SELECT key, value1, ... FROM t WHERE condition.
     */
    private StatementBase compileUpdate(SqlNode node)
    {
        ColumnSet table = findTable(node.table);
        MetaTable metaTable = metaTableOf(table);
        ColumnMapping[] columns = targetColumns(metaTable, node.names);
        // The key column comes first; the new values are appended after it, so value i sits at
        // select column i + 1.
        SqlNode select = rowSelect(node, metaTable);
        for (SqlNode value : node.nodes)
        {
            // A kind 4 value is refused here with error 5581, because the values are read through
            // a query.
            if (value.kind == 4)
                throw SqlErrorFactory.createErrorByCode(5581);
            select.columns.add(value);
        }
        DataChangeStatement statement = new DataChangeStatement(context, 82, table, metaTable, columns);
        // Compiling the select is what registers the SET parameters, so the typing loop below must
        // run after it.
        statement.setSource(compileTopQuery(select));
        // Values and target columns pair by position, so node.get(i) takes the type of columns[i].
        for (int i = 0; i < columns.length; i++)
            typeParameter(node.get(i), table, columns[i]);
        statement.applyOptions(context, options);
        return statement;
    }

    /**
     * DELETE reads the key of each row that matches: SELECT key FROM t WHERE condition.
     */
    private StatementBase compileDelete(SqlNode node)
    {
        ColumnSet table = findTable(node.table);
        MetaTable metaTable = metaTableOf(table);
        // DELETE writes no values, so it passes an empty column array; only the key read by the
        // select is used.
        DataChangeStatement statement = new DataChangeStatement(context, 19, table, metaTable, new ColumnMapping[0]);
        statement.setSource(compileTopQuery(rowSelect(node, metaTable)));
        statement.applyOptions(context, options);
        return statement;
    }

    /**
     * A parameter written as a column's new value takes the column's type.
     */
    private void typeParameter(SqlNode value, ColumnSet table, ColumnMapping column)
    {
        // Only parameter nodes are typed; any other value is left as it is.
        if (value.kind != 8)
            return;
        for (Expression parameter : options.parameters)
        {
            // Matches on the index recorded at compile time and only fills a missing type, so a
            // parameter already typed keeps its first type.
            if (parameter.parameterIndex == value.valueType && parameter.dataType == null)
            {
                parameter.dataType = table.getColumn(column.getIndex()).getDataType();
                parameter.columnType = parameter.dataType;
            }
        }
    }

    private static SqlNode rowSelect(SqlNode node, MetaTable metaTable)
    {
        // A query node is built by hand instead of parsed, and it shares the original node's table
        // and WHERE nodes rather than copying them.
        SqlNode select = new SqlNode(85);
        SqlNode key = new SqlNode(2);
        // The row key is the table's first ordered column.
        key.name = metaTable.getOrderedColumns()[0].getName();
        // The key is qualified by the alias when one is given, else by the table name, so it
        // resolves the same way the WHERE clause does.
        key.qualifier = node.name != null ? node.name : node.table.name;
        select.columns.add(key);
        SqlNode joined = new SqlNode(SqlParser.RANGE);
        SqlNode range = new SqlNode(SqlParser.RANGE);
        range.table = node.table;
        range.name = node.name;
        joined.nodes.add(range);
        select.from.add(joined);
        select.where = node.where;
        return select;
    }

    // ------------------------------------------------------------------ cache

    private StatementBase compileCache(SqlNode node)
    {
        ColumnSet table = findTable(node.table);
        ActionStatement statement = new ActionStatement(sqlText, node.kind);
        statement.setRowSource(table);
        // A REFRESH with no options builds no CacheSpec and runs with the table alone; every other
        // cache statement gets a spec.
        if (node.kind != SqlParser.REFRESH_CACHE || !node.nodes.isEmpty())
        {
            com.ellefen.phoenix6_00_1327.api.core.CacheSpec spec =
                new com.ellefen.phoenix6_00_1327.api.core.CacheSpec(metaTableOf(table));
            // the rows kept are those of the query's WHERE and the FILTER option, read against the
            // cache's own range when it is set up
            if (node.condition != null)
                spec.session = compileExpression(node.condition, EvalContext.EMPTY_ARRAY);
            for (SqlNode option : node.nodes)
            {
                applyCacheOption(spec, option);
                // A FILTER option is both stored as text by applyCacheOption and compiled, then
                // ANDed onto any condition already held in spec.session.
                if (option.name.equals("FILTER"))
                    spec.session = LogicalExpression.andExpressions(spec.session,
                        compileExpression((SqlNode)option.value, EvalContext.EMPTY_ARRAY));
            }
            statement.setCallback(spec);
        }
        return statement;
    }

    private static void applyCacheOption(com.ellefen.phoenix6_00_1327.api.core.CacheSpec spec, SqlNode option)
    {
        Object value = option.value;
        switch (option.name)
        {
        case "REFRESH_INTERVAL":
            spec.setRefreshInterval(((Number)value).intValue());
            break;
        case "INITIAL_CHECK":
            // ONFIRSTCONNECT sets 2; any other value sets 1.
            spec.setInitialCheck("ONFIRSTCONNECT".equals(value) ? 2 : 1);
            break;
        case "PERSIST":
            // TEMPORARY sets 1, DISK sets 3, and any other value sets 0.
            spec.setPersistMode("TEMPORARY".equals(value) ? 1 : "DISK".equals(value) ? 3 : 0);
            break;
        case "ENABLED":
            // Only the exact string "FALSE" disables the cache; any other value enables it.
            spec.enabled = !"FALSE".equals(value);
            break;
        case "CALL_LIMIT":
            spec.setCallLimit(((Number)value).intValue());
            break;
        case "REFRESH_MODE":
            spec.setRefreshMode(((Number)value).intValue());
            break;
        case "FILTER":
            spec.filter = option.text;
            break;
        default:
            // An option name not listed above is error 5581.
            throw SqlErrorFactory.buildError(5581, option.name);
        }
    }
}
