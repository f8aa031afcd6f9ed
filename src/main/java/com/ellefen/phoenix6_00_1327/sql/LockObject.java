package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.lib.OrderedMap;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A temporary table of one session, such as the copy of an adapter table's rows. It also stands
 * for a table a statement locks while it runs.
 */
public class LockObject extends ColumnSet
{
    static final LockObject[] emptyArray = new LockObject[0];

    int[] keyColumns;
    boolean locked;

    public LockObject(ConnectionContext.SessionState session, NameFactory.SchemaObject name, int type,
            ColumnDescriptor[] types, OrderedMap columns, int[] keyOrder)
    {
        this(session.database, name, type, types, columns, keyOrder);
    }

    LockObject(EngineDatabase database, NameFactory.SchemaObject name, int type, ColumnDescriptor[] types,
            OrderedMap columns, int[] keyOrder)
    {
        super(database, name, type);

        for (int i = 0; i < columns.size(); i++) {
            columnList.put(columns.getKey(i), columns.get(i));
        }
        columnTypes = types;
        if (keyOrder != null) {
            primaryKey = keyOrder;
        }
    }

    public void setKeyColumns(ConnectionContext context, int[] columns)
    {
        keyColumns = columns;
        primaryKey = columns;
        primaryIndex = null;
    }

    /**
     * Marks the table as held by the running statement.
     */
    public void prepare()
    {
        locked = true;
    }
}
