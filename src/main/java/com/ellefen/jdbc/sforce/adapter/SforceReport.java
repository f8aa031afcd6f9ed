/*
 * A named report exposed as a procedure, with its columns set as its parameters when it is
 * constructed.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;

class SforceReport extends Procedure
{
    SforceReport(String name, SforceReportColumn[] parameters)
    {
        setName(name);
        setParameters(parameters);
    }

}
