/*
 * Each catalog method builds a Query on one INFORMATION_SCHEMA table, chains its filter conditions
 * onto it in argument order, and hands it to run. run appends the ORDER BY, prepares the SQL on
 * the connection's baseConnection, binds the collected values by position and returns the open
 * result set. Every condition appends its placeholders and values together, so the n-th "?" always
 * meets the n-th value. An absent argument adds no condition, so an unfiltered call is a plain
 * SELECT. getFunctionColumns alone answers without a query, through emptyResult.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.ImplDatabaseMetaData;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Catalog queries of the cloud drivers, answered from the engine's INFORMATION_SCHEMA.SYSTEM_*
 * tables, whose columns are those DatabaseMetaData returns. Names and patterns are passed as
 * parameters; a null or "%" pattern and a null or empty catalog do not filter.
 */
public class CloudDatabaseMetaData extends ImplDatabaseMetaData {

    /**
     * Kept as the cloud connection type so run can prepare statements on its baseConnection.
     */
    protected final CloudConnection connection;

    public CloudDatabaseMetaData(CloudConnection connection) throws SQLException {
        super(connection);
        this.connection = connection;
    }

    /**
     * Collects the conditions of a query: column, operator ("=" or "LIKE") and value.
     */
    private static final class Query {
        /**
         * SQL text that grows in call order: first the SELECT, then each condition, and finally
         * the ORDER BY from run.
         */
        final StringBuilder sql;
        /**
         * Bind values in placeholder order; run binds entry i as parameter i + 1.
         */
        final List<Object> values = new ArrayList<Object>();
        /**
         * False until the first condition is written, so the first one opens with WHERE and every
         * later one joins with AND.
         */
        boolean where;

        Query(String select) {
            sql = new StringBuilder(select);
        }

        private void and() {
            sql.append(where ? " AND " : " WHERE ");
            where = true;
        }

        /**
         * A null value adds nothing, so eq("TABLE_SCHEM", null) leaves the SQL unchanged and
         * matches every schema, not only rows whose schema is NULL.
         */
        Query eq(String column, Object value) {
            if (value != null) {
                and();
                sql.append(column).append(" = ?");
                values.add(value);
            }
            return this;
        }

        /**
         * A null pattern and exactly "%" both add nothing. Any other pattern, such as "EMP%",
         * becomes "column LIKE ?" with backslash as the escape character, so "A\_B" matches a
         * literal underscore.
         */
        Query like(String column, String pattern) {
            if (pattern != null && !pattern.equals("%")) {
                and();
                sql.append(column).append(" LIKE ? ESCAPE '\\'");
                values.add(pattern);
            }
            return this;
        }

        /**
         * Unlike eq, an empty catalog is dropped like null here, so "" does not filter on an empty
         * catalog name.
         */
        Query catalog(String column, String catalog) {
            return (catalog == null || catalog.length() == 0) ? this : eq(column, catalog);
        }

        /**
         * Null choices add nothing. {"TABLE", "VIEW"} appends "IN (?, ?)" with two values, while
         * an empty array yields "IN (NULL)", which matches no row, so getTables with new String[0]
         * returns nothing.
         */
        Query in(String column, String[] choices) {
            if (choices != null) {
                and();
                sql.append(column).append(" IN (");
                for (int i = 0; i < choices.length; i++) {
                    sql.append(i == 0 ? "?" : ", ?");
                    values.add(choices[i]);
                }
                if (choices.length == 0) {
                    sql.append("NULL");
                }
                sql.append(')');
            }
            return this;
        }
    }

    /**
     * Most catalog queries start here, selecting every column of the named system table.
     */
    private static Query from(String table) {
        return new Query("SELECT * FROM INFORMATION_SCHEMA." + table);
    }

    /**
     * Runs the query; the statement closes with its result set.
     */
    private ResultSet run(Query q, String orderBy) throws SQLException {
        // A null orderBy leaves rows in the engine's order; version columns, super types and super
        // tables use it.
        if (orderBy != null) {
            q.sql.append(" ORDER BY ").append(orderBy);
        }
        PreparedStatement ps = connection.baseConnection.prepareStatement(q.sql.toString());
        try {
            for (int i = 0; i < q.values.size(); i++) {
                // JDBC parameters are 1-based.
                ps.setObject(i + 1, q.values.get(i));
            }
            ResultSet rs = ps.executeQuery();
            // Set after executeQuery succeeds, so the statement closes once the caller closes the
            // returned set; run keeps no other reference to it.
            ps.closeOnCompletion();
            return rs;
        } catch (SQLException e) {
            // When binding or execution fails, no result set owns the statement, so it is closed
            // here before the exception goes on.
            ps.close();
            throw e;
        }
    }

    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedurePattern) throws SQLException {
        return run(from("SYSTEM_PROCEDURES").catalog("PROCEDURE_CAT", catalog).like("PROCEDURE_SCHEM", schemaPattern)
                .like("PROCEDURE_NAME", procedurePattern), "PROCEDURE_CAT, PROCEDURE_SCHEM, PROCEDURE_NAME");
    }

    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedurePattern, String columnPattern) throws SQLException {
        return run(from("SYSTEM_PARAMETERS").catalog("PROCEDURE_CAT", catalog).like("PROCEDURE_SCHEM", schemaPattern)
                .like("PROCEDURE_NAME", procedurePattern).like("COLUMN_NAME", columnPattern), "PROCEDURE_CAT, PROCEDURE_SCHEM, PROCEDURE_NAME");
    }

    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tablePattern, String[] types) throws SQLException {
        // Rows are sorted by TABLE_TYPE first, the order getTables results are specified to
        // follow.
        return run(from("SYSTEM_TABLES").catalog("TABLE_CAT", catalog).like("TABLE_SCHEM", schemaPattern)
                .like("TABLE_NAME", tablePattern).in("TABLE_TYPE", types), "TABLE_TYPE, TABLE_CAT, TABLE_SCHEM, TABLE_NAME");
    }

    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        return run(from("SYSTEM_SCHEMAS").catalog("TABLE_CATALOG", catalog).like("TABLE_SCHEM", schemaPattern), "TABLE_CATALOG, TABLE_SCHEM");
    }

    @Override
    public ResultSet getCatalogs() throws SQLException {
        return run(from("SYSTEM_CATALOGS"), "TABLE_CAT");
    }

    @Override
    public ResultSet getTableTypes() throws SQLException {
        return run(from("SYSTEM_TABLETYPES"), "TABLE_TYPE");
    }

    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tablePattern, String columnPattern) throws SQLException {
        return run(from("SYSTEM_COLUMNS").catalog("TABLE_CAT", catalog).like("TABLE_SCHEM", schemaPattern)
                .like("TABLE_NAME", tablePattern).like("COLUMN_NAME", columnPattern), "TABLE_CAT, TABLE_SCHEM, TABLE_NAME, ORDINAL_POSITION");
    }

    /**
     * Schema and table are exact names here, not patterns, so they go through eq; only the column
     * name is matched with LIKE.
     */
    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnPattern) throws SQLException {
        return run(from("SYSTEM_COLUMNPRIVILEGES").catalog("TABLE_CAT", catalog).eq("TABLE_SCHEM", schema)
                .eq("TABLE_NAME", table).like("COLUMN_NAME", columnPattern), "COLUMN_NAME, PRIVILEGE");
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tablePattern) throws SQLException {
        return run(from("SYSTEM_TABLEPRIVILEGES").catalog("TABLE_CAT", catalog).like("TABLE_SCHEM", schemaPattern)
                .like("TABLE_NAME", tablePattern), "TABLE_CAT, TABLE_SCHEM, TABLE_NAME, PRIVILEGE");
    }

    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        Query q = new Query("SELECT SCOPE, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, PSEUDO_COLUMN"
                + " FROM INFORMATION_SCHEMA.SYSTEM_BESTROWIDENTIFIER")
                .catalog("TABLE_CAT", catalog).eq("TABLE_SCHEM", schema).eq("TABLE_NAME", table);
        if (!nullable) {
            // With nullable false, only rows whose NULLABLE equals columnNoNulls (0) are kept;
            // true adds no condition.
            q.eq("NULLABLE", Integer.valueOf(DatabaseMetaData.columnNoNulls));
        }
        return run(q, "SCOPE");
    }

    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        // Names the eight result columns explicitly instead of SELECT *, and passes a null
        // orderBy.
        return run(new Query("SELECT SCOPE, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, PSEUDO_COLUMN"
                + " FROM INFORMATION_SCHEMA.SYSTEM_VERSIONCOLUMNS")
                .catalog("TABLE_CAT", catalog).eq("TABLE_SCHEM", schema).eq("TABLE_NAME", table), null);
    }

    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        return run(from("SYSTEM_PRIMARYKEYS").catalog("TABLE_CAT", catalog).eq("TABLE_SCHEM", schema)
                .eq("TABLE_NAME", table), "COLUMN_NAME");
    }

    /**
     * Filters on the foreign-key side of the cross-reference table and orders by the referenced
     * primary-key table.
     */
    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        return run(from("SYSTEM_CROSSREFERENCE").catalog("FKTABLE_CAT", catalog).eq("FKTABLE_SCHEM", schema)
                .eq("FKTABLE_NAME", table), "PKTABLE_CAT, PKTABLE_SCHEM, PKTABLE_NAME, KEY_SEQ");
    }

    /**
     * Mirror of getImportedKeys: filters on the primary-key side and orders by the referencing
     * tables.
     */
    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        return run(from("SYSTEM_CROSSREFERENCE").catalog("PKTABLE_CAT", catalog).eq("PKTABLE_SCHEM", schema)
                .eq("PKTABLE_NAME", table), "FKTABLE_CAT, FKTABLE_SCHEM, FKTABLE_NAME, KEY_SEQ");
    }

    @Override
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
            String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        // Both sides are filtered; each null or empty argument just drops its own condition.
        return run(from("SYSTEM_CROSSREFERENCE").catalog("PKTABLE_CAT", parentCatalog).eq("PKTABLE_SCHEM", parentSchema)
                .eq("PKTABLE_NAME", parentTable).catalog("FKTABLE_CAT", foreignCatalog).eq("FKTABLE_SCHEM", foreignSchema)
                .eq("FKTABLE_NAME", foreignTable), "FKTABLE_CAT, FKTABLE_SCHEM, FKTABLE_NAME, KEY_SEQ");
    }

    @Override
    public ResultSet getTypeInfo() throws SQLException {
        return run(from("SYSTEM_TYPEINFO"), "DATA_TYPE, TYPE_NAME");
    }

    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        Query q = from("SYSTEM_INDEXINFO").catalog("TABLE_CAT", catalog).eq("TABLE_SCHEM", schema).eq("TABLE_NAME", table);
        if (unique) {
            // unique true keeps only rows whose NON_UNIQUE is false; false adds no condition, so
            // unique and non-unique indexes both appear.
            q.eq("NON_UNIQUE", Boolean.FALSE);
        }
        return run(q, "NON_UNIQUE, TYPE, INDEX_NAME, ORDINAL_POSITION");
    }

    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typePattern, int[] types) throws SQLException {
        Query q = from("SYSTEM_UDTS").catalog("TYPE_CAT", catalog).like("TYPE_SCHEM", schemaPattern).like("TYPE_NAME", typePattern);
        // The int codes are bound as text. {2002, 2003} becomes "DATA_TYPE IN (?, ?)" with "2002"
        // and "2003". Null types add no filter, while an empty array matches nothing through IN
        // (NULL).
        if (types != null) {
            String[] codes = new String[types.length];
            for (int i = 0; i < types.length; i++) {
                codes[i] = Integer.toString(types[i]);
            }
            q.in("DATA_TYPE", codes);
        }
        return run(q, "DATA_TYPE, TYPE_CAT, TYPE_SCHEM, TYPE_NAME");
    }

    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typePattern) throws SQLException {
        return run(from("SYSTEM_SUPERTYPES").catalog("TYPE_CAT", catalog).like("TYPE_SCHEM", schemaPattern)
                .like("TYPE_NAME", typePattern), null);
    }

    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tablePattern) throws SQLException {
        return run(from("SYSTEM_SUPERTABLES").catalog("TABLE_CAT", catalog).like("TABLE_SCHEM", schemaPattern)
                .like("TABLE_NAME", tablePattern), null);
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typePattern, String attributePattern) throws SQLException {
        return run(from("SYSTEM_UDTATTRIBUTES").catalog("TYPE_CAT", catalog).like("TYPE_SCHEM", schemaPattern)
                .like("TYPE_NAME", typePattern).like("ATTR_NAME", attributePattern), "TYPE_CAT, TYPE_SCHEM, TYPE_NAME, ORDINAL_POSITION");
    }

    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionPattern) throws SQLException {
        return run(from("SYSTEM_FUNCTIONS").catalog("FUNCTION_CAT", catalog).like("FUNCTION_SCHEM", schemaPattern)
                .like("FUNCTION_NAME", functionPattern), "FUNCTION_CAT, FUNCTION_SCHEM, FUNCTION_NAME");
    }

    /**
     * The engine keeps no parameter lists of functions.
     */
    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionPattern, String columnPattern) throws SQLException {
        // Returns the result columns of getFunctionColumns with no rows, whatever the arguments.
        return emptyResult("FUNCTION_CAT", "FUNCTION_SCHEM", "FUNCTION_NAME", "COLUMN_NAME", "COLUMN_TYPE", "DATA_TYPE",
                "TYPE_NAME", "PRECISION", "LENGTH", "SCALE", "RADIX", "NULLABLE", "REMARKS", "CHAR_OCTET_LENGTH",
                "ORDINAL_POSITION", "IS_NULLABLE", "SPECIFIC_NAME");
    }
}
