/*
 * Resolves names to engine objects using the database's metadata registry and adapter schema map.
 * findObject sends INFORMATION_SCHEMA table lookups to the system tables. Every other lookup goes
 * through findSchema, then through the schema's tables or procedures: an exact match first, then a
 * case-insensitive scan. A matched table or procedure is wrapped on first use and cached in an
 * identity map keyed by its metadata object, so later lookups return the same QueryDescriptor or
 * RoutineGroup. Both caching methods synchronize on the manager, and getObjectIterator builds its
 * table descriptors through the same cache.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.sql.dbinfo.DatabaseMetadataBase;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectIterator;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * The schemas of a database as the adapter's schema map defines them. Tables (type 3) are the
 * map's tables, each seen through one QueryDescriptor; procedures (type 17) are the schema's
 * procedures, each as a routine group of one StoredProcedure. Names are matched exactly, then
 * ignoring case.
 */
public class SchemaManager
{
    public static final NameFactory.SchemaObject systemSchema = SchemaConstants.SYSTEM_SCHEMA;

    private final EngineDatabase database;
    /**
     * Keyed by object identity, not equals, so two MetaTable objects describing the same table get
     * separate descriptors; nothing in this class removes entries.
     */
    private final IdentityHashMap<MetaTable, QueryDescriptor> tables = new IdentityHashMap<MetaTable, QueryDescriptor>();
    private final IdentityHashMap<Procedure, RoutineGroup> procedures = new IdentityHashMap<Procedure, RoutineGroup>();
    private final DatabaseMetadataBase systemTables;

    SchemaManager(EngineDatabase database)
    {
        this.database = database;
        // Built once per manager and consulted only for table lookups in INFORMATION_SCHEMA.
        this.systemTables = DatabaseMetadataBase.forConnection(database);
    }

    /**
     * The object of the given type named name in schema, or null.
     */
    public SchemaEntry findObject(String name, String schemaName, int type)
    {
        // Checked before findSchema, so this works even without a registry; the schema name must
        // equal INFORMATION_SCHEMA exactly, including case.
        if (type == 3 && "INFORMATION_SCHEMA".equals(schemaName)) {
            return systemTables.describeTable(database.sessionContext, name);
        }
        Schema schema = findSchema(schemaName);
        if (schema == null) {
            return null;
        }

        switch (type) {
        case 3: {
            // Exact lookup first; only when it fails are the tables scanned ignoring case, and the
            // first match in getTables order wins, e.g. with tables Orders and ORDERS a lookup of
            // orders returns whichever is listed first.
            MetaTable table = schema.getTableByName(name);
            if (table == null) {
                for (MetaTable t : schema.getTables()) {
                    if (t.getName().equalsIgnoreCase(name)) {
                        table = t;
                        break;
                    }
                }
            }
            return table == null ? null : getTable(table);
        }

        // Types 16 and 17 are resolved the same way, from the schema's procedures.
        case 16:
        case 17: {
            Procedure procedure = schema.getProcedureByName(name);
            if (procedure == null) {
                for (int i = 0; i < schema.getProcedureCount(); i++) {
                    if (schema.getProcedure(i).getName().equalsIgnoreCase(name)) {
                        procedure = schema.getProcedure(i);
                        break;
                    }
                }
            }
            // The schema is passed along so the group's name is qualified by the schema that was
            // actually found.
            return procedure == null ? null : getProcedure(schema, procedure);
        }

        default:
            return null;
        }
    }

    /**
     * Returns null when the database has no registry. A non-null name is first tried with the
     * registry's own lookup, then matched against the map's schemas ignoring case, so
     * findSchema("sales") can return a schema named SALES; a null name yields the map's default
     * schema.
     */
    Schema findSchema(String schemaName)
    {
        DriverRegistry registry = database.metadataRegistry;
        if (registry == null) {
            return null;
        }

        if (schemaName != null) {
            Schema schema = registry.findSchema(schemaName);
            if (schema != null) {
                return schema;
            }
        }

        SchemaDatabase map = registry.getSchemaDatabase();
        if (map == null) {
            return null;
        }

        if (schemaName == null) {
            return map.getDefaultSchema();
        }

        for (Schema schema : map.getSchemas()) {
            if (schema.getName().equalsIgnoreCase(schemaName)) {
                return schema;
            }
        }
        return null;
    }

    /**
     * The descriptor of an adapter table, made on first use.
     */
    synchronized QueryDescriptor getTable(MetaTable table)
    {
        // Get-or-create under the manager's lock, so concurrent callers asking for the same
        // MetaTable share one descriptor.
        QueryDescriptor descriptor = tables.get(table);
        if (descriptor == null) {
            // The qualified name is built in two steps through the name manager: first the schema
            // name (kind 2), then the table name (kind 3) owned by it.
            NameFactory.SchemaObject schemaName = database.nameManager.newObject(table.getSchema().getName(), false, 2);
            NameFactory.SchemaObject name = database.nameManager.createOwned(schemaName, table.getName(), false, 3);
            descriptor = new QueryDescriptor(database, name, table);
            tables.put(table, descriptor);
        }
        return descriptor;
    }

    private synchronized RoutineGroup getProcedure(Schema schema, Procedure procedure)
    {
        RoutineGroup group = procedures.get(procedure);
        // On first use only; parameter loading and group creation are not repeated for a cached
        // procedure.
        if (group == null) {
            // a report reads its parameters from the adapter before its first use, as the catalog does
            if (!procedure.hasParameters()) {
                ConnectionContext.current().getAdapter((MetaTable) null).loadReportParameterInfo(procedure);
            }
            NameFactory.SchemaObject schemaName = database.nameManager.newObject(schema.getName(), false, 2);
            NameFactory.SchemaObject name = database.nameManager.createOwned(schemaName, procedure.getName(), false, 17);
            // Each group holds exactly one routine, and that routine shares the group's name.
            group = new RoutineGroup(name, new Routine[] { new StoredProcedure(name, procedure) });
            procedures.put(procedure, group);
        }
        return group;
    }

    /**
     * All objects of a type: type 3 gives the tables of every schema.
     */
    public ObjectIterator getObjectIterator(int type)
    {
        // Only type 3 yields objects; any other type, a missing registry or a missing schema map
        // gives an empty iterator.
        final ArrayList<Object> list = new ArrayList<Object>();

        DriverRegistry registry = database.metadataRegistry;
        SchemaDatabase map = registry == null ? null : registry.getSchemaDatabase();
        if (type == 3 && map != null) {
            for (Schema schema : map.getSchemas()) {
                for (MetaTable table : schema.getTables()) {
                    list.add(getTable(table));
                }
            }
        }

        // The list is complete before the iterator is returned, so every descriptor has already
        // been created and cached, and schemas added later do not appear in this iterator.
        final Iterator<Object> it = list.iterator();
        return new ObjectIterator() {
            @Override
            public boolean hasNext()
            {
                return it.hasNext();
            }

            @Override
            public Object next()
            {
                return it.next();
            }
        };
    }
}
