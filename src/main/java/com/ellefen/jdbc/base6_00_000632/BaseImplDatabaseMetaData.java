/*
 * Declares the catalog queries a driver answers and keeps the product facts that subclasses fill
 * in. emptyResult serves queries with nothing to report: it describes each label as a VARCHAR
 * column and wraps an empty in-memory row array in a BaseResultSet bound to the JDBC connection.
 * It reaches that connection through implConnection.baseConnection, which
 * BaseImplConnection.attach sets, so attach must have run before emptyResult is called.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Base of a driver's database metadata: the product facts, and the catalog queries the JDBC
 * DatabaseMetaData ({@link BaseDatabaseMetaData}) hands on. Arguments and result columns are those
 * of java.sql.DatabaseMetaData.
 */
public abstract class BaseImplDatabaseMetaData {

    protected final BaseImplConnection implConnection;

    protected String databaseProductName;
    protected String databaseProductVersion;
    /**
     * Boxed, so a version that a subclass has not set stays null instead of 0.
     */
    protected Integer databaseMajorVersion;
    protected Integer databaseMinorVersion;
    protected boolean readOnly;

    protected BaseImplDatabaseMetaData(BaseImplConnection connection) {
        this.implConnection = connection;
    }

    /**
     * A result with the given column labels (all VARCHAR) and no rows, for catalog queries the
     * driver has nothing to report on.
     */
    protected ResultSet emptyResult(String... labels) {
        BaseColumns columns = new BaseColumns();
        for (String label : labels) {
            // Each label becomes one column whose label and name are the same text; for example,
            // emptyResult("TABLE_CAT", "TABLE_SCHEM") gives two such columns.
            BaseColumn c = new BaseColumn(Types.VARCHAR);
            c.label = label;
            c.name = label;
            c.typeName = "VARCHAR";
            c.nullability = 4;
            columns.add(c);
        }
        // The row array has no rows, so the first next on this result returns false. The same
        // columns object is given to the cursor and to BaseResultSet.
        return new BaseResultSet(null, implConnection.baseConnection, new BaseImplArrayResultSet(new BaseData[0][], columns), columns);
    }

    /**
     * Schema and name patterns in these queries use the DatabaseMetaData LIKE syntax, with % for
     * any run of characters and _ for one character.
     */
    public abstract ResultSet getProcedures(String catalog, String schemaPattern, String procedurePattern) throws SQLException;

    public abstract ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedurePattern, String columnPattern) throws SQLException;

    /**
     * Under the DatabaseMetaData contract, a null types array means tables of every type.
     */
    public abstract ResultSet getTables(String catalog, String schemaPattern, String tablePattern, String[] types) throws SQLException;

    public abstract ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException;

    public abstract ResultSet getCatalogs() throws SQLException;

    public abstract ResultSet getTableTypes() throws SQLException;

    public abstract ResultSet getColumns(String catalog, String schemaPattern, String tablePattern, String columnPattern) throws SQLException;

    public abstract ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnPattern) throws SQLException;

    public abstract ResultSet getTablePrivileges(String catalog, String schemaPattern, String tablePattern) throws SQLException;

    /**
     * scope is one of the DatabaseMetaData bestRow constants, and nullable says whether columns
     * that can be null may be returned.
     */
    public abstract ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException;

    public abstract ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException;

    public abstract ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException;

    public abstract ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException;

    public abstract ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException;

    public abstract ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
            String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException;

    public abstract ResultSet getTypeInfo() throws SQLException;

    /**
     * unique true limits the result to unique indexes; approximate true lets the statistics
     * columns hold estimates.
     */
    public abstract ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException;

    /**
     * Under the DatabaseMetaData contract, a null types array means user-defined types of every
     * kind.
     */
    public abstract ResultSet getUDTs(String catalog, String schemaPattern, String typePattern, int[] types) throws SQLException;

    public abstract ResultSet getSuperTypes(String catalog, String schemaPattern, String typePattern) throws SQLException;

    public abstract ResultSet getSuperTables(String catalog, String schemaPattern, String tablePattern) throws SQLException;

    public abstract ResultSet getAttributes(String catalog, String schemaPattern, String typePattern, String attributePattern) throws SQLException;

    public abstract ResultSet getFunctions(String catalog, String schemaPattern, String functionPattern) throws SQLException;

    public abstract ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionPattern, String columnPattern) throws SQLException;
}
