package com.ellefen.phoenix6_00_1327.sql.dbinfo;

import com.ellefen.phoenix6_00_1327.sql.ColumnInfo;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.Connection2;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.NameFactory;
import com.ellefen.phoenix6_00_1327.sql.SystemInfoWriter;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.Type;

/**
 * The system tables the engine fills itself: SYSTEM_CACHES (the cached remote tables and their
 * cache settings and state), SYSTEM_CACHE_REFERENCES (the referencing maps of cached tables) and
 * SYSTEM_PARAMETER_CHOICES (the choices of procedure parameters), and the tables the JDBC catalog
 * queries read (tables, columns, keys, indexes, procedures and their columns, schemas, catalogs,
 * table types, type info), with the columns java.sql.DatabaseMetaData gives them, filled from
 * the adapter's schema map each time a statement first reads them.
 */
public class DatabaseMetadata extends DatabaseMetadataBase {
    private static final ColumnDescriptor TEXT = ColumnDescriptor.VARCHAR;
    private static final ColumnDescriptor INT = ColumnDescriptor.forSqlType(Type.SQL_INTEGER);
    private static final ColumnDescriptor BOOL = ColumnDescriptor.forSqlType(Type.SQL_BOOLEAN);
    private static final ColumnDescriptor TIMESTAMP = ColumnDescriptor.forSqlType(Type.SQL_TIMESTAMP);

    private static final int SYSTEM_CACHES = getSystemTableIndex("SYSTEM_CACHES");
    private static final int SYSTEM_CACHE_REFERENCES = getSystemTableIndex("SYSTEM_CACHE_REFERENCES");

    DatabaseMetadata(Connection2 connection) {
        super(connection);
    }

    @Override
    public ColumnSet describeTable(ConnectionContext ctx, String tableName) {
        int which = getSystemTableIndex(tableName);
        if (which == SYSTEM_CACHES) {
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "CACHE_TYPE", "REFRESH_INTERVAL",
                            "INITIAL_CHECK", "PERSIST", "ENABLED", "CALL_LIMIT", "REFRESH_MODE", "FILTER",
                            "LAST_REFRESH", "STATUS" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, INT, TEXT, TEXT, BOOL, INT, INT, TEXT,
                            TIMESTAMP, TEXT });
        }
        if (which == SYSTEM_CACHE_REFERENCES) {
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "REFERENCING_TABLE", "RELATIONSHIP" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT });
        }
        if (which == PARAMETER_CHOICES) {
            return newTable(tableName,
                    new String[] { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "PARAMETER_NAME",
                            "CHOICE" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT });
        }
        return null;
    }

    @Override
    public void populate(ConnectionContext ctx, ColumnSet desc, ResultCollector collector) {
        if (!(desc instanceof SystemInfoWriter)) {
            return;
        }
        SystemInfoWriter table = (SystemInfoWriter) desc;
        int which = getSystemTableIndex(table.getName().name);
        if (which == SYSTEM_CACHES) {
            table.writeRemoteTables(ctx, collector);
            table.setPopulated(true);
        } else if (which == SYSTEM_CACHE_REFERENCES) {
            table.writeMapEntries(ctx, collector);
        } else if (which == PARAMETER_CHOICES) {
            table.writeProcedureChoices(ctx, collector);
        }
    }

    private ColumnSet newTable(String tableName, String[] columns, ColumnDescriptor[] types) {
        NameFactory.SchemaObject name = NameFactory.createSystemDefault(tableName);
        SystemInfoWriter table = new SystemInfoWriter(connection, name);
        for (int i = 0; i < columns.length; i++) {
            table.addColumn(new ColumnInfo(NameFactory.createChild(columns[i], name), types[i], true, false, null));
        }
        return table;
    }
}
