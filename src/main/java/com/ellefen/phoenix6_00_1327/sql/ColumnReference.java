package com.ellefen.phoenix6_00_1327.sql;

/**
 * A resolved reference to a column of a range, as a range hands out for its own columns.
 */
public class ColumnReference extends ColumnRef
{
    ColumnReference(AbstractCursor range, int index)
    {
        super(range, index);
    }
}
