package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A column of a table served by an adapter.
 */
public class TableColumn extends ColumnInfo
{
    public TableColumn(NameFactory.SchemaObject name, ColumnDescriptor type, boolean nullable, boolean identity)
    {
        super(name, type, nullable, identity, null);
    }

    public NameFactory.SchemaObject getDefinition()
    {
        return getName();
    }
}
