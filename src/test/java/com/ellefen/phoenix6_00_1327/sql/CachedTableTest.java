/*
 * Tests cached tables through the driver against a StandIn server started fresh for each test.
 * Each connection gets its own map file in the test's temporary directory, so caches built on one
 * connection are not seen by the connection named server, which changes rows directly. The helpers
 * column and update each run one statement and close it; column returns the first column of every
 * row as a string.
 */
package com.ellefen.phoenix6_00_1327.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ellefen.jdbc.sforce.SForceDriver;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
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
 * Cached tables through JDBC against the stand-in: queries read the kept rows, REFRESH CACHE reads
 * them again, and DeletedRowsBehavior decides whether rows deleted on the server stay.
 */
class CachedTableTest
{
    @TempDir
    Path dir;

    /**
     * A new server for each test, so rows deleted in one test are present again in the next.
     */
    private StandIn standIn;

    @BeforeEach
    void start() throws Exception
    {
        standIn = StandIn.start(0);
    }

    @AfterEach
    void stop()
    {
        standIn.stop();
    }

    /**
     * The map name selects a file in the test's directory, so connections with different names
     * keep separate caches.
     */
    private Connection connect(String map, String options) throws SQLException
    {
        return DriverManager.getConnection(new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
            + ";EncryptionMethod=NoEncryption;User=" + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD
            + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve(map) + options));
    }

    private static List<String> column(Connection connection, String sql) throws SQLException
    {
        List<String> values = new ArrayList<>();
        try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery(sql))
        {
            while (rs.next())
                values.add(rs.getString(1));
        }
        return values;
    }

    private static int update(Connection connection, String sql) throws SQLException
    {
        try (Statement s = connection.createStatement())
        {
            return s.executeUpdate(sql);
        }
    }

    @Test
    void cachedRowsStayUntilRefreshAndDeletedRowsFollowTheSetting() throws SQLException
    {
        try (Connection cached = connect("cached", ""); Connection included = connect("included",
            ";DeletedRowsBehavior=Include"); Connection server = connect("server", ""))
        {
            // With a sixty-minute interval the cached rows are not read again during the test, so
            // the later delete stays unseen until an explicit refresh.
            update(cached, "CREATE CACHE ON Account REFRESH_INTERVAL 60 M");
            // No interval is given here, and this connection was opened with
            // DeletedRowsBehavior=Include.
            update(included, "CREATE CACHE ON Account");
            assertEquals(1, update(server, "DELETE FROM Account WHERE Name = 'Globex'"));

            List<String> all = List.of("Acme", "Globex", "Initech");
            // The cache still holds the row deleted on the server.
            assertEquals(all, column(cached, "SELECT Name FROM Account ORDER BY Name"));
            update(cached, "REFRESH CACHE ON Account");
            update(included, "REFRESH CACHE ON Account");
            // After the refresh, the connection with default settings no longer has the deleted
            // row.
            assertEquals(List.of("Acme", "Initech"), column(cached, "SELECT Name FROM Account ORDER BY Name"));
            // The filter and the descending order run over the refreshed cached rows.
            assertEquals(List.of("Initech", "Acme"),
                column(cached, "SELECT Name FROM Account WHERE Industry = 'Technology' ORDER BY Name DESC"));
            // With Include, the refreshed cache keeps the row that was deleted on the server.
            assertEquals(all, column(included, "SELECT Name FROM Account ORDER BY Name"));

            // a refresh of a table without a cache sets one up with the default settings
            update(cached, "REFRESH CACHE ON Contact");
            update(server, "DELETE FROM Contact WHERE LastName = 'Hopper'");
            // This delete came after the refresh created the Contact cache, so the cached rows
            // still include it.
            assertEquals(List.of("Hopper", "Lovelace", "Turing"), column(cached, "SELECT LastName FROM Contact ORDER BY 1"));
            update(cached, "DROP CACHE ON Contact");
            // Once the cache is dropped the query goes to the server, where the row is gone.
            assertEquals(List.of("Lovelace", "Turing"), column(cached, "SELECT LastName FROM Contact ORDER BY 1"));
        }
    }
    @Test
    void aThirtyDayIntervalKeepsTheCachedRows() throws SQLException
    {
        try (Connection cached = connect("month", ""); Connection server = connect("server", ""))
        {
            // 43200 minutes is 30 days (43200 / 60 / 24), and with so long an interval the query
            // reads the cache instead of the server.
            update(cached, "CREATE CACHE ON Account REFRESH_INTERVAL 43200 M");
            assertEquals(1, update(server, "DELETE FROM Account WHERE Name = 'Globex'"));
            assertEquals(List.of("Acme", "Globex", "Initech"), column(cached, "SELECT Name FROM Account ORDER BY Name"));
        }
    }

    @Test
    void filteredCachesKeepOnlyTheirRows() throws SQLException
    {
        try (Connection cached = connect("filtered", ""))
        {
            // A cache can be defined by a query, and only the rows that query selects are kept.
            update(cached, "CREATE CACHE ON SELECT * FROM Account WHERE Industry = 'Technology'");
            // A FILTER clause does the same for a table cache, here leaving out one contact.
            update(cached, "CREATE CACHE ON Contact FILTER (LastName <> 'Hopper') REFRESH_INTERVAL 60 M");
            assertEquals(List.of("Acme", "Initech"), column(cached, "SELECT Name FROM Account ORDER BY Name"));
            assertEquals(List.of("Lovelace", "Turing"), column(cached, "SELECT LastName FROM Contact ORDER BY 1"));
        }
    }

    @Test
    void writeThroughACachedTableRefreshesItOnNextUse() throws SQLException
    {
        // RefreshDirtyCache (short name rdc, on by default) decides whether a dirty cache is read
        // again before its interval has passed
        try (Connection cached = connect("dirty", ""); Connection kept = connect("kept", ";rdc=false");
            Connection server = connect("server", ""))
        {
            update(cached, "CREATE CACHE ON Account");
            update(kept, "CREATE CACHE ON Account");
            assertEquals(1, update(server, "DELETE FROM Account WHERE Name = 'Globex'"));
            // This connection writes through its own cached table, and the next read on it
            // refreshes the cache.
            assertEquals(1, update(cached, "UPDATE Account SET Name = 'Acme Corp' WHERE Name = 'Acme'"));
            assertEquals(1, update(kept, "UPDATE Account SET Industry = 'Banking' WHERE Name = 'Initech'"));
            // the implicit refresh reads the rows changed and deleted since the last one
            assertEquals(List.of("Acme Corp", "Initech"), column(cached, "SELECT Name FROM Account ORDER BY Name"));
            // With rdc=false the cache is not read again, so Initech still shows its old industry
            // even though the update reported one row.
            assertEquals(List.of("Technology", "Technology"),
                column(kept, "SELECT Industry FROM Account WHERE Name <> 'Globex' ORDER BY Name"));
        }
    }
}
