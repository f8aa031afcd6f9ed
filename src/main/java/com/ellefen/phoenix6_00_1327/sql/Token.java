package com.ellefen.phoenix6_00_1327.sql;

/**
 * One token of a SQL statement: its number (a keyword, a symbol or one of the X_ kinds of
 * api.parser.Keywords), the text as getString gives it, and for a literal its value and the JDBC
 * type of that value.
 */
public final class Token
{
    public final int type;
    /**
     * Upper case for words and unquoted names, as written for quoted names, the symbol itself for
     * symbols, the literal's text for literals and "" at the end of the statement.
     */
    final String string;
    final Object value;
    final int valueType;
    /**
     * Offset of the first character in the statement text.
     */
    final int position;

    Token(int type, String string, Object value, int valueType, int position)
    {
        this.type = type;
        this.string = string;
        this.value = value;
        this.valueType = valueType;
        this.position = position;
    }

    public String getString()
    {
        return string;
    }

    public int getPosition()
    {
        return position;
    }

    public Object getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return string;
    }
}
