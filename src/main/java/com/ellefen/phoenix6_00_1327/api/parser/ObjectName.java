package com.ellefen.phoenix6_00_1327.api.parser;

/**
 * The name of a schema object as the parser hands it on: a table, column, schema or routine name.
 * NameFactory.SchemaObject is the engine's implementation.
 */
public interface ObjectName
{

}
