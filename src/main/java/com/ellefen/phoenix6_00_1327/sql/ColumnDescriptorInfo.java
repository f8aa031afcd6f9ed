/*
 * Holds the metadata reported for one column, filled either field by field through the setters or
 * in one step from a table column.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * The description of one result or parameter column: names, type and nullability (0 no nulls,
 * 1 nullable, 2 unknown).
 */
public class ColumnDescriptorInfo
{
    String catalogName;
    String schemaName;
    String tableName;
    String name;
    ColumnDescriptor dataType;
    /**
     * Starts as unknown; only the ColumnInfo constructor or setNullability changes it.
     */
    byte nullability = 2;
    boolean identity;
    boolean writeable;
    byte parameterMode = 1;

    public ColumnDescriptorInfo()
    {
    }

    /**
     * The description of a base table column.
     */
    public ColumnDescriptorInfo(String catalog, ColumnInfo column)
    {
        // Table and schema names come from the column name's parent and that parent's owner, and
        // stay null when either link is missing; the catalog is taken from the caller's argument.
        NameFactory.SchemaObject columnName = column.getName();

        catalogName = catalog;
        name = column.getNameString();
        if (columnName != null && columnName.parent != null) {
            tableName = columnName.parent.name;
            if (columnName.parent.owner != null) {
                schemaName = columnName.parent.owner.name;
            }
        }
        dataType = column.dataType;
        // A table column's nullability is always known, so only 0 or 1 is set here.
        nullability = column.isNullable() ? (byte) 1 : (byte) 0;
        identity = column.isIdentity();
        // Only this constructor marks a column writeable; the no-argument form leaves it false.
        writeable = true;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(ColumnDescriptor type)
    {
        this.dataType = type;
    }

    public void setNullability(byte nullability)
    {
        this.nullability = nullability;
    }

    public String getNameString()
    {
        return name;
    }

    public String getTableNameString()
    {
        return tableName;
    }

    public String getSchemaNameString()
    {
        return schemaName;
    }

    public String getCatalogNameString()
    {
        return catalogName;
    }

    public ColumnDescriptor getDataType()
    {
        return dataType;
    }

    public byte getNullability()
    {
        return nullability;
    }

    public boolean isIdentity()
    {
        return identity;
    }

    public boolean isWriteable()
    {
        return writeable;
    }

    public byte getParameterMode()
    {
        return parameterMode;
    }

    public boolean isNullable()
    {
        // Unknown (2) counts as nullable here, the same as 1.
        return nullability != 0;
    }

    public boolean isSearchable()
    {
        // Returns false when no type is set.
        return dataType != null && dataType.isSearchable();
    }
}
