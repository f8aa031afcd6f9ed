package com.ellefen.phoenix6_00_1327.sql;

/**
 * The engine's own schemas: SYSTEM for system tables and built-in objects, SYSTEM_SUBQUERY for the
 * tables of derived queries, and the alternate schema of objects defined outside the catalog.
 */
public final class SchemaConstants
{
    public static final NameFactory.SchemaObject SYSTEM_SCHEMA = NameFactory.createNamed("SYSTEM", 2);
    public static final NameFactory.SchemaObject SUBQUERY_SCHEMA = NameFactory.createNamed("SYSTEM_SUBQUERY", 2);
    public static final NameFactory.SchemaObject ALTERNATE_SCHEMA = NameFactory.createNamed("SYSTEM_ALTERNATE", 2);

    private SchemaConstants()
    {
    }
}
