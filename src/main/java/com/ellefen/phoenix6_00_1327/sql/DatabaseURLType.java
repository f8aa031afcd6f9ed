/*
 * Prefixes that database URL types are recognised by, with toString giving the prefix text.
 */
package com.ellefen.phoenix6_00_1327.sql;

public enum DatabaseURLType
{
    S_DOT("."),
    S_MEM("mem:"),
    S_FILE("file:"),
    S_RES("res:"),
    S_JDBC("jdbc:"),
    S_ALIAS("alias:"),
    S_HSQL("hsql://"),
    S_HSQLS("hsqls://"),
    S_HTTP("http://"),
    S_HTTPS("https://");

    private final String value;
    private DatabaseURLType(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }

    public static DatabaseURLType fromString(String typeString)
    {
        for (DatabaseURLType type : DatabaseURLType.values())
        {
            // Exact, case-sensitive match on the prefix text; a null or unknown string yields
            // null.
            if(type.toString().equals(typeString)) return type;
        }
        return null;
    }
}
