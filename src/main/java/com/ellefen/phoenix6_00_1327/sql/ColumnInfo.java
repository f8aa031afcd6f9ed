/*
 * Describes a table column, keeping its schema name object alongside plain copies of its name and
 * statement name.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DataType;

/**
 * A column of a table: name, type, nullability, identity and default.
 */
public class ColumnInfo
{
    public String name;
    public String statementName;
    public ColumnInfo linkedColumn;

    final NameFactory.SchemaObject columnName;
    ColumnDescriptor dataType;
    boolean nullable;
    boolean identity;
    /**
     * The constructor does not set this, so it starts false.
     */
    boolean generated;
    Expression defaultExpression;

    public ColumnInfo(NameFactory.SchemaObject name, ColumnDescriptor type, boolean nullable, boolean identity,
            Expression defaultExpression)
    {
        this.columnName = name;
        // A null name leaves both string names null.
        this.name = name == null ? null : name.name;
        this.statementName = name == null ? null : name.statementName;
        this.dataType = type;
        this.nullable = nullable;
        this.identity = identity;
        this.defaultExpression = defaultExpression;
    }

    public NameFactory.SchemaObject getName()
    {
        return columnName;
    }

    public String getNameString()
    {
        return name;
    }

    public DataType getDataType()
    {
        // The stored descriptor must be a DataType, or this cast throws ClassCastException.
        return (DataType) dataType;
    }

    public ColumnInfo getColumnDefinition()
    {
        // Returns this column itself.
        return this;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public boolean isIdentity()
    {
        return identity;
    }

    public boolean isGenerated()
    {
        return generated;
    }

    public boolean hasDefault()
    {
        return defaultExpression != null;
    }

    public Expression getDefaultExpression()
    {
        return defaultExpression;
    }

    /**
     * A column whose values are never null counts every row.
     */
    public boolean isCountable()
    {
        // Derived only from the nullable flag set at construction.
        return !nullable;
    }
}
