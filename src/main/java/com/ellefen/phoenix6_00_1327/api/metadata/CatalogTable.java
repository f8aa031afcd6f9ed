/*
 * Represents one table of a catalog with its kind, an enabled flag and a read-only flag that can
 * only be switched on. It fetches its columns lazily from a SchemaCatalog and caches the first
 * non-null list.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.schematool.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds information on a table (middle level) of a three-tier scheme.
 */

public class CatalogTable {
    private final CatalogEntry catalog;
    private final String name;
    private final TableKind kind;
    private final boolean enabled;
    private ArrayList<Column> columns;
    private boolean readOnly;
    
    /**
     * The kind defaults to TableKind.TABLE.
     */
    public CatalogTable(CatalogEntry catalog, String name, boolean enabled) {
        this(catalog, name, enabled, TableKind.TABLE);
    }
    
    public CatalogTable(CatalogEntry catalog, String name, boolean enabled, TableKind kind) {
        this.catalog = catalog;
        this.name = name;
        this.kind = kind;
        this.columns = null;
        this.readOnly = false;
        this.enabled = enabled;
    }
    
    public String getName() { return name; }
    /**
     * Nothing clears the flag once it is set.
     */
    public void setReadOnly() { this.readOnly = true;  }
    public boolean isReadOnly() { return readOnly; }
    
    public TableKind getKind() { return kind; }
    public CatalogEntry getCatalog() { return catalog; } 

    /**
     * Works like CatalogEntry.loadTables: whatever catalog is passed, later calls return the list
     * from the first non-null lookup. The cached list itself is returned, so changes a caller
     * makes to it stay.
     */
    public List<Column> loadColumns(SchemaCatalog catalog) {
        if (this.columns != null) return columns;
        columns = catalog.getColumns(this);
        return columns;
    }

    public boolean isEnabled() { return enabled; }
    
    /**
     * For example, a table named ORDERS of kind VIEW prints as ORDERS (VIEW).
     */
    @Override
    public String toString() { return name + " (" + kind.toString() + ')'; }
}
