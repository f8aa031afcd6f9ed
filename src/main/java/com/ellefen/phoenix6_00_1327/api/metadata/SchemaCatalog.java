package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.schematool.Column;

import java.util.ArrayList;

/**
 * Abstracts the catalogs, tables and columns of a schema.
 */

public interface SchemaCatalog {
    /**
     * Each catalog lists its tables and each table its columns. CatalogEntry and CatalogTable
     * cache these results.
     */
    public ArrayList<CatalogEntry> getCatalogs();
    public ArrayList<CatalogTable> getTables(CatalogEntry catalog);
    public ArrayList<Column>       getColumns(CatalogTable table);
}
