/*
 * Drives the driver's bulk extension and its bulk thresholds against a StandIn server that each
 * test starts and stops in a finally block. Every test connects through connect, which builds the
 * URL from the server's port, its default credentials and a schema map file in the JUnit temporary
 * directory, then appends options of its own. The tests check the row counts that export and load
 * return, the file line numbers in getErrorRows, and the server's bulkJobCount, which shows
 * whether the work went through Bulk API jobs.
 */
package com.ellefen.jdbc.base6_00_000632;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.extensions.DDBulkLoad;
import com.ellefen.jdbc.extensions.DDBulkLoadFactory;
import com.ellefen.jdbc.sforce.SForceDriver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * Job 6: the DDBulkLoad extension exports a table to CSV and loads CSV rows into it (a row the
 * server rejects is listed, a closed connection is refused); over the thresholds a batch INSERT
 * and a SELECT go through Bulk API jobs.
 */
class BulkLoadJobTest {

    /**
     * JUnit fills this with a temporary directory that holds both the CSV files and the schema map
     * file.
     */
    @TempDir
    Path dir;

    @Test
    void exportThenLoad() throws Exception {
        // Port 0 is passed to start; the port actually used is read back through getPort in
        // connect.
        StandIn standIn = StandIn.start(0);
        Connection c = null;
        try {
            c = connect(standIn, "");
            DDBulkLoad bulk = DDBulkLoadFactory.getInstance(c);
            bulk.setTableName("ACCOUNT");
            Path out = dir.resolve("account.csv");
            long exported = bulk.export(out.toString());
            List<String> lines = Files.readAllLines(out);
            assertEquals(exported, lines.size());
            // Acme must appear with a field on each side, so it is neither the first nor the last
            // field of its line.
            assertTrue(lines.stream().anyMatch(l -> l.contains(",Acme,")), lines.toString());

            // Fields follow the columns an insert writes (OwnerId, Name, then ten more); the second
            // row has no Name, which the server rejects.
            Path in = dir.resolve("load.csv");
            // Ten commas add ten empty fields, so each data row has twelve fields: an empty
            // OwnerId, the Name, then ten empties.
            String rest = ",".repeat(10);
            // The quoted Name keeps its embedded comma inside one field. The file's lines are:
            // header (1), Bulk, One (2), no Name (3), Bulk Two (4).
            Files.writeString(in, "OwnerId,Name\n,\"Bulk, One\"" + rest + "\n,," + rest + "\n,Bulk Two" + rest + "\n");
            DDBulkLoad load = DDBulkLoadFactory.getInstance(c);
            load.setTableName("ACCOUNT");
            // Start position 2 skips the header line, yet the error rows below are still counted
            // from the file's first line.
            load.setStartPosition(2);
            // Two of the three data rows are accepted; only the nameless one is not.
            assertEquals(2, load.load(in.toString()));
            // the rejected row is the file's third line
            assertEquals(List.of(3L), load.getErrorRows());
            // All three rows went to the server in a single Bulk API job.
            assertEquals(1, standIn.bulkJobCount());
            // An ordinary SQL count confirms that both accepted rows are stored under their Bulk
            // names.
            try (ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM Account WHERE Name LIKE 'Bulk%'")) {
                assertTrue(rs.next());
                assertEquals(2, rs.getInt(1));
            }
        } finally {
            if (c != null) {
                c.close();
            }
            standIn.stop();
        }
        // c is reassigned after its declaration, so the lambda cannot capture it; this effectively
        // final copy can be captured.
        Connection closed = c;
        // Once the connection is closed, getInstance must refuse it with an SQLException whose
        // message mentions closed.
        SQLException e = org.junit.jupiter.api.Assertions.assertThrows(SQLException.class, () -> DDBulkLoadFactory.getInstance(closed));
        assertTrue(e.getMessage().contains("closed"), e.getMessage());
    }

    @Test
    void rejectedRowAfterAFailedConversionKeepsItsLine() throws Exception {
        StandIn standIn = StandIn.start(0);
        try (Connection c = connect(standIn, "")) {
            // The second line's NumberOfEmployees (the seventh field) is no number, so that row is
            // not sent; the third line has no Name, which the server rejects.
            Path in = dir.resolve("load.csv");
            Files.writeString(in, "OwnerId,Name\n,Bulk Bad,,,,,many" + ",".repeat(5) + "\n,," + ",".repeat(10)
                    + "\n,Bulk Two" + ",".repeat(10) + "\n");
            DDBulkLoad load = DDBulkLoadFactory.getInstance(c);
            load.setTableName("ACCOUNT");
            load.setStartPosition(2);
            assertEquals(1, load.load(in.toString()));
            assertEquals(List.of(2L, 3L), load.getErrorRows());
        } finally {
            standIn.stop();
        }
    }

    @Test
    void batchInsertAndSelectOverThresholds() throws Exception {
        StandIn standIn = StandIn.start(0);
        // Three inserted rows and a three-row select are both over the threshold of 2;
        // EnableBulkLoad turns on the path for batch inserts.
        try (Connection c = connect(standIn, ";BulkLoadThreshold=2;BulkFetchThreshold=2;EnableBulkLoad=true")) {
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO Account (Name, Phone) VALUES (?, ?)")) {
                for (int i = 0; i < 3; i++) {
                    ps.setString(1, "Batch " + i);
                    ps.setString(2, "555-000" + i);
                    ps.addBatch();
                }
                // executeBatch reports one update count for each added row.
                assertEquals(3, ps.executeBatch().length);
            }
            // The three batched inserts went out as one job.
            assertEquals(1, standIn.bulkJobCount());
            try (ResultSet rs = c.createStatement().executeQuery(
                    "SELECT Name, Phone FROM Account WHERE Name LIKE 'Batch%' ORDER BY Name")) {
                for (int i = 0; i < 3; i++) {
                    assertTrue(rs.next());
                    assertEquals("Batch " + i, rs.getString(1));
                    assertEquals("555-000" + i, rs.getString(2));
                }
                assertFalse(rs.next());
            }
            // The select adds a second job, which takes the count from one to two.
            assertEquals(2, standIn.bulkJobCount());
        } finally {
            standIn.stop();
        }
    }

    @Test
    void bulkSelectWithOffsetSkipsTheFirstRows() throws Exception {
        StandIn standIn = StandIn.start(0);
        try (Connection c = connect(standIn, ";BulkFetchThreshold=2");
             ResultSet rs = c.createStatement().executeQuery("SELECT Name FROM Account ORDER BY Name LIMIT 2 OFFSET 1")) {
            assertTrue(rs.next());
            assertEquals("Globex", rs.getString(1));
            assertTrue(rs.next());
            assertEquals("Initech", rs.getString(1));
            assertFalse(rs.next());
            assertEquals(1, standIn.bulkJobCount());
        } finally {
            standIn.stop();
        }
    }

    /**
     * more is appended as it stands, so it must be empty or begin with a semicolon.
     */
    private Connection connect(StandIn standIn, String more) throws SQLException {
        return DriverManager.getConnection(new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort()
                + ";EncryptionMethod=NoEncryption;User=" + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD
                + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map") + more));
    }
}
