package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.lib.OrderedMap;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * The table of a query's result: its columns are the query's output columns; a derived table in
 * FROM reads its rows by running the query. checkOption is the WITH CHECK OPTION of a view
 * (0 none, 1 local, 2 cascaded).
 */
public class ResultTable extends LockObject
{
    final int[] columnMap;
    int checkOption;

    public ResultTable(EngineDatabase database, NameFactory.SchemaObject name, int type, ColumnDescriptor[] types,
            OrderedMap columns, int[] map)
    {
        super(database, name, type, types, columns, null);
        this.columnMap = map;
    }

    void setQuery(QueryBase query)
    {
        this.query = query;
    }

    public int getCheckOption()
    {
        return checkOption;
    }
}
