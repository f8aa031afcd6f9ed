/*
 * Answers JDBC DatabaseMetaData questions for one connection. Product name, database version
 * numbers and the engine's read-only flag come from the BaseImplDatabaseMetaData passed in at
 * construction, while driver name, driver version, URL and user come from the connection. Every
 * method that returns a ResultSet first calls connection.checkOpen and then gets its result from
 * the same impl. The remaining capability answers are constants fixed in this class and do not
 * consult the connection or the engine at run time.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * The JDBC DatabaseMetaData of the drivers. Product facts come from the driver's metadata
 * implementation, catalog queries are handed to it; the capabilities are those of the SQL engine
 * behind the drivers (0 for a limit means none is known).
 */
public class BaseDatabaseMetaData implements DatabaseMetaData {

    /**
     * Used for the open check, URL, user, driver identity and error creation, and handed back as
     * it is by getConnection.
     */
    private final BaseConnection connection;
    /**
     * Source of the product facts and of every ResultSet returned here.
     */
    private final BaseImplDatabaseMetaData impl;

    /**
     * Package-private, so only code in this package builds the metadata and chooses which impl it
     * wraps.
     */
    BaseDatabaseMetaData(BaseConnection connection, BaseImplDatabaseMetaData impl) {
        this.connection = connection;
        this.impl = impl;
    }

    /**
     * Part i (0 major, 1 minor) of the driver version "major.minor.build".
     */
    private int driverVersionPart(int i) {
        // The regex escapes the dot, because an unescaped "." matches every character and leaves
        // no parts. VERSION therefore needs at least two numeric dot-separated leading parts,
        // otherwise this throws NumberFormatException or ArrayIndexOutOfBoundsException.
        return Integer.parseInt(BaseDriver.VERSION.split("\\.")[i]);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped. Any interface it does not implement gets error
        // 6018 carrying the interface name, with SQLState HY000.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw connection.exceptions.createException(6018, new String[] { iface.getName() }, "HY000");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }

    @Override
    public boolean allProceduresAreCallable() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean allTablesAreSelectable() throws java.sql.SQLException {
        return true;
    }

    @Override
    public java.lang.String getURL() throws java.sql.SQLException {
        // The URL stored on the connection, not rebuilt from its properties.
        return connection.url;
    }

    @Override
    public java.lang.String getUserName() throws java.sql.SQLException {
        // The user is kept as a char array; a missing user is reported as the empty string rather
        // than null.
        char[] u = connection.props.getUser();
        return (u == null) ? "" : new String(u);
    }

    @Override
    public boolean isReadOnly() throws java.sql.SQLException {
        // Reported read-only when either the engine side or the connection says so.
        return impl.readOnly || connection.isReadOnly();
    }

    @Override
    public boolean nullsAreSortedHigh() throws java.sql.SQLException {
        // The four null-ordering answers agree with each other: NULLs sort low, which rules out
        // sorting them always at the start or always at the end whatever the sort direction.
        return false;
    }

    @Override
    public boolean nullsAreSortedLow() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean nullsAreSortedAtStart() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws java.sql.SQLException {
        return false;
    }

    @Override
    public java.lang.String getDatabaseProductName() throws java.sql.SQLException {
        return impl.databaseProductName;
    }

    @Override
    public java.lang.String getDatabaseProductVersion() throws java.sql.SQLException {
        return impl.databaseProductVersion;
    }

    @Override
    public java.lang.String getDriverName() throws java.sql.SQLException {
        // Driver identity comes from the connection, unlike the product facts above, which come
        // from the impl.
        return connection.getDriverName();
    }

    @Override
    public java.lang.String getDriverVersion() throws java.sql.SQLException {
        return connection.getDriverVersion();
    }

    @Override
    public int getDriverMajorVersion() {
        return driverVersionPart(0);
    }

    @Override
    public int getDriverMinorVersion() {
        return driverVersionPart(1);
    }

    @Override
    public boolean usesLocalFiles() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean usesLocalFilePerTable() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException {
        // Unquoted names are folded to upper case, so their mixed case is not kept; the
        // quoted-identifier answers below say the opposite.
        return false;
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        // Quoted identifiers are case-sensitive and stored exactly as written.
        return true;
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        return true;
    }

    @Override
    public java.lang.String getIdentifierQuoteString() throws java.sql.SQLException {
        // The double quote is the standard SQL delimiter, the one the quoted-identifier answers
        // above refer to.
        return "\"";
    }

    @Override
    public java.lang.String getSQLKeywords() throws java.sql.SQLException {
        // A comma-separated list of keywords outside the SQL standard set, which is what this JDBC
        // method is meant to report.
        return "LIMIT,OFFSET,TOP";
    }

    @Override
    public java.lang.String getNumericFunctions() throws java.sql.SQLException {
        // This and the next three lists name the functions usable inside JDBC {fn ...} escapes,
        // comma-separated with no blanks.
        return "ABS,ACOS,ASIN,ATAN,ATAN2,CEILING,COS,COT,DEGREES,EXP,FLOOR,LOG,LOG10,MOD,PI,POWER,RADIANS,RAND,ROUND,SIGN,SIN,SQRT,TAN,TRUNCATE";
    }

    @Override
    public java.lang.String getStringFunctions() throws java.sql.SQLException {
        return "ASCII,CHAR,CONCAT,DIFFERENCE,INSERT,LCASE,LEFT,LENGTH,LOCATE,LTRIM,REPEAT,REPLACE,RIGHT,RTRIM,SOUNDEX,SPACE,SUBSTRING,UCASE";
    }

    @Override
    public java.lang.String getSystemFunctions() throws java.sql.SQLException {
        return "DATABASE,IFNULL,USER";
    }

    @Override
    public java.lang.String getTimeDateFunctions() throws java.sql.SQLException {
        return "CURDATE,CURTIME,DAYNAME,DAYOFMONTH,DAYOFWEEK,DAYOFYEAR,HOUR,MINUTE,MONTH,MONTHNAME,NOW,QUARTER,SECOND,WEEK,YEAR";
    }

    @Override
    public java.lang.String getSearchStringEscape() throws java.sql.SQLException {
        // A single backslash, written doubled in Java. Callers put it before _ or % in the pattern
        // arguments of the catalog methods to match those characters literally.
        return "\\";
    }

    @Override
    public java.lang.String getExtraNameCharacters() throws java.sql.SQLException {
        // Empty: unquoted names may use no characters beyond letters, digits and underscore.
        return "";
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsColumnAliasing() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws java.sql.SQLException {
        // Adding NULL to a non-null value yields NULL.
        return true;
    }

    @Override
    public boolean supportsConvert() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsConvert(int a0, int a1) throws java.sql.SQLException {
        // Answers true for every pair of type codes; neither argument is examined.
        return true;
    }

    @Override
    public boolean supportsTableCorrelationNames() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException {
        // Correlation names are supported, but they are not required to differ from the table
        // names.
        return false;
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsOrderByUnrelated() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupBy() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByUnrelated() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsLikeEscapeClause() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsMultipleResultSets() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleTransactions() throws java.sql.SQLException {
        // Several connections may each hold an open transaction at the same time.
        return true;
    }

    @Override
    public boolean supportsNonNullableColumns() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException {
        // Grammar support stops at core: minimum and core are claimed, extended is not, and ANSI92
        // support likewise ends at entry level.
        return false;
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92FullSQL() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsOuterJoins() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsFullOuterJoins() throws java.sql.SQLException {
        // Full outer joins are claimed together with the limited and plain forms around it.
        return true;
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws java.sql.SQLException {
        return true;
    }

    @Override
    public java.lang.String getSchemaTerm() throws java.sql.SQLException {
        return "schema";
    }

    @Override
    public java.lang.String getProcedureTerm() throws java.sql.SQLException {
        return "procedure";
    }

    @Override
    public java.lang.String getCatalogTerm() throws java.sql.SQLException {
        return "catalog";
    }

    @Override
    public boolean isCatalogAtStart() throws java.sql.SQLException {
        // Catalog term, position and separator are reported, yet every supportsCatalogsIn answer
        // below is false, while schemas are accepted in each statement kind listed.
        return true;
    }

    @Override
    public java.lang.String getCatalogSeparator() throws java.sql.SQLException {
        return ".";
    }

    @Override
    public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsPositionedDelete() throws java.sql.SQLException {
        // No positioned updates, positioned deletes or SELECT FOR UPDATE, which fits the
        // forward-only, read-only result sets declared further down.
        return false;
    }

    @Override
    public boolean supportsPositionedUpdate() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsSelectForUpdate() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsStoredProcedures() throws java.sql.SQLException {
        // Stored procedures are callable, and stored functions are also callable through the call
        // escape, as supportsStoredFunctionsUsingCallSyntax says below.
        return true;
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInExists() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInIns() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsUnion() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsUnionAll() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException {
        // Cursors are closed by commit and by rollback, while statements stay usable across both,
        // as the two answers after this say.
        return false;
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException {
        return true;
    }

    @Override
    public int getMaxBinaryLiteralLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxCharLiteralLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInGroupBy() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInIndex() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInOrderBy() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInSelect() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInTable() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxConnections() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxCursorNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxIndexLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxSchemaNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxProcedureNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxCatalogNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxRowSize() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException {
        // No row size limit is known, and LOBs are reported as not counted in it.
        return false;
    }

    @Override
    public int getMaxStatementLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxStatements() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxTableNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxTablesInSelect() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxUserNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getDefaultTransactionIsolation() throws java.sql.SQLException {
        // READ_COMMITTED is both the default and, as the check below shows, the only level
        // reported as supported; any other constant, such as TRANSACTION_SERIALIZABLE, gets false.
        return Connection.TRANSACTION_READ_COMMITTED;
    }

    @Override
    public boolean supportsTransactions() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsTransactionIsolationLevel(int a0) throws java.sql.SQLException {
        return a0 == Connection.TRANSACTION_READ_COMMITTED;
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException {
        // Transactions cover data manipulation only; the two answers after this say DDL inside a
        // transaction neither commits it nor is ignored.
        return false;
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public java.sql.ResultSet getProcedures(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        // checkOpen runs before the impl is used, so on a closed connection the caller sees the
        // open check's failure. Every ResultSet method below keeps this order and passes its
        // arguments through unchanged.
        connection.checkOpen();
        return impl.getProcedures(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getProcedureColumns(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getProcedureColumns(a0, a1, a2, a3);
    }

    @Override
    public java.sql.ResultSet getTables(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String[] a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getTables(a0, a1, a2, a3);
    }

    @Override
    public java.sql.ResultSet getSchemas() throws java.sql.SQLException {
        connection.checkOpen();
        // Equivalent to getSchemas(null, null); in JDBC, null catalog and pattern arguments do not
        // narrow the result.
        return impl.getSchemas(null, null);
    }

    @Override
    public java.sql.ResultSet getCatalogs() throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getCatalogs();
    }

    @Override
    public java.sql.ResultSet getTableTypes() throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getTableTypes();
    }

    @Override
    public java.sql.ResultSet getColumns(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getColumns(a0, a1, a2, a3);
    }

    @Override
    public java.sql.ResultSet getColumnPrivileges(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getColumnPrivileges(a0, a1, a2, a3);
    }

    @Override
    public java.sql.ResultSet getTablePrivileges(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getTablePrivileges(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getBestRowIdentifier(java.lang.String a0, java.lang.String a1, java.lang.String a2, int a3, boolean a4) throws java.sql.SQLException {
        connection.checkOpen();
        // The scope and nullable arguments are handed on as given, with no checks here.
        return impl.getBestRowIdentifier(a0, a1, a2, a3, a4);
    }

    @Override
    public java.sql.ResultSet getVersionColumns(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getVersionColumns(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getPrimaryKeys(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getPrimaryKeys(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getImportedKeys(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getImportedKeys(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getExportedKeys(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getExportedKeys(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getCrossReference(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getCrossReference(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getTypeInfo();
    }

    @Override
    public java.sql.ResultSet getIndexInfo(java.lang.String a0, java.lang.String a1, java.lang.String a2, boolean a3, boolean a4) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getIndexInfo(a0, a1, a2, a3, a4);
    }

    @Override
    public boolean supportsResultSetType(int a0) throws java.sql.SQLException {
        // Only TYPE_FORWARD_ONLY is accepted; the scrollable types get false.
        return a0 == ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public boolean supportsResultSetConcurrency(int a0, int a1) throws java.sql.SQLException {
        // The single combination supported is forward-only with read-only concurrency; updatable
        // concurrency is never reported.
        return a0 == ResultSet.TYPE_FORWARD_ONLY && a1 == ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public boolean ownUpdatesAreVisible(int a0) throws java.sql.SQLException {
        // Every visibility and detection answer from here on is false, whatever result-set type is
        // passed, which fits forward-only, read-only results.
        return false;
    }

    @Override
    public boolean ownDeletesAreVisible(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean ownInsertsAreVisible(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean othersUpdatesAreVisible(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean othersDeletesAreVisible(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean othersInsertsAreVisible(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean updatesAreDetected(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean deletesAreDetected(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean insertsAreDetected(int a0) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsBatchUpdates() throws java.sql.SQLException {
        return true;
    }

    @Override
    public java.sql.ResultSet getUDTs(java.lang.String a0, java.lang.String a1, java.lang.String a2, int[] a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getUDTs(a0, a1, a2, a3);
    }

    @Override
    public java.sql.Connection getConnection() throws java.sql.SQLException {
        // Returns the connection given at construction, not a new one.
        return connection;
    }

    @Override
    public boolean supportsSavepoints() throws java.sql.SQLException {
        // Savepoints and named parameters are not supported.
        return false;
    }

    @Override
    public boolean supportsNamedParameters() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
        // Several results from one statement may be open at the same time.
        return true;
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
        return true;
    }

    @Override
    public java.sql.ResultSet getSuperTypes(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getSuperTypes(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getSuperTables(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getSuperTables(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getAttributes(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getAttributes(a0, a1, a2, a3);
    }

    @Override
    public boolean supportsResultSetHoldability(int a0) throws java.sql.SQLException {
        // Any holdability constant is accepted, and holding cursors over commit is the default
        // reported.
        return true;
    }

    @Override
    public int getResultSetHoldability() throws java.sql.SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public int getDatabaseMajorVersion() throws java.sql.SQLException {
        // The impl keeps these as nullable Integers; an unknown version reads as 0 instead of
        // throwing while unboxing.
        return (impl.databaseMajorVersion == null) ? 0 : impl.databaseMajorVersion;
    }

    @Override
    public int getDatabaseMinorVersion() throws java.sql.SQLException {
        return (impl.databaseMinorVersion == null) ? 0 : impl.databaseMinorVersion;
    }

    @Override
    public int getJDBCMajorVersion() throws java.sql.SQLException {
        // Reports JDBC 4.2 as the specification level, as major 4 and minor 2.
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() throws java.sql.SQLException {
        return 2;
    }

    @Override
    public int getSQLStateType() throws java.sql.SQLException {
        // sqlStateSQL is inherited from DatabaseMetaData and says that SQLSTATE values follow the
        // SQL standard.
        return sqlStateSQL;
    }

    @Override
    public boolean locatorsUpdateCopy() throws java.sql.SQLException {
        // Changes made through a LOB locator apply to a copy rather than directly to the stored
        // value.
        return true;
    }

    @Override
    public boolean supportsStatementPooling() throws java.sql.SQLException {
        return true;
    }

    @Override
    public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
        // ROWID values are not offered at all.
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    @Override
    public java.sql.ResultSet getSchemas(java.lang.String a0, java.lang.String a1) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getSchemas(a0, a1);
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
        return false;
    }

    @Override
    public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
        connection.checkOpen();
        // No client info properties are published. The empty result still carries the four JDBC
        // column names, so callers can look them up by name.
        return impl.emptyResult("NAME", "MAX_LEN", "DEFAULT_VALUE", "DESCRIPTION");
    }

    @Override
    public java.sql.ResultSet getFunctions(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getFunctions(a0, a1, a2);
    }

    @Override
    public java.sql.ResultSet getFunctionColumns(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) throws java.sql.SQLException {
        connection.checkOpen();
        return impl.getFunctionColumns(a0, a1, a2, a3);
    }

    @Override
    public java.sql.ResultSet getPseudoColumns(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) throws java.sql.SQLException {
        connection.checkOpen();
        // No pseudo columns are reported; the empty result still has all twelve JDBC column names
        // in the standard order.
        return impl.emptyResult("TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "COLUMN_SIZE", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "COLUMN_USAGE", "REMARKS", "CHAR_OCTET_LENGTH", "IS_NULLABLE");
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
        return false;
    }

    @Override
    public long getMaxLogicalLobSize() throws java.sql.SQLException {
        // 0 means the largest LOB size is not known.
        return 0;
    }

    @Override
    public boolean supportsRefCursors() throws java.sql.SQLException {
        // Neither REF CURSOR results nor sharding keys are supported.
        return false;
    }

    @Override
    public boolean supportsSharding() throws java.sql.SQLException {
        return false;
    }

}
