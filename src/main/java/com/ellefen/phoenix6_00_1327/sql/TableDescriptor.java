package com.ellefen.phoenix6_00_1327.sql;

/**
 * A table whose columns are described by the source that serves it.
 */
public class TableDescriptor extends ColumnSet
{
    public TableDescriptor(EngineDatabase database, NameFactory.SchemaObject name, int type)
    {
        super(database, name, type);
    }

    @Override
    public TableColumn getColumn(int index)
    {
        return (TableColumn) columnList.get(index);
    }
}
