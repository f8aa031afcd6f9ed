package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.Keywords;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;

import java.sql.Types;
import java.util.TimeZone;

/**
 * A current date or time function written as a keyword (opType 28): CURRENT_DATE, CURDATE and
 * TODAY give the date; CURRENT_TIMESTAMP, NOW, LOCALTIMESTAMP, SYSDATE and SYSTIMESTAMP the
 * timestamp. Values are local time, as the engine keeps dates.
 */
final class KeywordFunction extends Expression
{
    private final int token;
    private final String name;

    KeywordFunction(int token, String name)
    {
        super(28);
        this.token = token;
        this.name = name;
        dataType = ColumnDescriptor.forSqlType(isDate(token) ? Types.DATE : Types.TIMESTAMP);
        columnType = dataType;
    }

    private static boolean isDate(int token)
    {
        return token == Keywords.CURRENT_DATE || token == Keywords.CURDATE || token == Keywords.TODAY;
    }

    /**
     * True for the given function and for its synonyms: CURDATE stands for any of the date
     * functions and NOW for any of the timestamp functions.
     */
    @Override
    public boolean isKeyword(int other)
    {
        if (other == token)
            return true;
        boolean otherIsDate = isDate(other);
        boolean otherIsTimestamp = other == Keywords.CURRENT_TIMESTAMP || other == Keywords.NOW
            || other == Keywords.LOCALTIMESTAMP || other == Keywords.SYSDATE || other == Keywords.SYSTIMESTAMP;
        return isDate(token) ? otherIsDate : otherIsTimestamp;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        long millis = System.currentTimeMillis();
        long local = millis + TimeZone.getDefault().getOffset(millis);
        if (isDate(token))
            return new DateTimeValue(Math.floorDiv(local, 86400000L) * 86400L, 0, 0);
        return new DateTimeValue(Math.floorDiv(local, 1000L), (int)Math.floorMod(local, 1000L) * 1000000, 0);
    }

    @Override
    public String getSQL()
    {
        return name;
    }
}
