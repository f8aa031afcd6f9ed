package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A value taken from the current row of a range and fixed for the evaluation that follows, such
 * as the outer side of a join turned into a filter.
 */
public class RowValue extends ConstantValue
{
    RowValue(Object value, ColumnDescriptor type)
    {
        super(value, type);
    }
}
