package com.ellefen.phoenix6_00_1327.sql;

/**
 * Identifier rules of the SQL text the engine writes.
 */
public final class IdentifierUtil
{
    private IdentifierUtil()
    {
    }

    /**
     * True when name must be written in double quotes: it is not a plain upper-case identifier or
     * it is a keyword.
     */
    public static boolean needsQuoting(String name, EngineDatabase database)
    {
        if (name == null || name.isEmpty()) {
            return true;
        }
        return !NameFactory.SchemaObject.isPlainIdentifier(name) || Character.isDigit(name.charAt(0));
    }
}
