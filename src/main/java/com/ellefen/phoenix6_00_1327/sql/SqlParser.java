/*
 * Recursive-descent parser that reads one SQL statement into a tree of SqlNode and, through
 * compileStatement, hands that tree to StatementCompiler. Each read method starts at the current
 * token and stops on the first token it does not consume; accept, acceptWord and the peek checks
 * advance only on a match. Expressions descend by precedence: OR, AND, NOT, predicates, additive,
 * multiplicative, unary, primary. parameterCount numbers every ? in reading order across the whole
 * statement. Column definitions of CREATE TABLE and ALTER TABLE ADD are skipped and recorded by
 * token index, so the adapter can later seek back and read them itself.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.Keywords;
import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.parser.Parser;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;

import java.sql.Types;
import java.util.ArrayList;

/**
 * The engine's SQL parser. parseStatement reads one statement into a tree of SqlNode;
 * compileStatement turns that tree into a statement object through StatementCompiler. Column
 * definitions of CREATE TABLE and ALTER TABLE ADD are left to the adapter, which reads them
 * through the Parser members from the position recorded in the tree.
 */
public class SqlParser extends Parser
{
    /**
     * Statement numbers of the tree for statements that have no engine statement number.
     */
    static final int SET_AUTOCOMMIT = 1114, SET_SCHEMA = 74,
        CACHE_OPTION = 1039, NATIVE = 3008, CREATE_CACHE = 3005, REFRESH_CACHE = 3006,
        DROP_CACHE = 3007;

    /**
     * Node kinds of the tree that are parts of statements: a FROM item, a column definition, a
     * foreign key and an ORDER BY item.
     */
    static final int RANGE = 5001, COLUMN_DEF = 5002, FOREIGN_KEY = 5003, ORDER_ITEM = 94,
        PRIMARY_KEY = 5004;

    /**
     * Compile-time state shared by the statement and the queries in it: the session and the
     * dynamic parameters in the order they appear.
     */
    public static class OptionSet
    {
        final ConnectionContext context;
        final ArrayList<Expression> parameters = new ArrayList<Expression>();
        int queryFlags;

        public OptionSet(ConnectionContext context)
        {
            this.context = context;
        }

        public int getQueryFlags()
        {
            return queryFlags;
        }

        public Expression[] getParameters()
        {
            // Returns a new array in the order the parameters were added.
            return parameters.toArray(new Expression[parameters.size()]);
        }
    }

    private final ConnectionContext context;
    /**
     * Number of parameter markers read so far, including the ? of an escaped call's return value;
     * it numbers each new marker and is never reset in this class.
     */
    private int parameterCount;

    public SqlParser(ConnectionContext context, String sql)
    {
        super(sql);
        this.context = context;
    }

    /**
     * Parses and compiles one statement.
     */
    public StatementBase compileStatement()
    {
        SqlNode node = parseStatement();
        // A new OptionSet is made for each compile, so its parameter list starts empty.
        OptionSet options = new OptionSet(context);
        StatementBase statement = new StatementCompiler(context, options).compile(node, sqlText);
        statement.setSql(sqlText);
        return statement;
    }

    /**
     * The DEFAULT value of a column: a literal (with an optional sign), NULL, or one of the
     * current date and time functions.
     */
    @Override
    public ParseNode parseDefault(ColumnTypeInfo columnType)
    {
        // Only literals (kind 1, including NULL), keyword functions (28) and a leading minus (31)
        // are allowed, e.g. DEFAULT -5 gives 31 and DEFAULT CURRENT_DATE gives 28; a column name
        // or function call is rejected.
        SqlNode node = readPrimary();
        if (node.kind != 1 && node.kind != 28 && node.kind != 31)
            throw syntaxError(currentToken().getString());
        return new StatementCompiler(context, new OptionSet(context)).compileDefault(node, columnType);
    }

    /**
     * Moves to a recorded token, for the adapter to read a column definition from there.
     */
    @Override
    protected void seek(int tokenIndex)
    {
        // Parser is in another package, so overriding this protected method lets classes of this
        // package, such as SchemaStatement, call seek.
        super.seek(tokenIndex);
    }

    private int type()
    {
        return currentToken().type;
    }

    private boolean isWord(String word)
    {
        Token token = currentToken();
        // Delimited identifiers and value tokens never match, even when their text equals the
        // word; for other tokens the match is case-sensitive on the token text.
        return token.type != Keywords.X_DELIMITED_IDENTIFIER && token.type != Keywords.X_VALUE && word.equals(token.getString());
    }

    private boolean acceptWord(String word)
    {
        if (!isWord(word))
            return false;
        advance();
        return true;
    }

    private void expectWord(String word)
    {
        if (!acceptWord(word))
            throw unexpectedToken();
    }

    private String readName()
    {
        Token token = currentToken();
        // Accepts any token Keywords.isNameToken allows and returns its text as the tokenizer
        // gives it.
        if (!Keywords.isNameToken(token.type, token.getString()))
            throw unexpectedToken();
        advance();
        return token.getString();
    }

    private boolean isName()
    {
        Token token = currentToken();
        return Keywords.isNameToken(token.type, token.getString());
    }

    // ------------------------------------------------------------------ statements

    SqlNode parseStatement()
    {
        SqlNode node;
        // A leading brace selects the JDBC escaped call form; everything else goes through the
        // keyword dispatch.
        if (accept(Keywords.OPENBRACE))
        {
            node = readEscapedCall();
        }
        else
        {
            node = readStatementBody();
        }
        // One trailing semicolon is optional; any token after it is an error, so one call parses
        // exactly one statement.
        accept(Keywords.SEMICOLON);
        if (type() != Keywords.X_ENDPARSE)
            throw unexpectedToken();
        return node;
    }

    private SqlNode readStatementBody()
    {
        switch (type())
        {
        case Keywords.SELECT:
        case Keywords.OPENBRACKET:
            return readQuery();
        case Keywords.INSERT:
            advance();
            return readInsert(50);
        case Keywords.UPDATE:
            return readUpdate();
        case Keywords.DELETE:
            return readDelete();
        case Keywords.CALL:
            advance();
            return readCall();
        case Keywords.CREATE:
            advance();
            // CACHE is matched as a plain word; when it is absent, TABLE must follow.
            if (acceptWord("CACHE"))
                return readCache(CREATE_CACHE);
            expect(Keywords.TABLE);
            return readCreateTable();
        case Keywords.ALTER:
            advance();
            expect(Keywords.TABLE);
            return readAlterTable();
        case Keywords.DROP:
            advance();
            if (acceptWord("CACHE"))
                return readCache(DROP_CACHE);
            expect(Keywords.TABLE);
            return readDropTable();
        case Keywords.COMMIT:
            advance();
            // The optional WORK is accepted and dropped.
            acceptWord("WORK");
            return new SqlNode(11);
        case Keywords.ROLLBACK:
            advance();
            acceptWord("WORK");
            return new SqlNode(62);
        case Keywords.SET:
            advance();
            return readSet();
        default:
            break;
        }
        // Statements that start with a plain word rather than a keyword token are tried after the
        // switch, by their text.
        if (acceptWord("UPSERT"))
            return readInsert(128);
        if (acceptWord("REFRESH"))
        {
            expectWord("CACHE");
            return readCache(REFRESH_CACHE);
        }
        if (isWord("NATIVE"))
        {
            SqlNode node = new SqlNode(NATIVE);
            advance();
            // The rest of the original text, from the current token on, becomes the native text,
            // and all tokens are skipped so parseStatement meets the end; e.g. NATIVE SELECT x
            // FROM t; keeps "SELECT x FROM t;" with its semicolon.
            node.text = sqlText.substring(currentToken().getPosition()).trim();
            while (type() != Keywords.X_ENDPARSE)
                advance();
            return node;
        }
        throw unexpectedToken();
    }

    /**
     * "{call p(...)}" or "{? = call p(...)}"; the second form marks the node with flag.
     */
    private SqlNode readEscapedCall()
    {
        boolean hasReturn = false;
        if (accept(Keywords.QUESTION))
        {
            expect(Keywords.EQUALS);
            hasReturn = true;
            // The return-value marker takes the next number without a node, so in {? = call p(?)}
            // the argument is numbered 1.
            parameterCount++;
        }
        expect(Keywords.CALL);
        SqlNode node = readCall();
        node.flag = hasReturn;
        expect(Keywords.CLOSEBRACE);
        return node;
    }

    /**
     * CALL name [(args)]; name may be qualified by a schema.
     */
    private SqlNode readCall()
    {
        SqlNode node = new SqlNode(7);
        node.name = readName();
        if (accept(Keywords.PERIOD))
        {
            // A two-part name moves the first part to qualifier, e.g. s.p gives qualifier s and
            // name p.
            node.qualifier = node.name;
            node.name = readName();
        }
        if (accept(Keywords.OPENBRACKET))
        {
            if (!accept(Keywords.CLOSEBRACKET))
            {
                do
                    node.nodes.add(readExpression());
                while (accept(Keywords.COMMA));
                expect(Keywords.CLOSEBRACKET);
            }
        }
        return node;
    }

    /**
     * INSERT or UPSERT INTO t [(columns)] VALUES (...) [, (...)] | query. Upsert may end with
     * KEY (column) naming the external id column to match on.
     */
    private SqlNode readInsert(int kind)
    {
        SqlNode node = new SqlNode(kind);
        expect(Keywords.INTO);
        node.table = readTableName();
        // A bracket opens a column list only when SELECT does not follow, so INSERT INTO t (SELECT
        // ...) reads a bracketed query.
        if (type() == Keywords.OPENBRACKET && peekToken().type != Keywords.SELECT)
        {
            advance();
            do
                node.names.add(readName());
            while (accept(Keywords.COMMA));
            expect(Keywords.CLOSEBRACKET);
        }
        if (accept(Keywords.VALUES))
        {
            do
            {
                expect(Keywords.OPENBRACKET);
                // Each row is a kind 25 node whose nodes are its values in order; DEFAULT becomes
                // a kind 4 marker.
                SqlNode row = new SqlNode(25);
                do
                    row.nodes.add(isWord("DEFAULT") ? readDefaultMarker() : readExpression());
                while (accept(Keywords.COMMA));
                expect(Keywords.CLOSEBRACKET);
                node.nodes.add(row);
            }
            while (accept(Keywords.COMMA));
        }
        else
        {
            // Without VALUES the source is a query, stored in condition.
            node.condition = readQuery();
        }
        // KEY (column) is read only for UPSERT; for INSERT a KEY token is left unread and
        // parseStatement rejects it.
        if (kind == 128 && accept(Keywords.KEY))
        {
            expect(Keywords.OPENBRACKET);
            node.name = readName();
            expect(Keywords.CLOSEBRACKET);
        }
        return node;
    }

    private SqlNode readDefaultMarker()
    {
        advance();
        // The marker carries no fields; only its kind says DEFAULT.
        return new SqlNode(4);
    }

    /**
     * UPDATE t [alias] SET c = v [, ...] [WHERE ...]
     */
    private SqlNode readUpdate()
    {
        advance();
        SqlNode node = new SqlNode(82);
        node.table = readTableName();
        readAlias(node);
        expect(Keywords.SET);
        do
        {
            String column = readName();
            // A qualified SET target keeps only the last part, e.g. SET a.x = 1 records x.
            if (accept(Keywords.PERIOD))
                column = readName();
            node.names.add(column);
            expect(Keywords.EQUALS);
            node.nodes.add(isWord("DEFAULT") ? readDefaultMarker() : readExpression());
        }
        while (accept(Keywords.COMMA));
        if (accept(Keywords.WHERE))
            node.where = readExpression();
        return node;
    }

    /**
     * DELETE FROM t [alias] [WHERE ...]
     */
    private SqlNode readDelete()
    {
        advance();
        SqlNode node = new SqlNode(19);
        // FROM is optional, so DELETE t and DELETE FROM t read the same.
        accept(Keywords.FROM);
        node.table = readTableName();
        readAlias(node);
        if (accept(Keywords.WHERE))
            node.where = readExpression();
        return node;
    }

    /**
     * CREATE TABLE t (column definition | [CONSTRAINT n] PRIMARY KEY (c) | [CONSTRAINT n]
     * FOREIGN KEY (c) REFERENCES t2 [(c2)] | UNIQUE (c), ...). A column definition is skipped
     * here and kept as its first token's index, for the adapter to read.
     */
    private SqlNode readCreateTable()
    {
        SqlNode node = new SqlNode(77);
        node.table = readTableName();
        expect(Keywords.OPENBRACKET);
        do
        {
            SqlNode element = readTableElement();
            node.nodes.add(element);
        }
        while (accept(Keywords.COMMA));
        expect(Keywords.CLOSEBRACKET);
        return node;
    }

    private SqlNode readTableElement()
    {
        String constraintName = null;
        // A CONSTRAINT name is kept on the key element that follows it.
        if (accept(Keywords.CONSTRAINT))
            constraintName = readName();
        if (accept(Keywords.PRIMARY))
        {
            expect(Keywords.KEY);
            SqlNode key = new SqlNode(PRIMARY_KEY);
            key.name = constraintName;
            readNameList(key.names);
            return key;
        }
        if (accept(Keywords.UNIQUE))
        {
            SqlNode key = new SqlNode(57);
            key.name = constraintName;
            readNameList(key.names);
            return key;
        }
        if (accept(Keywords.FOREIGN))
        {
            expect(Keywords.KEY);
            SqlNode key = new SqlNode(FOREIGN_KEY);
            key.name = constraintName;
            readNameList(key.names);
            expect(Keywords.REFERENCES);
            key.table = readTableName();
            if (type() == Keywords.OPENBRACKET)
            {
                ArrayList<String> referenced = new ArrayList<String>();
                readNameList(referenced);
                // Only the first referenced column is kept, in text; without a column list, text
                // stays null.
                key.text = referenced.get(0);
            }
            return key;
        }
        // A constraint name that is not followed by a key is an error, not a column definition.
        if (constraintName != null)
            throw unexpectedToken();
        return readColumnDefinition();
    }

    private void readNameList(ArrayList<String> list)
    {
        expect(Keywords.OPENBRACKET);
        do
            list.add(readName());
        while (accept(Keywords.COMMA));
        expect(Keywords.CLOSEBRACKET);
    }

    /**
     * Records the column name and the index of its token, then skips to the "," or ")" (or the
     * end of the statement) that ends the definition.
     */
    private SqlNode readColumnDefinition()
    {
        SqlNode column = new SqlNode(COLUMN_DEF);
        // The index is taken before the name is read, so the adapter's read starts at the column
        // name.
        column.position = tokenIndex();
        column.name = readName();
        // depth counts brackets inside the definition, so VARCHAR(10) or DECIMAL(10, 2) does not
        // end it; only a comma, closing bracket, semicolon or end at depth 0 does. E.g. in "a
        // DECIMAL(10, 2), b INT" the comma inside the brackets is skipped at depth 1. The
        // terminator is not consumed, so readCreateTable's loop sees it.
        int depth = 0;
        while (true)
        {
            int t = type();
            if (depth == 0 && (t == Keywords.X_ENDPARSE || t == Keywords.SEMICOLON || t == Keywords.COMMA
                               || t == Keywords.CLOSEBRACKET))
                break;
            // Reaching the end while still inside brackets is an error.
            if (t == Keywords.X_ENDPARSE)
                throw unexpectedToken();
            // Malformed and unknown tokens fail here, while the definition is being skipped,
            // rather than later in the adapter.
            if (t == Keywords.OPENBRACKET)
                depth++;
            else if (t == Keywords.CLOSEBRACKET)
                depth--;
            else if (t == Keywords.X_MALFORMED_STRING || t == Keywords.X_MALFORMED_NUMERIC
                     || t == Keywords.X_MALFORMED_IDENTIFIER || t == Keywords.X_UNKNOWN_TOKEN)
                throw unexpectedToken();
            advance();
        }
        return column;
    }

    /**
     * ALTER TABLE t ADD [COLUMN] definition | ADD [CONSTRAINT n] FOREIGN KEY ... | DROP [COLUMN] c
     */
    private SqlNode readAlterTable()
    {
        SqlNode table = readTableName();
        SqlNode node;
        if (accept(Keywords.ADD))
        {
            // CONSTRAINT or FOREIGN starts a key element; a primary or unique key is rejected,
            // with its keyword as the error text.
            if (type() == Keywords.CONSTRAINT || type() == Keywords.FOREIGN)
            {
                SqlNode key = readTableElement();
                if (key.kind != FOREIGN_KEY)
                    throw syntaxError(key.kind == PRIMARY_KEY ? "PRIMARY" : "UNIQUE");
                node = new SqlNode(1134);
                node.nodes.add(key);
            }
            else
            {
                // COLUMN is optional in both ADD and DROP.
                accept(Keywords.COLUMN);
                node = new SqlNode(1133);
                node.nodes.add(readColumnDefinition());
            }
        }
        else if (accept(Keywords.DROP))
        {
            accept(Keywords.COLUMN);
            node = new SqlNode(1128);
            node.name = readName();
            // CASCADE sets flag; RESTRICT is accepted and leaves flag false.
            node.flag = accept(Keywords.CASCADE);
            if (!node.flag)
                accept(Keywords.RESTRICT);
        }
        else
            throw unexpectedToken();
        node.table = table;
        return node;
    }

    /**
     * DROP TABLE [IF EXISTS] t [CASCADE | RESTRICT]
     */
    private SqlNode readDropTable()
    {
        SqlNode node = new SqlNode(32);
        // IF is matched as a word, and flag2 marks IF EXISTS.
        if (acceptWord("IF"))
        {
            expect(Keywords.EXISTS);
            node.flag2 = true;
        }
        node.table = readTableName();
        node.flag = accept(Keywords.CASCADE);
        if (!node.flag)
            accept(Keywords.RESTRICT);
        return node;
    }

    /**
     * CREATE CACHE ON t | query [options], REFRESH CACHE [ON] t, DROP CACHE [ON] t. The options
     * are the ones CacheSpec writes: REFRESH_INTERVAL n M, INITIAL_CHECK ONFIRSTCONNECT|FIRSTUSE,
     * PERSIST TEMPORARY|DISK|MEMORY, ENABLED TRUE|FALSE, CALL_LIMIT n, REFRESH_MODE n,
     * FILTER (condition), REFERENCING (t.fk, ...).
     */
    private SqlNode readCache(int kind)
    {
        SqlNode node = new SqlNode(kind);
        accept(Keywords.ON);
        // The query form needs exactly one FROM item with no joins, whose table is named rather
        // than a subquery; its WHERE becomes the node's condition.
        if (kind == CREATE_CACHE && type() == Keywords.SELECT)
        {
            SqlNode query = readQuerySpecification();
            SqlNode joined = query.from.get(0);
            if (query.from.size() != 1 || joined.nodes.size() != 1 || joined.get(0).table.kind != RANGE)
                throw syntaxError("SELECT");
            node.table = joined.get(0).table;
            if (query.where != null)
                node.condition = query.where;
        }
        else
            node.table = readTableName();
        // Options are read only for CREATE CACHE, up to the end or a semicolon; after REFRESH or
        // DROP, any further tokens are left for parseStatement to reject.
        while (kind == CREATE_CACHE && type() != Keywords.X_ENDPARSE && type() != Keywords.SEMICOLON)
        {
            SqlNode option = new SqlNode(CACHE_OPTION);
            option.name = readName();
            if (option.name.equals("FILTER"))
            {
                expect(Keywords.OPENBRACKET);
                // FILTER keeps both the parsed expression and its source text between the bracket
                // and the token after the expression, e.g. FILTER (a > 1) stores the text "a > 1".
                int start = currentToken().getPosition();
                option.value = readExpression();
                option.text = sqlText.substring(start, currentToken().getPosition()).trim();
                expect(Keywords.CLOSEBRACKET);
            }
            else if (option.name.equals("REFERENCING"))
            {
                expect(Keywords.OPENBRACKET);
                do
                {
                    // Each REFERENCING entry is table.column, with the table in qualifier and the
                    // column in name.
                    SqlNode ref = new SqlNode(FOREIGN_KEY);
                    ref.qualifier = readName();
                    expect(Keywords.PERIOD);
                    ref.name = readName();
                    option.nodes.add(ref);
                }
                while (accept(Keywords.COMMA));
                expect(Keywords.CLOSEBRACKET);
            }
            else if (type() == Keywords.X_VALUE)
            {
                // A literal may be followed by the word M, which is accepted and dropped, e.g.
                // REFRESH_INTERVAL 5 M stores 5.
                option.value = currentToken().getValue();
                advance();
                acceptWord("M");
            }
            else
            {
                // Any other option value is the next token's text, e.g. PERSIST DISK stores
                // "DISK".
                option.value = currentToken().getString();
                advance();
            }
            node.nodes.add(option);
        }
        return node;
    }

    /**
     * SET AUTOCOMMIT {TRUE|FALSE|ON|OFF}, SET SCHEMA name.
     */
    private SqlNode readSet()
    {
        SqlNode node;
        if (accept(Keywords.AUTOCOMMIT))
        {
            node = new SqlNode(SET_AUTOCOMMIT);
            // TRUE and ON are keyword tokens, while OFF is matched as a word.
            if (accept(Keywords.TRUE) || accept(Keywords.ON))
                node.value = Boolean.TRUE;
            else if (accept(Keywords.FALSE) || acceptWord("OFF"))
                node.value = Boolean.FALSE;
            else
                throw unexpectedToken();
            return node;
        }
        if (acceptWord("SCHEMA"))
        {
            node = new SqlNode(SET_SCHEMA);
            // The schema may be given as a string literal or as a name.
            node.name = type() == Keywords.X_VALUE ? readStringValue() : readName();
            return node;
        }
        throw unexpectedToken();
    }

    private String readStringValue()
    {
        Token token = currentToken();
        // Only a value token that holds a String is accepted; a numeric literal is an error.
        if (token.type != Keywords.X_VALUE || !(token.getValue() instanceof String))
            throw unexpectedToken();
        advance();
        return (String)token.getValue();
    }

    // ------------------------------------------------------------------ queries

    /**
     * A query: a query specification, possibly in brackets, with its ORDER BY and row limits.
     */
    SqlNode readQuery()
    {
        // No node is made for the brackets: ORDER BY and limits written after them are added to
        // the inner query's node.
        if (accept(Keywords.OPENBRACKET))
        {
            SqlNode inner = readQuery();
            expect(Keywords.CLOSEBRACKET);
            readOrderAndLimits(inner);
            return inner;
        }
        return readQuerySpecification();
    }

    private SqlNode readQuerySpecification()
    {
        SqlNode query = new SqlNode(85);
        // The position of the SELECT token is recorded on the query node.
        query.position = tokenIndex();
        expect(Keywords.SELECT);
        // TOP n sets limit; a later LIMIT or FETCH overwrites it.
        if (accept(Keywords.TOP))
            query.limit = readLimitValue();
        if (accept(Keywords.DISTINCT))
            query.flag = true;
        else
            accept(Keywords.ALL);
        do
            query.columns.add(readSelectItem());
        while (accept(Keywords.COMMA));
        // FROM is required, so a SELECT without a table does not parse.
        expect(Keywords.FROM);
        do
            query.from.add(readJoinedTable());
        while (accept(Keywords.COMMA));
        if (accept(Keywords.WHERE))
            query.where = readExpression();
        if (accept(Keywords.GROUP))
        {
            expect(Keywords.BY);
            do
                query.groupBy.add(readExpression());
            while (accept(Keywords.COMMA));
        }
        if (accept(Keywords.HAVING))
            query.having = readExpression();
        readOrderAndLimits(query);
        return query;
    }

    /**
     * ORDER BY, then LIMIT n [OFFSET m], or OFFSET m [ROW|ROWS] [FETCH FIRST|NEXT n ROW|ROWS ONLY].
     */
    private void readOrderAndLimits(SqlNode query)
    {
        if (accept(Keywords.ORDER))
        {
            expect(Keywords.BY);
            do
            {
                SqlNode item = new SqlNode(ORDER_ITEM);
                item.nodes.add(readExpression());
                if (accept(Keywords.DESC))
                    item.flag = true;
                else
                    accept(Keywords.ASC);
                query.orderBy.add(item);
            }
            while (accept(Keywords.COMMA));
        }
        // Three forms are accepted: LIMIT n [OFFSET m], OFFSET m [ROW|ROWS] [FETCH ...], or FETCH
        // alone; LIMIT n OFFSET m sets limit n and offset m.
        if (accept(Keywords.LIMIT))
        {
            query.limit = readLimitValue();
            if (accept(Keywords.OFFSET))
                query.offset = readLimitValue();
        }
        else if (accept(Keywords.OFFSET))
        {
            query.offset = readLimitValue();
            // ROWS is a keyword token, while ROW is matched as a word.
            if (!accept(Keywords.ROWS))
                acceptWord("ROW");
            if (accept(Keywords.FETCH))
            {
                if (!accept(Keywords.FIRST))
                    expect(Keywords.NEXT);
                query.limit = readLimitValue();
                if (!accept(Keywords.ROWS))
                    expectWord("ROW");
                expect(Keywords.ONLY);
            }
        }
        else if (accept(Keywords.FETCH))
        {
            if (!accept(Keywords.FIRST))
                expect(Keywords.NEXT);
            query.limit = readLimitValue();
            if (!accept(Keywords.ROWS))
                expectWord("ROW");
            expect(Keywords.ONLY);
        }
    }

    /**
     * A row count: an integer literal or a parameter.
     */
    private SqlNode readLimitValue()
    {
        // A ? is read through readPrimary, so it gets the next parameter number like any other
        // marker.
        if (type() == Keywords.QUESTION)
            return readPrimary();
        SqlNode node = new SqlNode(1);
        node.value = Integer.valueOf(readInteger());
        node.valueType = Types.INTEGER;
        return node;
    }

    /**
     * "*", "t.*", or an expression with an optional alias.
     */
    private SqlNode readSelectItem()
    {
        if (accept(Keywords.ASTERISK))
            return new SqlNode(11);
        // A name followed by a period may start t.*; when no asterisk follows, seek returns to the
        // qualifier and the item is parsed as an expression, so t.a becomes a column reference.
        if (isName() && peekToken().type == Keywords.PERIOD)
        {
            int start = tokenIndex();
            String qualifier = readName();
            advance();
            if (accept(Keywords.ASTERISK))
            {
                SqlNode star = new SqlNode(11);
                star.qualifier = qualifier;
                return star;
            }
            seek(start);
        }
        SqlNode expression = readExpression();
        // Without AS, a following name other than FROM is still taken as the alias, e.g. SELECT a
        // b FROM t gives alias b.
        if (accept(Keywords.AS))
            expression.alias = readName();
        else if (isName() && type() != Keywords.FROM)
            expression.alias = readName();
        return expression;
    }

    /**
     * A FROM item followed by any joins: a RANGE node whose nodes are the ranges in order, each
     * after the first with its join condition and outer-join flags.
     */
    private SqlNode readJoinedTable()
    {
        SqlNode first = readTableReference();
        SqlNode joined = new SqlNode(RANGE);
        joined.nodes.add(first);
        while (true)
        {
            boolean left = false;
            boolean right = false;
            boolean cross = false;
            // FULL sets both outer flags, CROSS skips ON, and a bare JOIN or INNER JOIN sets
            // neither; the loop ends at the first token that starts no join.
            if (accept(Keywords.CROSS))
                cross = true;
            else if (accept(Keywords.LEFT))
            {
                accept(Keywords.OUTER);
                left = true;
            }
            else if (accept(Keywords.RIGHT))
            {
                accept(Keywords.OUTER);
                right = true;
            }
            else if (accept(Keywords.FULL))
            {
                accept(Keywords.OUTER);
                left = true;
                right = true;
            }
            else if (!accept(Keywords.INNER) && type() != Keywords.JOIN)
                break;
            // After LEFT, RIGHT, FULL, CROSS or INNER, JOIN is required.
            expect(Keywords.JOIN);
            SqlNode next = readTableReference();
            // The outer-join flags go on the range being joined, not on the RANGE node that holds
            // all the ranges.
            next.flag = left;
            next.flag2 = right;
            // Every join except CROSS needs an ON condition.
            if (!cross)
            {
                expect(Keywords.ON);
                next.condition = readExpression();
            }
            joined.nodes.add(next);
        }
        return joined;
    }

    /**
     * [schema.]table [[AS] alias], or (query) [AS] alias.
     */
    private SqlNode readTableReference()
    {
        SqlNode range = new SqlNode(RANGE);
        if (accept(Keywords.OPENBRACKET))
        {
            range.table = readQuery();
            expect(Keywords.CLOSEBRACKET);
            accept(Keywords.AS);
            // A derived table must have an alias; AS before it is optional.
            range.name = readName();
            return range;
        }
        range.table = readTableName();
        readAlias(range);
        return range;
    }

    private void readAlias(SqlNode range)
    {
        // Without AS, a following name token is an alias unless isJoinWord lists it.
        if (accept(Keywords.AS))
            range.name = readName();
        else if (isName() && !isJoinWord())
            range.name = readName();
    }

    /**
     * Tokens that may follow a table name and must never be read as its alias: the join words, and
     * LIMIT, OFFSET, SET and WHERE.
     */
    private boolean isJoinWord()
    {
        switch (type())
        {
        case Keywords.LEFT:
        case Keywords.RIGHT:
        case Keywords.FULL:
        case Keywords.INNER:
        case Keywords.CROSS:
        case Keywords.JOIN:
        case Keywords.LIMIT:
        case Keywords.OFFSET:
        case Keywords.SET:
        case Keywords.WHERE:
            return true;
        default:
            return false;
        }
    }

    /**
     * [schema.]name as a node of kind RANGE with name and qualifier.
     */
    private SqlNode readTableName()
    {
        SqlNode node = new SqlNode(RANGE);
        node.name = readName();
        if (accept(Keywords.PERIOD))
        {
            node.qualifier = node.name;
            node.name = readName();
        }
        return node;
    }

    // ------------------------------------------------------------------ expressions

    SqlNode readExpression()
    {
        // OR is left-associative: a OR b OR c builds 50(50(a, b), c).
        SqlNode left = readAnd();
        while (accept(Keywords.OR))
            left = new SqlNode(50, left, readAnd());
        return left;
    }

    private SqlNode readAnd()
    {
        SqlNode left = readNot();
        while (accept(Keywords.AND))
            left = new SqlNode(49, left, readNot());
        return left;
    }

    private SqlNode readNot()
    {
        // NOT recurses, so NOT NOT a nests two kind 48 nodes.
        if (accept(Keywords.NOT))
            return new SqlNode(48, readNot(), null);
        return readPredicate();
    }

    /**
     * Comparisons, [NOT] IN, [NOT] LIKE ... [ESCAPE], IS [NOT] NULL, [NOT] BETWEEN, EXISTS.
     */
    private SqlNode readPredicate()
    {
        if (accept(Keywords.EXISTS))
        {
            expect(Keywords.OPENBRACKET);
            // EXISTS wraps its bracketed query as a kind 21 subquery.
            SqlNode node = new SqlNode(55, subquery(readQuery()), null);
            expect(Keywords.CLOSEBRACKET);
            return node;
        }
        SqlNode left = readAdditive();
        int op;
        // A comparison takes one right operand and returns at once, so comparisons do not chain.
        switch (type())
        {
        case Keywords.EQUALS: op = 40; break;
        case Keywords.GREATER_EQUALS: op = 41; break;
        case Keywords.GREATER: op = 43; break;
        case Keywords.LESS: op = 44; break;
        case Keywords.LESS_EQUALS: op = 45; break;
        case Keywords.NOT_EQUALS: op = 46; break;
        default: op = 0; break;
        }
        if (op != 0)
        {
            advance();
            return new SqlNode(op, left, readAdditive());
        }
        if (accept(Keywords.IS))
        {
            boolean not = accept(Keywords.NOT);
            expect(Keywords.NULL);
            // IS NULL gives kind 47 and IS NOT NULL kind 39.
            return new SqlNode(not ? 39 : 47, left, null);
        }
        // A NOT here belongs to IN, LIKE or BETWEEN and wraps the finished predicate in kind 48; a
        // NOT followed by none of them is an error.
        boolean not = accept(Keywords.NOT);
        SqlNode node;
        if (accept(Keywords.IN))
        {
            expect(Keywords.OPENBRACKET);
            // A SELECT after the bracket makes a subquery; otherwise the values become a kind 26
            // list.
            if (type() == Keywords.SELECT)
                node = new SqlNode(54, left, subquery(readQuery()));
            else
            {
                SqlNode list = new SqlNode(26);
                do
                    list.nodes.add(readExpression());
                while (accept(Keywords.COMMA));
                node = new SqlNode(54, left, list);
            }
            expect(Keywords.CLOSEBRACKET);
        }
        else if (accept(Keywords.LIKE))
        {
            // An ESCAPE operand is added as a third node of the LIKE.
            node = new SqlNode(53, left, readAdditive());
            if (accept(Keywords.ESCAPE))
                node.nodes.add(readAdditive());
        }
        else if (accept(Keywords.BETWEEN))
        {
            SqlNode low = readAdditive();
            // This AND belongs to BETWEEN; readAdditive stops before it, so it is not read as a
            // logical AND.
            expect(Keywords.AND);
            SqlNode high = readAdditive();
            // BETWEEN becomes two comparisons joined by AND that share the same left node, e.g. x
            // BETWEEN 1 AND 5 becomes 49(41(x, 1), 45(x, 5)).
            node = new SqlNode(49, new SqlNode(41, left, low), new SqlNode(45, left, high));
        }
        else
        {
            if (not)
                throw unexpectedToken();
            return left;
        }
        return not ? new SqlNode(48, node, null) : node;
    }

    private SqlNode readAdditive()
    {
        SqlNode left = readMultiplicative();
        while (true)
        {
            // PLUS, MINUS and CONCAT share one level and group left to right, e.g. a - b + c is
            // 32(33(a, b), c).
            if (accept(Keywords.PLUS))
                left = new SqlNode(32, left, readMultiplicative());
            else if (accept(Keywords.MINUS))
                left = new SqlNode(33, left, readMultiplicative());
            else if (accept(Keywords.CONCAT))
                left = new SqlNode(36, left, readMultiplicative());
            else
                return left;
        }
    }

    private SqlNode readMultiplicative()
    {
        SqlNode left = readUnary();
        while (true)
        {
            if (accept(Keywords.ASTERISK))
                left = new SqlNode(34, left, readUnary());
            else if (accept(Keywords.DIVIDE))
                left = new SqlNode(35, left, readUnary());
            else
                return left;
        }
    }

    private SqlNode readUnary()
    {
        // A unary minus gives kind 31 with one operand; a leading plus is dropped.
        if (accept(Keywords.MINUS))
            return new SqlNode(31, readUnary(), null);
        accept(Keywords.PLUS);
        return readPrimary();
    }

    private static SqlNode subquery(SqlNode query)
    {
        // A subquery node carries its query in table.
        SqlNode node = new SqlNode(21);
        node.table = query;
        return node;
    }

    /**
     * Literals, parameters, bracketed expressions and subqueries, CASE, CAST, aggregates,
     * function calls, keyword functions and column references.
     */
    SqlNode readPrimary()
    {
        Token token = currentToken();
        SqlNode node;
        switch (token.type)
        {
        case Keywords.X_VALUE:
            advance();
            node = new SqlNode(1);
            node.value = token.getValue();
            node.valueType = token.valueType;
            return node;
        case Keywords.NULL:
            advance();
            node = new SqlNode(1);
            node.valueType = Types.NULL;
            return node;
        case Keywords.TRUE:
        case Keywords.FALSE:
            advance();
            node = new SqlNode(1);
            node.value = Boolean.valueOf(token.type == Keywords.TRUE);
            node.valueType = Types.BOOLEAN;
            return node;
        // Reached when readPrimary is called directly, as parseDefault does, so DEFAULT -5 still
        // gives kind 31.
        case Keywords.MINUS:
            advance();
            return new SqlNode(31, readPrimary(), null);
        case Keywords.QUESTION:
            advance();
            node = new SqlNode(8);
            // valueType holds the marker's number, from 0 in reading order, e.g. WHERE a = ? AND b
            // = ? numbers them 0 and 1.
            node.valueType = parameterCount++;
            return node;
        case Keywords.OPENBRACKET:
            advance();
            // No node is made for the brackets, so (a + b) returns the inner expression itself.
            if (type() == Keywords.SELECT)
                node = subquery(readQuery());
            else
                node = readExpression();
            expect(Keywords.CLOSEBRACKET);
            return node;
        case Keywords.CASE:
            advance();
            return readCase();
        case Keywords.CAST:
            advance();
            expect(Keywords.OPENBRACKET);
            // CAST(x AS DECIMAL(10, 2)) stores name DECIMAL, value 10 and valueType 2; the type
            // arguments must be integers.
            node = new SqlNode(91, readExpression(), null);
            expect(Keywords.AS);
            node.name = readName();
            if (accept(Keywords.OPENBRACKET))
            {
                node.value = Integer.valueOf(readInteger());
                if (accept(Keywords.COMMA))
                    node.valueType = readInteger();
                expect(Keywords.CLOSEBRACKET);
            }
            expect(Keywords.CLOSEBRACKET);
            return node;
        case Keywords.COUNT:
        case Keywords.SUM:
        case Keywords.AVG:
        case Keywords.MIN:
        case Keywords.MAX:
            // An aggregate keyword is a function only when a bracket follows; otherwise it falls
            // through to name handling below.
            if (peekToken().type == Keywords.OPENBRACKET)
                return readAggregate(token);
            break;
        case Keywords.CURRENT_DATE:
        case Keywords.CURRENT_TIMESTAMP:
        case Keywords.LOCALTIMESTAMP:
        case Keywords.CURDATE:
        case Keywords.NOW:
        case Keywords.SYSDATE:
        case Keywords.SYSTIMESTAMP:
        case Keywords.TODAY:
            advance();
            // Empty brackets are optional, so CURRENT_DATE and CURRENT_DATE() give the same node,
            // with the token type in valueType.
            if (accept(Keywords.OPENBRACKET))
                expect(Keywords.CLOSEBRACKET);
            node = new SqlNode(28);
            node.valueType = token.type;
            node.name = token.getString();
            return node;
        default:
            break;
        }
        // LEFT, RIGHT and INSERT are reserved words and the names of string functions
        boolean reservedFunction = (token.type == Keywords.LEFT || token.type == Keywords.RIGHT
            || token.type == Keywords.INSERT) && peekToken().type == Keywords.OPENBRACKET;
        // A reserved word here is an error unless it is LEFT, RIGHT or INSERT followed by a
        // bracket.
        if (!reservedFunction && !isName())
            throw unexpectedToken();
        if (token.type == Keywords.X_IDENTIFIER && peekToken().type == Keywords.X_VALUE
            && peekToken().getValue() instanceof String
            && (isWord("DATE") || isWord("TIME") || isWord("TIMESTAMP")))
        {
            // DATE '...', TIME '...' and TIMESTAMP '...', as the JDBC escapes {d}, {t} and {ts}
            // are written, are casts of the text.
            advance();
            // The literal is read as the operand, and the type word becomes the cast's target
            // name.
            node = new SqlNode(91, readPrimary(), null);
            node.name = token.getString();
            return node;
        }
        if (reservedFunction)
            advance();
        // A reserved function name is taken from the token already passed, because readName would
        // reject it.
        String first = reservedFunction ? token.getString() : readName();
        if (first.equals("CONVERT") && accept(Keywords.OPENBRACKET))
        {
            // CONVERT(value, type), as the {fn convert(...)} escape is written
            node = new SqlNode(91, readExpression(), null);
            expect(Keywords.COMMA);
            node.name = readName();
            expect(Keywords.CLOSEBRACKET);
            return node;
        }
        // Any other name followed by a bracket is a named function call, with zero or more
        // arguments.
        if (accept(Keywords.OPENBRACKET))
        {
            node = new SqlNode(27);
            node.name = first;
            if (!accept(Keywords.CLOSEBRACKET))
            {
                do
                    node.nodes.add(readExpression());
                while (accept(Keywords.COMMA));
                expect(Keywords.CLOSEBRACKET);
            }
            return node;
        }
        node = new SqlNode(2);
        node.name = first;
        // Column references take up to three parts: a.b gives qualifier a and name b, and a.b.c
        // gives schema a, qualifier b and name c.
        if (accept(Keywords.PERIOD))
        {
            node.qualifier = node.name;
            node.name = readName();
            if (accept(Keywords.PERIOD))
            {
                node.schema = node.qualifier;
                node.qualifier = node.name;
                node.name = readName();
            }
        }
        return node;
    }

    /**
     * COUNT(*), or COUNT, SUM, AVG, MIN, MAX of [DISTINCT|ALL] expression; flag marks DISTINCT.
     */
    private SqlNode readAggregate(Token token)
    {
        advance();
        expect(Keywords.OPENBRACKET);
        int op;
        switch (token.type)
        {
        case Keywords.COUNT: op = 71; break;
        case Keywords.SUM: op = 72; break;
        case Keywords.MIN: op = 73; break;
        case Keywords.MAX: op = 74; break;
        // AVG is the only case left here, so it gets kind 75.
        default: op = 75; break;
        }
        SqlNode node = new SqlNode(op);
        node.name = token.getString();
        // COUNT(*) stores a kind 11 asterisk node as its operand.
        if (op == 71 && accept(Keywords.ASTERISK))
            node.nodes.add(new SqlNode(11));
        else
        {
            if (accept(Keywords.DISTINCT))
                node.flag = true;
            else
                accept(Keywords.ALL);
            node.nodes.add(readExpression());
        }
        expect(Keywords.CLOSEBRACKET);
        return node;
    }

    /**
     * CASE [operand] WHEN a THEN b ... [ELSE c] END; nodes hold operand (or null), then the
     * WHEN and THEN pairs, then ELSE (a null literal when absent).
     */
    private SqlNode readCase()
    {
        SqlNode node = new SqlNode(93);
        // The operand slot is null when WHEN follows CASE directly, so the WHEN pairs always start
        // at index 1.
        node.nodes.add(type() == Keywords.WHEN ? null : readExpression());
        // At least one WHEN is required.
        if (type() != Keywords.WHEN)
            throw unexpectedToken();
        while (accept(Keywords.WHEN))
        {
            node.nodes.add(readExpression());
            expect(Keywords.THEN);
            node.nodes.add(readExpression());
        }
        if (accept(Keywords.ELSE))
            node.nodes.add(readExpression());
        else
        {
            // A missing ELSE is stored as a null literal, so the last node is always the ELSE
            // entry, e.g. CASE WHEN a THEN b END has four nodes: null, a, b and the null literal.
            SqlNode none = new SqlNode(1);
            none.valueType = Types.NULL;
            node.nodes.add(none);
        }
        expect(Keywords.END);
        return node;
    }
}
