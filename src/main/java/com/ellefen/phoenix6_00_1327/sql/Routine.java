package com.ellefen.phoenix6_00_1327.sql;

/**
 * A routine of a schema, as listed in its routine group.
 */
public abstract class Routine extends FunctionInstance
{
    Routine(NameFactory.SchemaObject name, ColumnDescriptorInfo[] parameters, boolean procedure)
    {
        super(name, parameters, procedure);
    }
}
