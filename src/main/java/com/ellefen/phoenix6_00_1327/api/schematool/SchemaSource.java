package com.ellefen.phoenix6_00_1327.api.schematool;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.util.ArrayList;

/**
 * Where the tables of a schema and the columns of a table come from when the view is built.
 */
public interface SchemaSource {
    ArrayList<MappedTable> loadTables(MappedSchema schema) throws PhoenixException;

    ArrayList<Column> loadColumns(MappedTable table) throws PhoenixException;
}
