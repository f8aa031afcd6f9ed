package com.ellefen.phoenix6_00_1327.sql;

/**
 * An object kept by the schema manager under a name.
 */
public interface SchemaEntry
{
}
