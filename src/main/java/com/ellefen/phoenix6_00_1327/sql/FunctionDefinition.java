/*
 * Holds one schema routine name with its overloads and aggregate flag, where findInstance does all
 * the matching: it scans the overloads in array order and returns the first one that passes both
 * the count test and the type test.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A routine name with its overloads; a call chooses the instance whose parameter count matches
 * its arguments, preferring one whose parameter types equal the argument types.
 */
public class FunctionDefinition implements SchemaEntry
{
    final NameFactory.SchemaObject name;
    final FunctionInstance[] instances;
    final boolean aggregate;

    FunctionDefinition(NameFactory.SchemaObject name, FunctionInstance[] instances, boolean aggregate)
    {
        this.name = name;
        this.instances = instances;
        this.aggregate = aggregate;
    }

    public boolean isAggregate()
    {
        return aggregate;
    }

    public FunctionDefinition getInfo()
    {
        return this;
    }

    public String getSqlName()
    {
        return name.getStatementName();
    }

    public FunctionInstance findInstance(ColumnDescriptor[] types)
    {
        FunctionInstance candidate = null;

        for (FunctionInstance instance : instances) {
            // The context slot is not counted, so an instance with hasContext and 3 parameters
            // accepts 2 arguments.
            int count = instance.getParameterCount() - (instance.hasContext ? 1 : 0);
            // A SQL routine is also accepted when it has at least as many parameters as arguments,
            // for example 3 parameters for 2 arguments.
            if (count != types.length && !(instance.isSqlRoutine() && instance.getParameterCount() >= types.length)) {
                continue;
            }

            boolean exact = true;
            ColumnDescriptor[] params = instance.getParamTypes();
            for (int i = 0; i < types.length && i < params.length; i++) {
                // A null type on either side counts as a match, and only the shorter array's
                // length is compared.
                if (types[i] != null && params[i] != null && types[i].typeCode != params[i].typeCode) {
                    exact = false;
                }
            }

            if (exact) {
                return instance;
            }
            // The first instance that passes the count test but not the type test is the fallback.
            if (candidate == null) {
                candidate = instance;
            }
        }

        if (candidate == null) {
            // This is reached when no instance passes the count test, including when there are no
            // instances at all.
            throw SqlErrorFactory.buildError(5609, name.name);
        }
        return candidate;
    }
}
