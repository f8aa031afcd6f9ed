package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * The description of a column that no table defines, such as the value column of a CALL of an
 * expression; given by catalog, schema, table and column name.
 */
public class PhoenixException extends ColumnDescriptorInfo
{
    public PhoenixException(String catalog, String schema, String table, String name)
    {
        this.catalogName = catalog;
        this.schemaName = schema;
        this.tableName = table;
        this.name = name;
    }

    public void setDataType(ColumnDescriptor type)
    {
        this.dataType = type;
    }
}
