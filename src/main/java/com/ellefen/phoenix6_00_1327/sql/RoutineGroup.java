package com.ellefen.phoenix6_00_1327.sql;

/**
 * The routines known under one name in a schema.
 */
public class RoutineGroup extends FunctionDefinition
{
    RoutineGroup(NameFactory.SchemaObject name, Routine[] routines)
    {
        super(name, routines, false);
    }

    public Routine[] getRoutines()
    {
        Routine[] routines = new Routine[instances.length];
        System.arraycopy(instances, 0, routines, 0, instances.length);
        return routines;
    }
}
