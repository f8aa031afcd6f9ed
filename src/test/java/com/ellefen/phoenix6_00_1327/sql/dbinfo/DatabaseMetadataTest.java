/*
 * Drives DatabaseMetaData calls through a JDBC connection from SForceDriver to a StandIn login
 * host, and checks that tables, columns, keys, types, privileges and functions match the org's
 * schema. Each test starts its own StandIn on port 0, builds the URL from the port it reports and
 * the StandIn default credentials, and stops it in a finally block. The SchemaMap option points
 * into the JUnit temporary directory. The first test also checks that the map path plus ".config"
 * exists once the connection has closed. The helpers column and count drain a result set into a
 * list of strings or a single integer, and close it.
 */
package com.ellefen.phoenix6_00_1327.sql.dbinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * Job 4: DatabaseMetaData over the engine's system tables, filled from the org's schema map, and
 * the schema map file written.
 */
class DatabaseMetadataTest {

    /**
     * JUnit gives each test method a fresh directory, so the schema map files of different tests
     * never collide.
     */
    @TempDir
    Path dir;

    @Test
    void metadataCallsListTheOrgsObjects() throws Exception {
        // The port in use is read back with getPort, so the URL never hardcodes one.
        StandIn standIn = StandIn.start(0);
        try {
            Path map = dir.resolve("map");
            // urlFor builds a JDBC URL from the semicolon-separated options; the SchemaMap value
            // is the path whose ".config" file is checked at the end.
            String url = new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
                    + ";EncryptionMethod=NoEncryption;User=" + StandIn.DEFAULT_USER + ";Password="
                    + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + map);
            try (Connection c = DriverManager.getConnection(url)) {
                DatabaseMetaData md = c.getMetaData();

                // Names come back upper-case, and other tables may be listed too, so the test uses
                // contains rather than equality.
                List<String> tables = column(md.getTables(null, null, "%", new String[] {"TABLE"}), "TABLE_NAME");
                assertTrue(tables.contains("ACCOUNT") && tables.contains("CONTACT"), tables.toString());

                String schema;
                // A null types filter accepts any table type; the schema is read from this row and
                // reused below rather than assumed.
                try (ResultSet rs = md.getTables(null, null, "ACCOUNT", null)) {
                    assertTrue(rs.next());
                    schema = rs.getString("TABLE_SCHEM");
                    assertEquals("TABLE", rs.getString("TABLE_TYPE"));
                }
                assertTrue(column(md.getSchemas(), "TABLE_SCHEM").contains(schema));

                // NAME is expected as VARCHAR of size 255.
                try (ResultSet rs = md.getColumns(null, schema, "ACCOUNT", "NAME")) {
                    assertTrue(rs.next());
                    assertEquals(Types.VARCHAR, rs.getInt("DATA_TYPE"));
                    assertEquals(255, rs.getInt("COLUMN_SIZE"));
                }

                // ACCOUNT's primary key is exactly one column, ID.
                assertEquals(List.of("ID"), column(md.getPrimaryKeys(null, schema, "ACCOUNT"), "COLUMN_NAME"));

                // Each imported key is folded to PKTABLE.PKCOLUMN<-FKCOLUMN, so CONTACT's
                // reference to ACCOUNT reads ACCOUNT.ID<-ACCOUNTID.
                try (ResultSet rs = md.getImportedKeys(null, schema, "CONTACT")) {
                    List<String> refs = new ArrayList<>();
                    while (rs.next()) {
                        refs.add(rs.getString("PKTABLE_NAME") + "." + rs.getString("PKCOLUMN_NAME") + "<-"
                                + rs.getString("FKCOLUMN_NAME"));
                    }
                    assertTrue(refs.contains("ACCOUNT.ID<-ACCOUNTID"), refs.toString());
                }

                // column reads DATA_TYPE through getString, so the VARCHAR code is compared as its
                // decimal text.
                assertTrue(column(md.getTypeInfo(), "DATA_TYPE").contains(String.valueOf(Types.VARCHAR)));
                // Exactly one type-info row may carry the INTEGER code, and it must be INT and
                // signed.
                try (ResultSet rs = md.getTypeInfo()) {
                    List<String> ints = new ArrayList<>();
                    while (rs.next()) {
                        if (rs.getInt("DATA_TYPE") == Types.INTEGER) {
                            ints.add(rs.getString("TYPE_NAME") + " unsigned=" + rs.getBoolean("UNSIGNED_ATTRIBUTE"));
                        }
                    }
                    assertEquals(List.of("INT unsigned=false"), ints);
                }

                // each execution of a statement reads the system table afresh
                try (PreparedStatement ps = c.prepareStatement(
                        "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_COLUMNS WHERE TABLE_NAME = ?")) {
                    // ACCOUNT is counted first and compared last, after the same statement has
                    // counted CONTACT, so a reused first result would fail one of the two checks.
                    ps.setString(1, "ACCOUNT");
                    int account = count(ps);
                    ps.setString(1, "CONTACT");
                    assertEquals(column(md.getColumns(null, schema, "CONTACT", "%"), "COLUMN_NAME").size(), count(ps));
                    assertEquals(column(md.getColumns(null, schema, "ACCOUNT", "%"), "COLUMN_NAME").size(), account);
                }
            }
            // This runs after the try block has closed the connection; the expected name is the
            // SchemaMap value with ".config" appended.
            assertTrue(Files.exists(Path.of(map + ".config")), "the schema map file is written");
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the StandIn running.
            standIn.stop();
        }
    }

    /**
     * The catalog calls whose system tables the engine lacked, and the size of date-times.
     */
    @Test
    void versionColumnsPrivilegesFunctionsAndDateTimeSizes() throws Exception {
        StandIn standIn = StandIn.start(0);
        try {
            String url = new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
                    + ";EncryptionMethod=NoEncryption;User=" + StandIn.DEFAULT_USER + ";Password="
                    + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map"));
            try (Connection c = DriverManager.getConnection(url)) {
                DatabaseMetaData md = c.getMetaData();
                // A null schema pattern matches any schema. Size 19 is the length of a yyyy-MM-dd
                // HH:mm:ss text with no fraction: 10 + 1 + 8.
                try (ResultSet rs = md.getColumns(null, null, "ACCOUNT", "CREATEDDATE")) {
                    assertTrue(rs.next());
                    assertEquals(Types.TIMESTAMP, rs.getInt("DATA_TYPE"));
                    assertEquals(19, rs.getInt("COLUMN_SIZE"));
                }
                // There is exactly one version column, a real column and not a pseudo one; the
                // second next() must return false.
                try (ResultSet rs = md.getVersionColumns(null, null, "ACCOUNT")) {
                    assertTrue(rs.next());
                    assertEquals("LASTMODIFIEDDATE", rs.getString("COLUMN_NAME"));
                    assertEquals(19, rs.getInt("COLUMN_SIZE"));
                    assertEquals(DatabaseMetaData.versionColumnNotPseudo, rs.getInt("PSEUDO_COLUMN"));
                    assertTrue(!rs.next());
                }
                // All four table privileges must be present; extra ones are allowed.
                assertTrue(column(md.getTablePrivileges(null, null, "ACCOUNT"), "PRIVILEGE")
                        .containsAll(List.of("SELECT", "INSERT", "UPDATE", "DELETE")));
                // the id is read only
                assertEquals(List.of("SELECT"), column(md.getColumnPrivileges(null, null, "ACCOUNT", "ID"), "PRIVILEGE"));

                // One getFunctions listing holds both ABS and SALES_REPORTS_OPEN_OPPORTUNITIES.
                List<String> functions = column(md.getFunctions(null, null, "%"), "FUNCTION_NAME");
                assertTrue(functions.contains("ABS") && functions.contains("SALES_REPORTS_OPEN_OPPORTUNITIES"),
                        functions.toString());
                // These four calls must succeed and return no rows.
                assertEquals(List.of(), column(md.getUDTs(null, null, "%", null), "TYPE_NAME"));
                assertEquals(List.of(), column(md.getSuperTypes(null, null, "%"), "TYPE_NAME"));
                assertEquals(List.of(), column(md.getSuperTables(null, null, "%"), "TABLE_NAME"));
                assertEquals(List.of(), column(md.getAttributes(null, null, "%", "%"), "ATTR_NAME"));
            }
        } finally {
            standIn.stop();
        }
    }

    /**
     * Without integration names a column takes its field's label.
     */
    @Test
    void columnsTakeLabelsWithoutIntegrationNames() throws Exception {
        StandIn standIn = StandIn.start(0);
        try {
            // With UseIntegrationNames=false the phone column appears as ACCOUNTPHONE, and PHONE
            // must be absent.
            String url = new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
                    + ";EncryptionMethod=NoEncryption;User=" + StandIn.DEFAULT_USER + ";Password="
                    + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map")
                    + ";ConfigOptions=(UseIntegrationNames=false)");
            try (Connection c = DriverManager.getConnection(url)) {
                List<String> columns = column(c.getMetaData().getColumns(null, null, "ACCOUNT", "%"), "COLUMN_NAME");
                assertTrue(columns.contains("ACCOUNTPHONE") && !columns.contains("PHONE"), columns.toString());
            }
        } finally {
            standIn.stop();
        }
    }

    /**
     * Connections opened at once map a currency field each by its own CurrencyDescribeType.
     */
    @Test
    void connectionsOpenedAtOnceKeepTheirOwnCurrencyMapping() throws Exception {
        StandIn standIn = StandIn.start(0);
        // Two threads let both connections open at the same time, so one connection's currency
        // setting cannot leak into the other.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            String url = new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
                    + ";EncryptionMethod=NoEncryption;User=" + StandIn.DEFAULT_USER + ";Password="
                    + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map"));
            // Appending "Double" or "Decimal" also changes the SchemaMap path, so each connection
            // gets its own map file. Only the first sets CurrencyDescribeType; invokeAll returns
            // futures in list order.
            List<Future<Integer>> types = pool.invokeAll(List.<Callable<Integer>>of(
                    () -> currencyType(url + "Double;ConfigOptions=(CurrencyDescribeType=Double)"),
                    () -> currencyType(url + "Decimal")));
            assertEquals(Types.DOUBLE, types.get(0).get());
            assertEquals(Types.DECIMAL, types.get(1).get());
        } finally {
            // shutdown lets finished workers end; it runs even when an assertion fails.
            pool.shutdown();
            standIn.stop();
        }
    }

    /**
     * Opens its own connection, returns the DATA_TYPE of ACCOUNT.ANNUALREVENUE, and closes the
     * result set and connection in reverse order.
     */
    private static int currencyType(String url) throws Exception {
        try (Connection c = DriverManager.getConnection(url);
             ResultSet rs = c.getMetaData().getColumns(null, null, "ACCOUNT", "ANNUALREVENUE")) {
            assertTrue(rs.next());
            return rs.getInt("DATA_TYPE");
        }
    }

    /**
     * Runs the statement once and returns column 1 of the first row; fails if there is no row.
     */
    private static int count(PreparedStatement ps) throws Exception {
        try (ResultSet rs = ps.executeQuery()) {
            assertTrue(rs.next());
            return rs.getInt(1);
        }
    }

    /**
     * Collects the named column of every row as text. try (rs) closes the set even if a call
     * throws, so callers can pass metadata calls inline.
     */
    private static List<String> column(ResultSet rs, String name) throws Exception {
        List<String> values = new ArrayList<>();
        try (rs) {
            while (rs.next()) {
                values.add(rs.getString(name));
            }
        }
        return values;
    }
}
