/*
 * Represents a literal as an operation-1 expression node whose evaluation returns the stored value
 * unchanged.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A literal value with its type.
 */
public class ConstantValue extends Expression
{
    ConstantValue(Object value, ColumnDescriptor type)
    {
        super(1);
        this.value = value;
        this.dataType = type;
        this.columnType = type;
        // A null literal is marked 1 and any other 0; isNullable treats every non-zero mark as
        // nullable.
        this.nullability = value == null ? (byte) 1 : (byte) 0;
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        return value;
    }
}
