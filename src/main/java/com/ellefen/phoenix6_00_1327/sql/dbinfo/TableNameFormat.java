package com.ellefen.phoenix6_00_1327.sql.dbinfo;

import com.ellefen.phoenix6_00_1327.sql.ColumnSet;

/**
 * Gives the name of a table as the system tables report it: the table's own name, without its
 * schema.
 */
public class TableNameFormat {
    private ColumnSet table;

    public TableNameFormat() {
    }

    public void setTable(ColumnSet table) {
        this.table = table;
    }

    /**
     * The name of the table last set, or null.
     */
    public Object getName() {
        return table == null || table.getName() == null ? null : table.getName().name;
    }
}
