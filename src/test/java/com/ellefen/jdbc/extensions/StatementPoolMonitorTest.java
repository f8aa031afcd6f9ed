/*
 * Opens a connection to a StandIn server with a statement pool of two and a pool monitor, prepares
 * the same query twice with a close in between, and reads the monitor through the platform
 * MBeanServer. The first prepare is a miss. The second, after the close has returned the statement
 * to the pool, is a hit that hands back the very same object. The monitor is found through a
 * wildcard name query: exactly one is expected while the connection is open and none after
 * try-with-resources has closed it.
 */
package com.ellefen.jdbc.extensions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ellefen.jdbc.sforce.SForceDriver;

import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * Job 9: with MaxPooledStatements a closed prepared statement is reused by the next prepare of the
 * same text, and the pool's monitor, registered as an MBean because the connection asks for it,
 * counts the hit and the miss; closing the connection unregisters it.
 */
class StatementPoolMonitorTest {

    @TempDir
    Path dir;

    @Test
    void pooledStatementIsReusedAndReported() throws Exception {
        StandIn standIn = StandIn.start(0);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // The trailing wildcard matches any monitor of this type, whatever its other key
        // properties are.
        ObjectName monitors = new ObjectName("com.ellefen.jdbc:type=StatementPoolMonitor,*");
        String sql = "SELECT Name FROM Account WHERE Industry = ?";
        try {
            try (Connection c = DriverManager.getConnection(new SForceDriver().urlFor("LoginHost=localhost:"
                    + standIn.getPort() + ";EncryptionMethod=NoEncryption;User=user@example.com;Password=password"
                    + ";SecurityToken=TOKEN;SchemaMap=" + dir.resolve("map")
                    + ";mxpo=2;rspm=true"))) { // MaxPooledStatements and RegisterStatementPoolMonitorMBean
                PreparedStatement first = c.prepareStatement(sql);
                first.setString(1, "Technology");
                // The result set is closed at once, because only the execution matters for the
                // pool.
                first.executeQuery().close();
                // Closing returns the statement to the pool instead of ending it, which is what
                // lets the next prepare reuse it.
                first.close();
                PreparedStatement second = c.prepareStatement(sql);
                // The same object, not just an equal one: preparing identical text reuses the
                // pooled statement.
                assertSame(first, second);
                // The reused statement takes a new parameter value in place of Technology.
                second.setString(1, "Energy");
                try (ResultSet rs = second.executeQuery()) {
                    rs.next();
                    // Globex is the one account with Industry Energy in the server's data.
                    assertEquals("Globex", rs.getString(1));
                    assertFalse(rs.next());
                }
                second.close();

                Set<ObjectName> names = server.queryNames(monitors, null);
                assertEquals(1, names.size());
                ObjectName name = names.iterator().next();
                // One miss from the first prepare and one hit from the second; MaxSize reports the
                // limit of 2, and poolEntries lists the single pooled SQL text.
                assertEquals(1L, server.getAttribute(name, "HitCount"));
                assertEquals(1L, server.getAttribute(name, "MissCount"));
                assertEquals(2, server.getAttribute(name, "MaxSize"));
                assertArrayEquals(new String[] { sql }, (String[]) server.invoke(name, "poolEntries", null, null));
            }
            // This check runs after the try block, so the connection's close has already happened.
            assertEquals(0, server.queryNames(monitors, null).size());
        } finally {
            standIn.stop();
        }
    }
}
