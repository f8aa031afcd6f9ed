/*
 * Sends INSERT, UPDATE, DELETE, UPSERT and table definition statements through JDBC to a StandIn
 * server, then reads the results back with SELECT. Each test gets a new server started with port 0
 * and a schema map under its own temporary directory. close shuts the connection before stopping
 * the server. column collects the first column as strings and update returns the update count,
 * each using a statement closed right away. Tables created by a test are then referred to by names
 * with a __C suffix.
 */
package com.ellefen.phoenix6_00_1327.sql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;

import java.nio.file.Path;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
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
 * SQL data change and table definition statements, sent through JDBC to the stand-in.
 */
class SqlStatementsTest
{
    @TempDir
    Path dir;

    private StandIn standIn;
    private Connection connection;

    @BeforeEach
    void connect() throws Exception
    {
        standIn = StandIn.start(0);
        String options = "LoginHost=localhost:" + standIn.getPort() + ";EncryptionMethod=NoEncryption"
            + ";User=" + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD
            + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map");
        connection = DriverManager.getConnection(new SForceDriver().urlFor(options));
    }

    @AfterEach
    void close() throws Exception
    {
        connection.close();
        standIn.stop();
    }

    private List<String> column(String sql) throws SQLException
    {
        List<String> values = new ArrayList<>();
        try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery(sql))
        {
            while (rs.next())
                values.add(rs.getString(1));
        }
        return values;
    }

    private int update(String sql) throws SQLException
    {
        try (Statement s = connection.createStatement())
        {
            return s.executeUpdate(sql);
        }
    }

    @Test
    void insertUpdateAndDeleteGoThroughTheAdapter() throws SQLException
    {
        try (PreparedStatement ps = connection.prepareStatement("INSERT INTO Account (Name, Industry) VALUES (?, ?)"))
        {
            // Both markers are counted in the parameter metadata before any value is bound.
            assertEquals(2, ps.getParameterMetaData().getParameterCount());
            ps.setString(1, "P1");
            ps.setString(2, "Retail");
            assertEquals(1, ps.executeUpdate());
            for (String name : new String[] { "P2", "P3" })
            {
                ps.setString(1, name);
                ps.setString(2, "Retail");
                ps.addBatch();
            }
            // Each batched row reports one changed row; P1 was inserted earlier on its own.
            assertArrayEquals(new int[] { 1, 1 }, ps.executeBatch());
        }
        try (PreparedStatement ps = connection.prepareStatement(
            "SELECT Name FROM Account WHERE Industry = ? ORDER BY Name DESC LIMIT ?"))
        {
            ps.setString(1, "Retail");
            // The LIMIT value is bound as the second parameter.
            ps.setInt(2, 2);
            try (ResultSet rs = ps.executeQuery())
            {
                List<String> names = new ArrayList<>();
                while (rs.next())
                    names.add(rs.getString(1));
                // P1, P2 and P3 are all Retail, and descending order with LIMIT 2 gives P3 and P2.
                assertEquals(List.of("P3", "P2"), names);
            }
        }
        // The alias a is accepted on the UPDATE target and in its WHERE.
        assertEquals(1, update("UPDATE Account a SET Industry = 'Food' WHERE a.Name = 'P1'"));
        assertEquals(List.of("Food"), column("SELECT Industry FROM Account WHERE Name = 'P1'"));
        // After P1 moved to Food, only P2 and P3 are still Retail, so two contacts are inserted.
        assertEquals(2, update("INSERT INTO Contact (LastName, AccountId) SELECT Name, Id FROM Account WHERE Industry = 'Retail'"));
        // P1, P2 and P3 are deleted, leaving only the three accounts the server starts with.
        assertEquals(3, update("DELETE FROM Account WHERE Industry IN ('Retail', 'Food')"));
        assertEquals(List.of("Acme", "Globex", "Initech"), column("SELECT Name FROM Account ORDER BY Name"));
        // An unknown table fails with -5501, the same code checked after DROP TABLE below.
        assertEquals(-5501, assertThrows(SQLException.class, () -> update("DELETE FROM NoSuchTable")).getErrorCode());
    }

    @Test
    void upsertMatchesOnTheExternalIdColumn() throws SQLException
    {
        // Part becomes PART__C with columns CODE__C and QTY__C, with Code declared EXT_ID; the
        // later statements use those names.
        update("CREATE TABLE Part (Code VARCHAR(20) EXT_ID, Qty INTEGER)");
        assertEquals(1, update("INSERT INTO PART__C (CODE__C, QTY__C) VALUES ('A', 1)"));
        try (PreparedStatement ps = connection.prepareStatement(
            "UPSERT INTO PART__C (QTY__C, CODE__C) VALUES (?, ?) KEY (CODE__C)"))
        {
            ps.setInt(1, 2);
            ps.setString(2, "A");
            // Code A exists, so its quantity becomes 2. B does not exist, so the second call
            // inserts it with 3. Each call counts one row.
            assertEquals(1, ps.executeUpdate());
            ps.setInt(1, 3);
            ps.setString(2, "B");
            assertEquals(1, ps.executeUpdate());
        }
        assertEquals(List.of("2", "3"), column("SELECT QTY__C FROM PART__C ORDER BY CODE__C"));
        // Keying on QTY__C, which was not declared EXT_ID, throws.
        assertThrows(SQLException.class, () -> update("UPSERT INTO PART__C (CODE__C, QTY__C) VALUES ('A', 4) KEY (QTY__C)"));
    }

    @Test
    void insertReturnsTheNewIdAndABatchCountsItsFailedRows() throws SQLException
    {
        try (PreparedStatement ps = connection.prepareStatement("INSERT INTO Account (Name) VALUES (?)",
            Statement.RETURN_GENERATED_KEYS))
        {
            ps.setString(1, "K1");
            assertEquals(1, ps.executeUpdate());
            try (ResultSet keys = ps.getGeneratedKeys())
            {
                assertTrue(keys.next());
                // The key is the new record's Id, as the lookup by Id below confirms.
                assertNotNull(keys.getString(1));
                try (PreparedStatement read = connection.prepareStatement("SELECT Name FROM Account WHERE Id = ?"))
                {
                    read.setString(1, keys.getString(1));
                    try (ResultSet rs = read.executeQuery())
                    {
                        assertTrue(rs.next());
                        assertEquals("K1", rs.getString(1));
                    }
                }
                // One inserted row yields exactly one key row.
                assertFalse(keys.next());
            }
        }
        update("CREATE TABLE Part (Code VARCHAR(20) EXT_ID, Qty INTEGER)");
        try (PreparedStatement ps = connection.prepareStatement(
            "UPSERT INTO PART__C (QTY__C, CODE__C) VALUES (?, ?) KEY (CODE__C)"))
        {
            // The null code in the middle row fails on its own, while the rows before and after it
            // are still applied.
            for (String code : new String[] { "A", null, "C" })
            {
                ps.setInt(1, 1);
                ps.setString(2, code);
                ps.addBatch();
            }
            BatchUpdateException e = assertThrows(BatchUpdateException.class, ps::executeBatch);
            // EXECUTE_FAILED sits at the failed row's index, so the counts line up with the batch
            // order.
            assertArrayEquals(new int[] { 1, Statement.EXECUTE_FAILED, 1 }, e.getUpdateCounts());
        }
        assertEquals(List.of("A", "C"), column("SELECT CODE__C FROM PART__C ORDER BY CODE__C"));
    }

    @Test
    void tableDefinitionsBecomeCustomObjects() throws SQLException
    {
        // A table definition reports zero changed rows.
        assertEquals(0, update("CREATE TABLE Widget (Label VARCHAR(80), Qty INTEGER, Price DECIMAL(10,2) DEFAULT 1.5, "
            + "Acct VARCHAR(18), FOREIGN KEY (Acct) REFERENCES Account (Id))"));
        // A new column also gets the __C suffix, so Buyer is referred to as BUYER__C in the next
        // statement.
        update("ALTER TABLE WIDGET__C ADD COLUMN Buyer VARCHAR(18)");
        update("ALTER TABLE WIDGET__C ADD FOREIGN KEY (BUYER__C) REFERENCES Contact (Id)");
        List<String> parents = new ArrayList<>();
        try (ResultSet rs = connection.getMetaData().getImportedKeys(null, null, "WIDGET__C"))
        {
            while (rs.next())
                parents.add(rs.getString("FKCOLUMN_NAME") + "->" + rs.getString("PKTABLE_NAME"));
        }
        // The foreign key added by ALTER appears in getImportedKeys as BUYER__C referring to
        // CONTACT.
        assertTrue(parents.contains("BUYER__C->CONTACT"), parents.toString());
        assertEquals(1, update("INSERT INTO WIDGET__C (LABEL__C, QTY__C) VALUES ('w', 3)"));
        // No Price was given, so the DEFAULT 1.5 from the definition is read back.
        assertEquals(List.of("1.5"), column("SELECT PRICE__C FROM WIDGET__C WHERE QTY__C = 3"));
        update("ALTER TABLE WIDGET__C ADD COLUMN Color VARCHAR(20)");
        // Only one row exists, so the unfiltered update changes one.
        assertEquals(1, update("UPDATE WIDGET__C SET COLOR__C = 'red'"));
        update("ALTER TABLE WIDGET__C DROP COLUMN QTY__C");
        // After the drop, QTY__C no longer resolves, while COLOR__C is still readable.
        assertThrows(SQLException.class, () -> column("SELECT QTY__C FROM WIDGET__C"));
        assertEquals(List.of("red"), column("SELECT COLOR__C FROM WIDGET__C"));
        update("DROP TABLE WIDGET__C CASCADE");
        // After DROP TABLE the table gives -5501, the same code as a table that never existed.
        assertEquals(-5501, assertThrows(SQLException.class, () -> column("SELECT LABEL__C FROM WIDGET__C")).getErrorCode());
    }
}
