package com.ellefen.phoenix6_00_1327.api.parser;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.Token;
import com.ellefen.phoenix6_00_1327.sql.Tokenizer;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;

import java.util.ArrayList;

/**
 * Walks the tokens of one statement. The adapters read column definitions through it: they move
 * with advance and accept, look at currentToken, step back with rejectToken and report with
 * syntaxError. The current token is X_ENDPARSE, with the text "", once the statement is used up.
 */
public abstract class Parser
{
    protected final String sqlText;
    private final ArrayList<Token> tokens;
    private int index;

    protected Parser(String sql)
    {
        sqlText = sql;
        tokens = new Tokenizer(sql).tokenize();
    }

    public Token currentToken()
    {
        return tokens.get(index);
    }

    /**
     * The token after the current one, without moving.
     */
    protected Token peekToken()
    {
        return tokens.get(Math.min(index + 1, tokens.size() - 1));
    }

    protected int tokenIndex()
    {
        return index;
    }

    /**
     * Moves to the token at the given index, as tokenIndex gave it.
     */
    protected void seek(int tokenIndex)
    {
        index = Math.max(0, Math.min(tokenIndex, tokens.size() - 1));
    }

    public void advance()
    {
        if (index < tokens.size() - 1)
            index++;
    }

    /**
     * Steps back to the token before the current one.
     */
    public void rejectToken()
    {
        if (index > 0)
            index--;
    }

    /**
     * Moves past the current token when it is of the given number.
     */
    public boolean accept(int tokenType)
    {
        if (currentToken().type != tokenType)
            return false;
        advance();
        return true;
    }

    /**
     * Moves past a token of the given number, or throws the syntax error for the current token.
     */
    protected void expect(int tokenType)
    {
        if (!accept(tokenType))
            throw unexpectedToken();
    }

    /**
     * Reads a non-negative integer literal.
     */
    public int readInteger()
    {
        Token token = currentToken();
        if (token.type != Keywords.X_VALUE || !(token.getValue() instanceof Integer))
            throw unexpectedToken();
        advance();
        return ((Integer)token.getValue()).intValue();
    }

    /**
     * The "unexpected token" error (5581) naming the given text, or "unexpected end of statement"
     * (5590) at the end of the statement.
     */
    public PhoenixException syntaxError(String text)
    {
        Token token = currentToken();
        int line = lineOf(token);
        if (token.type == Keywords.X_ENDPARSE)
            return SqlErrorFactory.createParseError(5590, null, line);
        return SqlErrorFactory.createParseError(5581, text, line);
    }

    protected PhoenixException unexpectedToken()
    {
        Token token = currentToken();
        switch (token.type)
        {
        case Keywords.X_MALFORMED_STRING:
            return SqlErrorFactory.createParseError(5584, token.getString(), lineOf(token));
        case Keywords.X_MALFORMED_NUMERIC:
            return SqlErrorFactory.createParseError(5585, token.getString(), lineOf(token));
        case Keywords.X_MALFORMED_IDENTIFIER:
            return SqlErrorFactory.createParseError(5583, token.getString(), lineOf(token));
        default:
            return syntaxError(token.getString());
        }
    }

    private int lineOf(Token token)
    {
        int line = 1;
        for (int i = 0; i < token.getPosition() && i < sqlText.length(); i++)
            if (sqlText.charAt(i) == '\n')
                line++;
        return line;
    }

    /**
     * Parses a DEFAULT clause value: a literal, or one of the current date and time functions,
     * for a column of the given type.
     */
    public abstract ParseNode parseDefault(ColumnTypeInfo columnType);
}
