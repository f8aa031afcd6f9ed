/*
 * Describes and fills system tables, identified by the index getSystemTableIndex gives for their
 * name. describeTable builds a SystemTable with fixed column names and types for a known name, and
 * gives null for any other. populate writes the rows: the caches, cache references and parameter
 * choices tables go to SystemInfoWriter's own writers, and the JDBC catalog tables go to a new
 * Rows object. A SystemTable calls populate again from getRowStore whenever the session's
 * execution count has changed since its last fill. Rows reads the schema map through the
 * connection's metadata registry; without one, the map-based tables come out empty, while schemas,
 * catalogs, table types, functions and the system table list still get the engine's own rows.
 */
package com.ellefen.phoenix6_00_1327.sql.dbinfo;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.ForeignKey;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.TableKind;
import com.ellefen.phoenix6_00_1327.sql.ColumnInfo;
import com.ellefen.phoenix6_00_1327.sql.ColumnSet;
import com.ellefen.phoenix6_00_1327.sql.EngineDatabase;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.NameFactory;
import com.ellefen.phoenix6_00_1327.sql.ScalarFunction;
import com.ellefen.phoenix6_00_1327.sql.SystemInfoWriter;
import com.ellefen.phoenix6_00_1327.sql.persist.ResultCollector;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.Type;

import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The system tables the engine fills itself: SYSTEM_CACHES (the cached remote tables and their
 * cache settings and state), SYSTEM_CACHE_REFERENCES (the referencing maps of cached tables) and
 * SYSTEM_PARAMETER_CHOICES (the choices of procedure parameters), and the tables the JDBC catalog
 * queries read (tables, columns, keys, indexes, procedures and their columns, schemas, catalogs,
 * table types, type info, version columns, privileges, functions, and the user-defined types,
 * super types, super tables and attributes, which have no rows), with the columns
 * java.sql.DatabaseMetaData gives them, filled from the adapter's schema map each time a
 * statement first reads them.
 */
public class DatabaseMetadata extends DatabaseMetadataBase {
    /**
     * Column types shared by every described table; newTable makes each column nullable and not
     * identity, so the type is the only per-column setting.
     */
    private static final ColumnDescriptor TEXT = ColumnDescriptor.VARCHAR;
    private static final ColumnDescriptor INT = ColumnDescriptor.forSqlType(Type.SQL_INTEGER);
    private static final ColumnDescriptor SMALLINT = ColumnDescriptor.forSqlType(Type.SQL_SMALLINT);
    private static final ColumnDescriptor BIGINT = ColumnDescriptor.forSqlType(Type.SQL_BIGINT);
    private static final ColumnDescriptor BOOL = ColumnDescriptor.forSqlType(Type.SQL_BOOLEAN);
    private static final ColumnDescriptor TIMESTAMP = ColumnDescriptor.forSqlType(Type.SQL_TIMESTAMP);

    /**
     * These two indexes come from a method call, so they are not compile-time constants and cannot
     * be switch labels; describeTable and populate test them with if before switching on the
     * others.
     */
    private static final int SYSTEM_CACHES = getSystemTableIndex("SYSTEM_CACHES");
    private static final int SYSTEM_CACHE_REFERENCES = getSystemTableIndex("SYSTEM_CACHE_REFERENCES");

    /**
     * The schema the system tables are named in.
     */
    static final String SYSTEM_SCHEMA_NAME = "INFORMATION_SCHEMA";

    /**
     * The system tables this class describes, in the order SYSTEM_TABLES lists them.
     */
    private static final int[] DESCRIBED = { BEST_ROW_IDENTIFIER, SYSTEM_COLUMNS, CROSS_REFERENCE, INDEX_INFO,
            PRIMARY_KEYS, PARAMETERS, PROCEDURES, SCHEMAS, SYSTEM_TABLES, TABLE_TYPES, TYPE_INFO, UDTS,
            VERSION_COLUMNS, COLUMN_PRIVILEGES, CATALOGS, TABLE_PRIVILEGES, SUPERTABLES, SUPERTYPES, UDT_ATTRIBUTES,
            FUNCTIONS, PARAMETER_CHOICES, CACHES, CACHE_REFERENCES };

    /**
     * The connection given here is the one SystemTable and Rows read later, for the catalog name
     * and the metadata registry.
     */
    DatabaseMetadata(EngineDatabase connection) {
        super(connection);
    }

    @Override
    public ColumnSet describeTable(ConnectionContext ctx, String tableName) {
        // A name that no branch knows falls to the default and gives null.
        int which = getSystemTableIndex(tableName);
        if (which == SYSTEM_CACHES) {
            // Names and types pair by index: newTable reads types[i] for each name, so both arrays
            // need the same length, and any writer must give its row values in this same order.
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
        // Its rows come from SystemInfoWriter.writeProcedureChoices, not from Rows.
        if (which == PARAMETER_CHOICES) {
            return newTable(tableName,
                    new String[] { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "PARAMETER_NAME",
                            "CHOICE" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT });
        }
        switch (which) {
        case SYSTEM_TABLES:
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT",
                            "TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT });
        // These 24 columns are the order writeColumns fills, ending with IS_AUTOINCREMENT and
        // IS_GENERATEDCOLUMN.
        case SYSTEM_COLUMNS:
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME",
                            "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS",
                            "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH",
                            "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE",
                            "SOURCE_DATA_TYPE", "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, INT, TEXT, INT, INT, INT, INT, INT, TEXT, TEXT,
                            INT, INT, INT, INT, TEXT, TEXT, TEXT, TEXT, SMALLINT, TEXT, TEXT });
        case PRIMARY_KEYS:
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, SMALLINT, TEXT });
        // writeCrossReferences gives its fourteen values in this order: primary side, foreign
        // side, KEY_SEQ, update rule, delete rule, the two key names and deferrability.
        case CROSS_REFERENCE:
            return newTable(tableName,
                    new String[] { "PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT",
                            "FKTABLE_SCHEM", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE",
                            "FK_NAME", "PK_NAME", "DEFERRABILITY" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, SMALLINT, SMALLINT,
                            SMALLINT, TEXT, TEXT, SMALLINT });
        case INDEX_INFO:
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NON_UNIQUE", "INDEX_QUALIFIER",
                            "INDEX_NAME", "TYPE", "ORDINAL_POSITION", "COLUMN_NAME", "ASC_OR_DESC", "CARDINALITY",
                            "PAGES", "FILTER_CONDITION" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, BOOL, TEXT, TEXT, SMALLINT, SMALLINT, TEXT, TEXT,
                            BIGINT, BIGINT, TEXT });
        // Unlike VERSION_COLUMNS, this table ends with a NULLABLE column after the table name,
        // which writeBestRowIdentifier fills last.
        case BEST_ROW_IDENTIFIER:
            return newTable(tableName,
                    new String[] { "SCOPE", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH",
                            "DECIMAL_DIGITS", "PSEUDO_COLUMN", "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NULLABLE" },
                    new ColumnDescriptor[] { SMALLINT, TEXT, INT, TEXT, INT, INT, SMALLINT, SMALLINT, TEXT, TEXT,
                            TEXT, SMALLINT });
        case TYPE_INFO:
            return newTable(tableName,
                    new String[] { "TYPE_NAME", "DATA_TYPE", "PRECISION", "LITERAL_PREFIX", "LITERAL_SUFFIX",
                            "CREATE_PARAMS", "NULLABLE", "CASE_SENSITIVE", "SEARCHABLE", "UNSIGNED_ATTRIBUTE",
                            "FIXED_PREC_SCALE", "AUTO_INCREMENT", "LOCAL_TYPE_NAME", "MINIMUM_SCALE", "MAXIMUM_SCALE",
                            "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "NUM_PREC_RADIX" },
                    new ColumnDescriptor[] { TEXT, INT, INT, TEXT, TEXT, TEXT, SMALLINT, BOOL, SMALLINT, BOOL, BOOL,
                            BOOL, TEXT, SMALLINT, SMALLINT, INT, INT, INT });
        // The schema comes before the catalog here, the reverse of the other tables.
        case SCHEMAS:
            return newTable(tableName, new String[] { "TABLE_SCHEM", "TABLE_CATALOG" },
                    new ColumnDescriptor[] { TEXT, TEXT });
        case CATALOGS:
            return newTable(tableName, new String[] { "TABLE_CAT" }, new ColumnDescriptor[] { TEXT });
        case TABLE_TYPES:
            return newTable(tableName, new String[] { "TABLE_TYPE" }, new ColumnDescriptor[] { TEXT });
        case PROCEDURES:
            return newTable(tableName,
                    new String[] { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "NUM_INPUT_PARAMS",
                            "NUM_OUTPUT_PARAMS", "NUM_RESULT_SETS", "REMARKS", "PROCEDURE_TYPE", "SPECIFIC_NAME" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, INT, INT, INT, TEXT, SMALLINT, TEXT });
        case PARAMETERS:
            return newTable(tableName,
                    new String[] { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "COLUMN_NAME", "COLUMN_TYPE",
                            "DATA_TYPE", "TYPE_NAME", "PRECISION", "LENGTH", "SCALE", "RADIX", "NULLABLE", "REMARKS",
                            "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH",
                            "ORDINAL_POSITION", "IS_NULLABLE", "SPECIFIC_NAME" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, SMALLINT, INT, TEXT, INT, INT, SMALLINT,
                            SMALLINT, SMALLINT, TEXT, TEXT, INT, INT, INT, INT, TEXT, TEXT });
        case VERSION_COLUMNS:
            return newTable(tableName,
                    new String[] { "SCOPE", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH",
                            "DECIMAL_DIGITS", "PSEUDO_COLUMN", "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME" },
                    new ColumnDescriptor[] { SMALLINT, TEXT, INT, TEXT, INT, INT, SMALLINT, SMALLINT, TEXT, TEXT,
                            TEXT });
        case COLUMN_PRIVILEGES:
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "GRANTOR", "GRANTEE",
                            "PRIVILEGE", "IS_GRANTABLE" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT });
        case TABLE_PRIVILEGES:
            return newTable(tableName,
                    new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "GRANTOR", "GRANTEE", "PRIVILEGE",
                            "IS_GRANTABLE" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT, TEXT, TEXT });
        case UDTS:
            return newTable(tableName,
                    new String[] { "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "CLASS_NAME", "DATA_TYPE", "REMARKS",
                            "BASE_TYPE" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, INT, TEXT, SMALLINT });
        case SUPERTYPES:
            return newTable(tableName,
                    new String[] { "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SUPERTYPE_CAT", "SUPERTYPE_SCHEM",
                            "SUPERTYPE_NAME" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, TEXT, TEXT });
        case SUPERTABLES:
            return newTable(tableName, new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "SUPERTABLE_NAME" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT });
        case UDT_ATTRIBUTES:
            return newTable(tableName,
                    new String[] { "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "ATTR_NAME", "DATA_TYPE", "ATTR_TYPE_NAME",
                            "ATTR_SIZE", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS", "ATTR_DEF",
                            "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION",
                            "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, INT, TEXT, INT, INT, INT, INT, TEXT, TEXT, INT,
                            INT, INT, INT, TEXT, TEXT, TEXT, TEXT, SMALLINT });
        case FUNCTIONS:
            return newTable(tableName,
                    new String[] { "FUNCTION_CAT", "FUNCTION_SCHEM", "FUNCTION_NAME", "REMARKS", "FUNCTION_TYPE",
                            "SPECIFIC_NAME" },
                    new ColumnDescriptor[] { TEXT, TEXT, TEXT, TEXT, SMALLINT, TEXT });
        default:
            return null;
        }
    }

    @Override
    public void populate(ConnectionContext ctx, ColumnSet desc, ResultCollector collector) {
        // A ColumnSet that is not a SystemInfoWriter gets no rows; the tables newTable builds
        // always are one.
        if (!(desc instanceof SystemInfoWriter)) {
            return;
        }
        SystemInfoWriter table = (SystemInfoWriter) desc;
        // The index is found again from the table's own name, so the table is filled as whatever
        // name it was built under.
        int which = getSystemTableIndex(table.getName().name);
        if (which == SYSTEM_CACHES) {
            table.writeRemoteTables(ctx, collector);
            // Only the caches table is marked populated here; the other branches leave that flag
            // alone.
            table.setPopulated(true);
        } else if (which == SYSTEM_CACHE_REFERENCES) {
            table.writeMapEntries(ctx, collector);
        } else if (which == PARAMETER_CHOICES) {
            table.writeProcedureChoices(ctx, collector);
        } else {
            // A new Rows per fill, so the catalog name and the schema map are read again for each
            // execution.
            new Rows(ctx, table, collector).write(which);
        }
    }

    private ColumnSet newTable(String tableName, String[] columns, ColumnDescriptor[] types) {
        // Each column name is made a child of the table's name; column i gets types[i].
        NameFactory.SchemaObject name = NameFactory.createSystemDefault(tableName);
        SystemInfoWriter table = new SystemTable(name);
        for (int i = 0; i < columns.length; i++) {
            table.addColumn(new ColumnInfo(NameFactory.createChild(columns[i], name), types[i], true, false, null));
        }
        return table;
    }

    /**
     * A system table of one statement: its rows are written again in each execution of the
     * statement, so each execution sees the schema as it is then.
     */
    private final class SystemTable extends SystemInfoWriter {
        /**
         * -1 makes the first getRowStore fill the table, as long as no execution count is -1.
         */
        private long execution = -1;

        SystemTable(NameFactory.SchemaObject name) {
            super(connection, name);
        }

        @Override
        public ResultCollector getRowStore(ConnectionContext ctx) {
            // Within one execution, repeated reads reuse the rows already written; a new execution
            // count writes them again into a fresh collector before the store is returned.
            if (execution != ctx.executionCount) {
                execution = ctx.executionCount;
                // This is the outer class's populate, which routes back here by the table's name.
                populate(ctx, this, createCollector(ctx));
            }
            return super.getRowStore(ctx);
        }
    }

    /**
     * Writes the rows of the JDBC catalog tables from the schema map of the database.
     */
    private final class Rows {
        private final ConnectionContext ctx;
        private final SystemInfoWriter table;
        private final ResultCollector collector;
        private final String catalog;
        private final SchemaDatabase map;

        Rows(ConnectionContext ctx, SystemInfoWriter table, ResultCollector collector) {
            this.ctx = ctx;
            this.table = table;
            this.collector = collector;
            // Read once per fill; the catalog name fills every catalog column written below, and
            // INDEX_QUALIFIER too.
            this.catalog = connection.getCatalog().name;
            DriverRegistry registry = connection.metadataRegistry;
            // A missing registry leaves map null, which schemas(), writeCrossReferences and
            // writeTypeInfo each take as no data.
            this.map = registry == null ? null : registry.getSchemaDatabase();
        }

        void write(int which) {
            // Tables are visited in schema order and, inside a schema, in the order getTables
            // gives them; rows are written in that order and not sorted here.
            switch (which) {
            case SYSTEM_TABLES:
                writeTables();
                break;
            case SYSTEM_COLUMNS:
                // Every column of every mapped table is written; nothing here filters by schema,
                // table or column name.
                for (MetaTable t : tables()) {
                    writeColumns(t);
                }
                break;
            case PRIMARY_KEYS:
                for (MetaTable t : tables()) {
                    writePrimaryKey(t);
                }
                break;
            case INDEX_INFO:
                for (MetaTable t : tables()) {
                    writePrimaryIndex(t);
                }
                break;
            case BEST_ROW_IDENTIFIER:
                for (MetaTable t : tables()) {
                    writeBestRowIdentifier(t);
                }
                break;
            case VERSION_COLUMNS:
                for (MetaTable t : tables()) {
                    writeVersionColumns(t);
                }
                break;
            case TABLE_PRIVILEGES:
                for (MetaTable t : tables()) {
                    // A null column selects the seven-value table privilege row in
                    // writePrivileges.
                    writePrivileges(t, null, t.getTableFlags());
                }
                break;
            case COLUMN_PRIVILEGES:
                for (MetaTable t : tables()) {
                    for (int i = 0; i < t.getColumnCount(); i++) {
                        // Column privileges use each column's own flags, found by its index in the
                        // table.
                        writePrivileges(t, t.getColumn(i).getName(), t.getColumnFlags(i));
                    }
                }
                break;
            case FUNCTIONS:
                writeFunctions();
                break;
            case CROSS_REFERENCE:
                writeCrossReferences();
                break;
            case TYPE_INFO:
                writeTypeInfo();
                break;
            case SCHEMAS:
                for (Schema schema : schemas()) {
                    add(schema.getName(), catalog);
                }
                // INFORMATION_SCHEMA is always listed, after the map's schemas and even when there
                // is no map.
                add(SYSTEM_SCHEMA_NAME, catalog);
                break;
            case CATALOGS:
                // A single row: the connection's catalog.
                add(catalog);
                break;
            case TABLE_TYPES:
                for (TableKind kind : TableKind.values()) {
                    add(kind.name());
                }
                // "SYSTEM TABLE" is the type writeTables gives each system table, so it is listed
                // with the TableKind names.
                add("SYSTEM TABLE");
                break;
            case PROCEDURES:
                for (Schema schema : schemas()) {
                    for (int i = 0; i < schema.getProcedureCount(); i++) {
                        writeProcedure(schema, schema.getProcedure(i));
                    }
                }
                break;
            case PARAMETERS:
                for (Schema schema : schemas()) {
                    for (int i = 0; i < schema.getProcedureCount(); i++) {
                        writeProcedureColumns(schema, schema.getProcedure(i));
                    }
                }
                break;
            default:
                break;
            }
        }

        /**
         * The number of values must match the column count describeTable gave the table being
         * filled.
         */
        private void add(Object... row) {
            table.addRow(ctx, collector, row);
        }

        private Schema[] schemas() {
            // An empty array makes every loop over schemas run zero times when there is no map.
            return map == null ? new Schema[0] : map.getSchemas();
        }

        private List<MetaTable> tables() {
            List<MetaTable> list = new ArrayList<MetaTable>();
            for (Schema schema : schemas()) {
                MetaTable[] tables = schema.getTables();
                // A schema whose getTables gives null adds no tables.
                if (tables != null) {
                    list.addAll(Arrays.asList(tables));
                }
            }
            return list;
        }

        private String primaryKeyName(MetaTable t) {
            // Schema SALES and table ORDERS give PK_SALES_ORDERS. Primary keys, the primary index
            // and cross references all use this, so their key names agree.
            return "PK_" + t.getSchema().getName() + "_" + t.getName();
        }

        private void writeTables() {
            for (MetaTable t : tables()) {
                // A table with no definition, or whose definition gives no type, is listed as
                // TABLE.
                TableKind kind = t.getTableDef() == null ? TableKind.TABLE : t.getTableDef().getTableType();
                add(catalog, t.getSchema().getName(), t.getName(), (kind == null ? TableKind.TABLE : kind).name(),
                        null, null, null, null, null, null);
            }
            // One row per entry of DESCRIBED, named by SYSTEM_TABLE_NAMES in INFORMATION_SCHEMA.
            for (int which : DESCRIBED) {
                add(catalog, SYSTEM_SCHEMA_NAME, SYSTEM_TABLE_NAMES[which], "SYSTEM TABLE", null, null, null, null,
                        null, null);
            }
        }

        private void writeColumns(MetaTable t) {
            ColumnMapping[] columns = t.getColumns();
            for (int i = 0; i < columns.length; i++) {
                ColumnMapping c = columns[i];
                int type = c.getSqlType();
                boolean chars = isCharacter(type);
                boolean numeric = isNumeric(type);
                // DECIMAL_DIGITS is given only for types with a scale, NUM_PREC_RADIX 10 only for
                // numbers and CHAR_OCTET_LENGTH only for characters. ORDINAL_POSITION counts from
                // 1 in getColumns order. BUFFER_LENGTH, SQL_DATA_TYPE and SQL_DATETIME_SUB stay
                // null.
                add(catalog, t.getSchema().getName(), t.getName(), c.getName(), Integer.valueOf(type), c.getTypeName(),
                        columnSize(c), null, hasScale(type) ? Integer.valueOf(c.getInfo().getScale()) : null,
                        numeric ? Integer.valueOf(10) : null,
                        Integer.valueOf(c.isNullable() ? DatabaseMetaData.columnNullable : DatabaseMetaData.columnNoNulls),
                        null, c.getDefaultValue(), null, null, chars ? Integer.valueOf(c.getSize()) : null,
                        Integer.valueOf(i + 1), c.isNullable() ? "YES" : "NO", null, null, null, null,
                        c.isGenerated() ? "YES" : "NO", c.isComputedFlagged() ? "YES" : "NO");
            }
        }

        /**
         * The precision of a number, the length of other columns (of dates and times, the length
         * of their text).
         */
        private Integer columnSize(ColumnMapping c) {
            // A DECIMAL column gives its precision and a VARCHAR column its size.
            return Integer.valueOf(isNumeric(c.getSqlType()) ? c.getPrecision() : c.getSize());
        }

        private void writePrimaryKey(MetaTable t) {
            // The columns getOrderedColumns returns are taken as the key, in that order, with
            // KEY_SEQ counting from 1; an empty array writes no rows.
            ColumnMapping[] keys = t.getOrderedColumns();
            for (int i = 0; i < keys.length; i++) {
                add(catalog, t.getSchema().getName(), t.getName(), keys[i].getName(), Integer.valueOf(i + 1),
                        primaryKeyName(t));
            }
        }

        private void writePrimaryIndex(MetaTable t) {
            ColumnMapping[] keys = t.getOrderedColumns();
            for (int i = 0; i < keys.length; i++) {
                // Each key column is one row of a single unique index named like the primary key.
                // The index is ascending and typed tableIndexOther, with the catalog as qualifier
                // and no cardinality or page count.
                add(catalog, t.getSchema().getName(), t.getName(), Boolean.FALSE, catalog, primaryKeyName(t),
                        Integer.valueOf(DatabaseMetaData.tableIndexOther), Integer.valueOf(i + 1), keys[i].getName(),
                        "A", null, null, null);
            }
        }

        private void writeBestRowIdentifier(MetaTable t) {
            ColumnMapping[] keys = t.getOrderedColumns();
            for (ColumnMapping c : keys) {
                int type = c.getSqlType();
                // Key columns are reported with session scope and as real columns, not pseudo
                // ones.
                add(Integer.valueOf(DatabaseMetaData.bestRowSession), c.getName(), Integer.valueOf(type),
                        c.getTypeName(), columnSize(c), null,
                        hasScale(type) ? Integer.valueOf(c.getInfo().getScale()) : null,
                        Integer.valueOf(DatabaseMetaData.bestRowNotPseudo), catalog, t.getSchema().getName(),
                        t.getName(), Integer.valueOf(c.isNullable() ? DatabaseMetaData.columnNullable
                                : DatabaseMetaData.columnNoNulls));
            }
        }

        /**
         * The columns the adapter marks as the row's timestamp: it changes with every change of
         * the row, which the adapter reads to find changed rows.
         */
        private void writeVersionColumns(MetaTable t) {
            for (ColumnMapping c : t.getColumns()) {
                // getInfo must give a NativeMetaField here, or the cast throws ClassCastException.
                if (((NativeMetaField) c.getInfo()).isTimestamp()) {
                    int type = c.getSqlType();
                    // SCOPE is left null; the rest follows the same pattern as the key columns
                    // above.
                    add(null, c.getName(), Integer.valueOf(type), c.getTypeName(), columnSize(c), null,
                            hasScale(type) ? Integer.valueOf(c.getInfo().getScale()) : null,
                            Integer.valueOf(DatabaseMetaData.versionColumnNotPseudo), catalog, t.getSchema().getName(),
                            t.getName());
                }
            }
        }

        /**
         * The session's user holds every right of the engine (it enforces none of its own), so
         * its privileges are those the data source gives: flags 1 SELECT, 2 DELETE, 4 INSERT and
         * 8 UPDATE of the table, or of the column when one is named.
         */
        private void writePrivileges(MetaTable t, String column, int flags) {
            for (int i = 0; i < PRIVILEGES.length; i++) {
                // Bit i selects PRIVILEGES[i]: flags 5 has bits 0 and 2 set and writes one SELECT
                // row and one INSERT row. The grantor is null, the grantee is the session user,
                // and no privilege is grantable.
                if ((flags & (1 << i)) != 0) {
                    if (column == null) {
                        add(catalog, t.getSchema().getName(), t.getName(), null, ctx.getUserName(), PRIVILEGES[i], "NO");
                    } else {
                        add(catalog, t.getSchema().getName(), t.getName(), column, null, ctx.getUserName(),
                                PRIVILEGES[i], "NO");
                    }
                }
            }
        }

        /**
         * The engine's built-in scalar functions, and the schemas' routines, which the engine
         * also finds by a function's name; a report returns its rows as a table.
         */
        private void writeFunctions() {
            for (String name : ScalarFunction.getNames()) {
                // Built-in functions are listed under INFORMATION_SCHEMA as not returning a table,
                // with their name as the specific name.
                add(catalog, SYSTEM_SCHEMA_NAME, name, null, Integer.valueOf(DatabaseMetaData.functionNoTable), name);
            }
            for (Schema schema : schemas()) {
                for (int i = 0; i < schema.getProcedureCount(); i++) {
                    Procedure procedure = schema.getProcedure(i);
                    // Procedures appear here as well, with their description as REMARKS and as
                    // returning a table.
                    add(catalog, schema.getName(), procedure.getName(), procedure.getDescription(),
                            Integer.valueOf(DatabaseMetaData.functionReturnsTable), procedure.getName());
                }
            }
        }

        /**
         * A relationship's source table holds the primary key and its target table the foreign
         * key; their columns pair up by position.
         */
        private void writeCrossReferences() {
            if (map == null) {
                return;
            }
            for (int r = 0; r < map.getRelationshipCount(); r++) {
                ForeignKey key = map.getRelationship(r);
                MetaTable pk = key.getSourceTable();
                MetaTable fk = key.getTargetTable();
                // The delete rule is cascade only when the relationship's rule says so. The update
                // rule is always no action, and keys are never deferrable.
                Integer deleteRule = Integer.valueOf(key.getRule() != null && key.getRule().isCascadeDelete()
                        ? DatabaseMetaData.importedKeyCascade : DatabaseMetaData.importedKeyNoAction);
                // Source column i pairs with target column i, and KEY_SEQ counts from 1.
                for (int i = 0; i < key.getColumnCount(); i++) {
                    add(catalog, pk.getSchema().getName(), pk.getName(), key.getSourceColumn(i).getName(), catalog,
                            fk.getSchema().getName(), fk.getName(), key.getTargetColumn(i).getName(),
                            Integer.valueOf(i + 1), Integer.valueOf(DatabaseMetaData.importedKeyNoAction), deleteRule,
                            key.getName(), primaryKeyName(pk), Integer.valueOf(DatabaseMetaData.importedKeyNotDeferrable));
                }
            }
        }

        /**
         * One row per type of the adapter; type ids come from the native metadata's index.
         */
        private void writeTypeInfo() {
            NativeMetaDatabase types = map == null ? null : map.getSettings();
            // With no map or no native settings, no type rows are written.
            if (types == null) {
                return;
            }
            for (int i = 0; i < types.getTypeIdCount(); i++) {
                // getTypeId turns a position into the id that the other lookups take.
                int id = types.getTypeId(i);
                int sqlType = types.getTypeSqlType(id);
                // The native metadata's values are passed as given; SQL_DATA_TYPE and
                // SQL_DATETIME_SUB stay null.
                add(types.getTypeName(id), Integer.valueOf(sqlType), types.getTypePrecision(id),
                        types.getLiteralPrefix(id), types.getLiteralSuffix(id), types.getTypeCreateParams(id),
                        types.getTypeNullable(id), types.getTypeCaseSensitive(id), types.getSearchable(id),
                        types.getTypesUnsignedAttribute(id), types.getTypeFixedPrecScale(id),
                        types.getTypeAutoIncrement(id), types.getTypeLocalName(id), types.getTypeMinScale(id),
                        types.getTypeMaxScale(id), null, null, types.getTypeNumPrecRadix(id));
            }
        }

        /**
         * An adapter procedure returns its rows as one result set. Its parameters are counted
         * once they are known.
         */
        private void writeProcedure(Schema schema, Procedure procedure) {
            // NUM_INPUT_PARAMS stays null until the parameters are loaded, which
            // writeProcedureColumns may do. Outputs are 0 and result sets 1.
            Integer inputs = procedure.hasParameters() ? Integer.valueOf(procedure.getParameterCount()) : null;
            add(catalog, schema.getName(), procedure.getName(), inputs, Integer.valueOf(0), Integer.valueOf(1),
                    procedure.getDescription(), Integer.valueOf(DatabaseMetaData.procedureReturnsResult),
                    procedure.getName());
        }

        /**
         * The input parameters of a procedure; a report reads its parameters from the adapter
         * first when they are not known yet.
         */
        private void writeProcedureColumns(Schema schema, Procedure procedure) {
            if (!procedure.hasParameters()) {
                // Loads through the context's first remote session. The check is repeated because
                // loading may still leave the procedure without parameters, and then it gets no
                // rows.
                ctx.remoteSessions.getSession(0).loadReportParameterInfo(procedure);
            }
            if (!procedure.hasParameters()) {
                return;
            }
            for (int i = 0; i < procedure.getParameterCount(); i++) {
                // Each parameter is written as an input, with ORDINAL_POSITION counting from 1.
                writeProcedureColumn(schema, procedure, procedure.getParameter(i), DatabaseMetaData.procedureColumnIn,
                        i + 1);
            }
        }

        private void writeProcedureColumn(Schema schema, Procedure procedure, Parameter p, int kind, int position) {
            int type = p.getSqlType();
            // TYPE_NAME is the engine type's name for the SQL type, not a name from the adapter.
            // CHAR_OCTET_LENGTH reuses the length for character types.
            add(catalog, schema.getName(), procedure.getName(), p.getName(), Integer.valueOf(kind), Integer.valueOf(type),
                    ColumnDescriptor.forSqlType(type).getNameString(), Integer.valueOf(p.getPrecision()),
                    Integer.valueOf(p.getLength()), hasScale(type) ? Integer.valueOf(p.getScale()) : null,
                    isNumeric(type) ? Integer.valueOf(10) : null,
                    Integer.valueOf(p.isNullable() ? DatabaseMetaData.procedureNullable : DatabaseMetaData.procedureNoNulls),
                    p.getDescription(), p.getDefaultValue(), null, null,
                    isCharacter(type) ? Integer.valueOf(p.getLength()) : null,
                    Integer.valueOf(position),
                    p.isNullable() ? "YES" : "NO", procedure.getName());
        }
    }

    /**
     * The privileges by their flag bit, lowest first.
     */
    private static final String[] PRIVILEGES = { "SELECT", "DELETE", "INSERT", "UPDATE" };

    /**
     * Character types are the ones that get CHAR_OCTET_LENGTH in column and parameter rows.
     */
    private static boolean isCharacter(int type) {
        switch (type) {
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
        case Types.NCHAR:
        case Types.NVARCHAR:
        case Types.LONGNVARCHAR:
        case Types.CLOB:
        case Types.NCLOB:
            return true;
        default:
            return false;
        }
    }

    /**
     * Numeric types get radix 10 and, through columnSize, their precision as the column size.
     */
    private static boolean isNumeric(int type) {
        switch (type) {
        case Types.TINYINT:
        case Types.SMALLINT:
        case Types.INTEGER:
        case Types.BIGINT:
        case Types.REAL:
        case Types.FLOAT:
        case Types.DOUBLE:
        case Types.NUMERIC:
        case Types.DECIMAL:
            return true;
        default:
            return false;
        }
    }

    /**
     * Types with digits after the point: the exact numbers and the times with fractions.
     */
    private static boolean hasScale(int type) {
        // Any other type gets null for DECIMAL_DIGITS or SCALE rather than 0.
        switch (type) {
        case Types.NUMERIC:
        case Types.DECIMAL:
        case Types.TIME:
        case Types.TIMESTAMP:
        case Types.TIME_WITH_TIMEZONE:
        case Types.TIMESTAMP_WITH_TIMEZONE:
            return true;
        default:
            return false;
        }
    }
}
