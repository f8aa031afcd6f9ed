/*
 * Runs SQL through DriverManager against one StandIn server that serves the whole class. A fresh
 * connection with test procedures enabled is opened before each test and closed after it. Results
 * are collected by rows, which copies each row into a list of column objects so that whole result
 * sets can be compared with assertEquals. The first test covers expressions, joins and WHERE
 * handling; the second calls reports and test procedures, partly through a second connection with
 * its own map file and report parameters turned on.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.jdbc.sforce.SForceDriver;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The engine's paths to the adapter, through DriverManager against the Salesforce stand-in:
 * columns read by expressions, joins over relationships (IN-list join, WHERE terms pushed to both
 * ranges, RIGHT JOIN), a WHERE kept when the whole query is not pushed, and reports and test
 * procedures called as procedures.
 */
class AdapterPathsTest
{
    /**
     * One server for every test in the class, started before any connection is opened.
     */
    private static sforcestub.StandIn standIn;

    /**
     * The static temporary directory is shared by the class, so every per-test connection reuses
     * the file named map, while the second connection in the procedure test uses the file named
     * typed.
     */
    @TempDir
    static Path maps;

    private Connection connection;

    @BeforeAll
    static void start() throws Exception
    {
        standIn = sforcestub.StandIn.start(0);
    }

    @AfterAll
    static void stop()
    {
        standIn.stop();
    }

    /**
     * The map name selects a file in the shared directory, and options are appended as they are,
     * so they must begin with a semicolon.
     */
    private static Connection connect(String map, String options) throws SQLException
    {
        return DriverManager.getConnection(new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
                + ";EncryptionMethod=NoEncryption;User=user@example.com;Password=password;SecurityToken=TOKEN"
                + ";SchemaMap=" + maps.resolve(map) + options));
    }

    @BeforeEach
    void connect() throws SQLException
    {
        connection = connect("map", ";EnableTestProcs=true");
    }

    @AfterEach
    void close() throws SQLException
    {
        connection.close();
    }

    private List<List<Object>> rows(ResultSet rs) throws SQLException
    {
        List<List<Object>> list = new ArrayList<List<Object>>();
        while (rs.next()) {
            List<Object> row = new ArrayList<Object>();
            // getObject keeps the driver's Java classes, so expected values must use the same
            // classes; for example Integer 91 is not equal to Long 91 in a list comparison.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                row.add(rs.getObject(i));
            }
            list.add(row);
        }
        // The result set is closed before returning, so callers cannot read from it afterwards.
        rs.close();
        return list;
    }

    private List<List<Object>> query(String sql) throws SQLException
    {
        return rows(connection.createStatement().executeQuery(sql));
    }

    @Test
    void selectsKeepTheirColumnsAndWhereTerms() throws SQLException
    {
        // The added 1 is computed on each value read, and ORDER BY 2 sorts on that computed
        // column.
        assertEquals(Arrays.asList(Arrays.asList("Globex", 91), Arrays.asList("Acme", 251)),
                query("SELECT Name, NumberOfEmployees + 1 FROM Account WHERE Name IN ('Acme', 'Globex') ORDER BY 2"));
        assertEquals(Arrays.asList(Arrays.asList("Acme", "Turing")),
                query("SELECT a.Name, c.LastName FROM Account a JOIN Contact c ON c.AccountId = a.Id"
                        + " WHERE a.Name IN ('Acme', 'Globex') AND c.LastName = 'Turing'"));
        // The inner join over the relationship yields one row for each of the two matching
        // opportunities.
        assertEquals(2, query("SELECT a.Name, o.Name FROM Opportunity o JOIN Account a ON o.AccountId = a.Id").size());
        // The right join keeps accounts that have no matching opportunity, so all three account
        // names appear.
        assertEquals(Arrays.asList(Arrays.asList("Acme"), Arrays.asList("Globex"), Arrays.asList("Initech")),
                query("SELECT a.Name FROM Opportunity o RIGHT JOIN Account a ON o.AccountId = a.Id ORDER BY a.Name"));
        // AND binds tighter than OR, so the last term alone can admit a row, and the null test on
        // the opportunity side must be applied after the join, where unmatched accounts have a
        // null name.
        assertEquals(Arrays.asList(Arrays.asList("Globex")), query("SELECT a.Name FROM Opportunity o RIGHT JOIN Account a"
                + " ON o.AccountId = a.Id WHERE o.Name IS NULL AND a.Name <> 'Initech' OR a.Name = 'Globex'"));
        // A condition on the optional side drops the unmatched rows, which leaves one.
        assertEquals(1, query("SELECT a.Name FROM Opportunity o RIGHT JOIN Account a ON o.AccountId = a.Id"
                + " WHERE o.Name = 'Acme renewal'").size());
        // The count is read through Number because the test does not fix its Java class.
        assertEquals(1, ((Number) query("SELECT COUNT(*) FROM Account WHERE Name = 'Acme'").get(0).get(0)).intValue());
    }

    @Test
    void reportsAndTestProceduresRunAsProcedures() throws SQLException
    {
        // The escape syntax reaches a report as a procedure, and this one returns two rows.
        assertEquals(2, rows(connection.prepareCall("{call SALES_REPORTS_OPEN_OPPORTUNITIES()}").executeQuery()).size());
        ResultSet ddl = connection.prepareCall("{call GETALLTABLEANSIDDL()}").executeQuery();
        assertEquals(Types.VARCHAR, ddl.getMetaData().getColumnType(1));

        // The second connection uses its own map file with report parameters enabled, and under
        // these options the fifth report column comes back as a java.sql.Date.
        try (Connection typed = connect("typed", ";EnableReportParameters=true;EnableTestProcs=true")) {
            CallableStatement call = typed.prepareCall("{call SALES_REPORTS_OPEN_OPPORTUNITIES()}");
            assertEquals(java.sql.Date.valueOf("2026-03-31"), rows(call.executeQuery()).get(0).get(4));
            // the report form's parameters: filter field, operator, value; NULL keeps the form's value
            List<List<Object>> energy = rows(typed.prepareCall(
                    "{call SALES_REPORTS_ACCOUNTS_BY_INDUSTRY(NULL, NULL, 'Energy')}").executeQuery());
            assertEquals(Arrays.asList("Globex", "Energy"), energy.get(0).subList(0, 2));
            assertEquals(1, energy.size());
            // A single argument fills the first parameter, the filter field, and a value that is
            // not one of its choices fails with a message naming that parameter.
            SQLException notAChoice = assertThrows(SQLException.class, () -> typed.prepareCall(
                    "{call SALES_REPORTS_ACCOUNTS_BY_INDUSTRY('Technology')}").executeQuery());
            assertTrue(notAChoice.getMessage().contains("FILTER_FIELD_1"));
            // a test procedure without parameters, and one reading a table made on this connection
            typed.createStatement().execute("CREATE TABLE Gizmo (Label VARCHAR(20))");
            // After the table is created on this connection, the DDL procedure returns one row
            // here.
            assertEquals(1, rows(typed.prepareCall("{call GETALLTABLEANSIDDL()}").executeQuery()).size());
            // The created table is addressed as GIZMO__C, and its count comes back as the string
            // 0, not as a number.
            assertEquals("0", rows(typed.prepareCall("{call GETROWCOUNT('GIZMO__C')}").executeQuery()).get(0).get(0));
        }
    }
}
