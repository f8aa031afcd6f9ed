/*
 * A report parameter with a name and SQL type that offers no choices: the count is zero and every
 * index yields null.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;

class SforceReportColumn extends Parameter
{

    SforceReportColumn(String name, int sqlType)
    {
        setName(name);
		this.sqlType = sqlType;
    }
   @Override
   public String getChoice(int paramIndex)
    {
       return null;
   }

    @Override
    public int getChoiceCount()
    {
        return 0;
    }
}
