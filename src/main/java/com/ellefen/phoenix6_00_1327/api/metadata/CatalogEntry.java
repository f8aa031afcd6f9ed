/*
 * Represents one catalog by name. It converts that catalog into a native schema object and fetches
 * its tables lazily from a SchemaCatalog, keeping the first non-null list for later calls.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;

import java.util.ArrayList;

/**
 * Holds information on the catalog (upper level) of a three-tier scheme
 */

public class CatalogEntry {
    private final String name;
    private final boolean threeTier;
    private ArrayList<CatalogTable> tables;

    public CatalogEntry(String name, boolean threeTier) {
        this.name = name;
        this.tables = null;
        this.threeTier = threeTier;
    }
    
    public String getName() { return name; }

    public NativeMetaSchema toNative(NativeMetaData parent) {
        NativeMetaSchema schema = new NativeMetaSchema(parent);
        schema.setName(name);
        return schema;
    }
    
    /**
     * The first non-null result is cached and returned on every later call, even when a different
     * SchemaCatalog is passed. A null result is not cached, so the lookup runs again next time.
     */
    public ArrayList<CatalogTable> loadTables(SchemaCatalog catalog) {
        if (this.tables != null) return tables;
        tables = catalog.getTables(this);
        return tables;
    }

    public boolean isEnabled() { return threeTier; }
    
    @Override
    public String toString() { return name; }
}
