/*
 * Runs SELECT statements through JDBC against a StandIn server and checks the values, order and
 * result metadata that come back. Before each test the server is started with port 0, and its
 * actual port is read back through getPort. The connection options point the schema map into a
 * per-test temporary directory and set WSFetchSize to 2. column() also sets a statement fetch size
 * of 2, so the three accounts span more than one fetch. close shuts the connection before stopping
 * the server.
 */
package com.ellefen.phoenix6_00_1327.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * SELECT through JDBC against the stand-in: WHERE, ORDER BY and LIMIT pushed into SOQL, aggregates,
 * IN lists, results over several fetches, and the values the engine hands the adapter.
 */
class SelectJobTest
{
    @TempDir
    Path dir;

    private StandIn standIn;
    private Connection connection;

    @BeforeEach
    void connect() throws Exception
    {
        standIn = StandIn.start(0);
        // two records a SOAP batch and two rows a fetch, so the three accounts take several of each
        String options = "LoginHost=localhost:" + standIn.getPort() + ";EncryptionMethod=NoEncryption"
            + ";User=" + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD
            + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map") + ";WSFetchSize=2";
        connection = DriverManager.getConnection(new SForceDriver().urlFor(options));
    }

    @AfterEach
    void close() throws Exception
    {
        connection.close();
        standIn.stop();
    }

    private List<Object> column(String sql) throws SQLException
    {
        List<Object> values = new ArrayList<>();
        try (Statement s = connection.createStatement())
        {
            s.setFetchSize(2);
            try (ResultSet rs = s.executeQuery(sql))
            {
                // Decimals go through stripTrailingZeros so that scale does not affect
                // BigDecimal.equals; for example, 1500000.00 becomes 1.5E+6. Other values are
                // compared as returned.
                while (rs.next())
                    values.add(rs.getObject(1) instanceof BigDecimal ? rs.getBigDecimal(1).stripTrailingZeros()
                        : rs.getObject(1));
            }
        }
        return values;
    }

    @Test
    void selectFiltersSortsLimitsAndAggregatesOverSeveralFetches() throws SQLException
    {
        // Three rows with a fetch size of two need a second fetch, so this checks that rows from
        // the later fetch keep their sorted place.
        assertEquals(List.of("Initech", "Globex", "Acme"), column("SELECT Name FROM Account ORDER BY Name DESC"));
        assertEquals(List.of("Initech", "Acme"),
            column("SELECT Name FROM Account WHERE Industry = 'Technology' ORDER BY Name DESC"));
        // LIMIT 2 applies after the descending sort and drops Acme.
        assertEquals(List.of("Initech", "Globex"),
            column("SELECT Name FROM Account WHERE Name IN ('Acme', 'Globex', 'Initech') ORDER BY Name DESC LIMIT 2"));
        assertEquals(List.of(new BigDecimal("1.5E+6")), column("SELECT MAX(AnnualRevenue) FROM Account"));
        assertEquals(List.of(new BigDecimal("8.2E+5")),
            column("SELECT SUM(AnnualRevenue) FROM Account WHERE Industry = 'Energy'"));
        // Only the Technology group passes the HAVING condition on its smallest AnnualRevenue.
        assertEquals(List.of("Technology"), column(
            "SELECT Industry FROM Account GROUP BY Industry HAVING MIN(AnnualRevenue) > 1000000 ORDER BY Industry"));
    }

    @Test
    void valuesReachTheAdapterAsTheColumnTypeAndExpressionsReadTheirColumns() throws SQLException
    {
        assertEquals(List.of("Acme", "Globex"), column("SELECT Name FROM Account WHERE AnnualRevenue > 10 ORDER BY Name"));
        // The date is written as a string literal and compared against the Birthdate column.
        assertEquals(List.of("Lovelace"), column("SELECT LastName FROM Contact WHERE Birthdate > '1984-01-01'"));
        // CASE is evaluated for each row. Ordering by Name makes Acme big, and Globex and Initech
        // small.
        assertEquals(List.of("big", "small", "small"),
            column("SELECT CASE WHEN AnnualRevenue > 1000000 THEN 'big' ELSE 'small' END FROM Account ORDER BY Name"));
        assertEquals(List.of("Acme!"), column("SELECT Name || '!' FROM Account WHERE Name = 'Acme'"));
        // a built-in function through the escape, over a decimal compared with an integer column
        assertEquals(List.of("ACM", "GLO"),
            column("SELECT {fn ucase({fn left(Name, 3)})} FROM Account WHERE NumberOfEmployees > 89.5 ORDER BY Name"));
        // CAST to TIME comes back as a java.sql.Time and is compared by value.
        assertEquals(List.of(java.sql.Time.valueOf("10:11:12")), column("SELECT CAST('10:11:12' AS TIME) FROM Account WHERE Name = 'Acme'"));
    }

    @Test
    void unnamedColumnsPastTheThirtySecondKeepTheirAutoNames() throws SQLException
    {
        // Name plus 33 unnamed concatenations makes 34 columns. The labels at positions 32 and 33
        // are checked, so the auto-numbering runs past 32.
        StringBuilder sql = new StringBuilder("SELECT Name");
        for (int i = 0; i < 33; i++)
            sql.append(", Name || '!'");
        try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery(sql + " FROM Account"))
        {
            assertEquals("C32", rs.getMetaData().getColumnLabel(32));
            assertEquals("C33", rs.getMetaData().getColumnLabel(33));
        }
    }

    @Test
    void resultColumnsDescribeTheirTableColumnsAndTimestampsReadWithTheirTime() throws SQLException
    {
        try (Statement s = connection.createStatement();
             ResultSet rs = s.executeQuery("SELECT a.Name, a.AnnualRevenue, c.LastName, a.CreatedDate"
                 + " FROM Account a LEFT JOIN Contact c ON c.AccountId = a.Id"))
        {
            ResultSetMetaData m = rs.getMetaData();
            // Precision, scale and display size come from the table column behind each result
            // column: 255 for Name, 18 and 2 for AnnualRevenue, and 80 for LastName.
            assertEquals(255, m.getPrecision(1));
            assertEquals(18, m.getPrecision(2));
            assertEquals(2, m.getScale(2));
            assertEquals(80, m.getColumnDisplaySize(3));
            assertEquals(ResultSetMetaData.columnNoNulls, m.isNullable(1));
            // a required field of the outer-joined range is null where no row joins
            assertEquals(ResultSetMetaData.columnNullable, m.isNullable(3));
            assertTrue(rs.next());
            // getString on the timestamp column gives the same text as Timestamp.toString, time of
            // day included.
            assertEquals(rs.getTimestamp(4).toString(), rs.getString(4));
        }
    }

    @Test
    void offsetPastTheFirstBatchSkipsTheRightRows() throws SQLException
    {
        try (Statement s = connection.createStatement())
        {
            // Zeta becomes a fourth account that sorts after Acme, Globex and Initech. OFFSET 3
            // therefore skips a full two-row fetch and one more row.
            s.executeUpdate("INSERT INTO Account (Name) VALUES ('Zeta')");
        }
        assertEquals(List.of("Zeta"), column("SELECT Name FROM Account ORDER BY Name LIMIT 1 OFFSET 3"));
    }
}
