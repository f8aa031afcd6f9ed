/*
 * Runs Server instances on port 0 over loopback and talks to them both with raw Result messages
 * and through JDBC URLs. One test sends execute requests before any connect and expects error
 * replies on the same socket. The other reads ACCOUNT names through a StandIn login host in server
 * mode, read-only server mode and broker mode, then asks a BrokerClientPlugin for server
 * addresses. The broker address travels in a system property; the test saves it and restores it in
 * finally, where it also stops everything it started.
 */
package com.ellefen.phoenix6_00_1327.sql.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.broker6_00_1327.client.BrokerClientPlugin;
import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.phoenix.sql.BrokerServer;
import com.ellefen.phoenix6_00_1327.api.core.BinaryValueWriter;
import com.ellefen.phoenix6_00_1327.api.core.CalendarRowReader;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.BufferedOutput;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * The engine server over a loopback socket: the Result exchange, a JDBC connection in server and
 * broker mode, and the broker's address answer.
 */
class ServerTest {

    @TempDir
    Path dir;

    private static Server start(Server server) throws IOException {
        // Port 0 is set before start, and getPort later reports the port in use.
        server.setOptions(new String[] {"-port", "0"});
        server.start();
        return server;
    }

    @Test
    void requestsBeforeConnectGetErrorRepliesOnTheSameSocket() throws IOException {
        Server server = start(new Server());
        try (Socket socket = new Socket("localhost", server.getPort())) {
            GregorianCalendar calendar = new GregorianCalendar();
            BinaryValueWriter writer = new BinaryValueWriter(new byte[64], calendar);
            CalendarRowReader reader = new CalendarRowReader(writer, calendar);
            BufferedOutput out = new BufferedOutput(socket.getOutputStream());
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

            // The expected code comes from the error factory rather than a literal, so it matches
            // whatever code 1303 maps to.
            int noSession = SqlErrorFactory.createErrorByCode(1303).getErrorCode();
            // A second round checks that the socket stays open and in step after an error reply.
            for (int i = 0; i < 2; i++) {
                Result request = Result.newExecuteDirectRequest();
                // The text is longer than the writer's 64-byte array, so the write must go past
                // that starting size.
                request.setStatementText("SELECT 1 FROM ACCOUNT -- a text longer than the 64 byte buffer");
                request.write(null, out, writer);
                Result reply = Result.read(request, in, reader);
                assertTrue(reply.isError());
                assertEquals(noSession, reply.getErrorCode());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    void jdbcQueryThroughServerAndBroker() throws Exception {
        StandIn standIn = StandIn.start(0);
        Server server = start(new Server());
        Server broker = start(new BrokerServer());
        // The previous value of the address property is kept so finally can put it back or clear
        // it.
        String old = System.getProperty(BrokerClientPlugin.ADDRESS_PROPERTY);
        try {
            String options = "LoginHost=localhost:" + standIn.getPort() + ";EncryptionMethod=NoEncryption"
                    + ";User=" + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD
                    + ";SecurityToken=" + StandIn.DEFAULT_TOKEN + ";SchemaMap=" + dir.resolve("map").toString();
            String url = new SForceDriver().urlFor(options);

            assertEquals(List.of("Acme", "Globex", "Initech"),
                    names(url + ";sqlenginemode=server;serverportnumber=" + server.getPort()));
            // The read-only run is bounded at 30 seconds and stopped preemptively, so a hang fails
            // the test instead of blocking the run.
            assertEquals(List.of("Acme", "Globex", "Initech"), assertTimeoutPreemptively(Duration.ofSeconds(30),
                    () -> names(url + ";sqlenginemode=server;ReadOnly=true;serverportnumber=" + server.getPort())));

            // The broker-mode URL has no port, so the broker's address reaches the client through
            // this property.
            System.setProperty(BrokerClientPlugin.ADDRESS_PROPERTY, "localhost:" + broker.getPort());
            assertEquals(List.of("Acme", "Globex", "Initech"), names(url + ";sqlenginemode=broker"));

            BrokerClientPlugin client = new BrokerClientPlugin("S", BrokerClientPlugin.PROTOCOL_VERSION);
            // For a known name pair the broker answers with its own address and port.
            assertEquals(broker.getAddress() + ":" + broker.getPort(), client.requestCloudServerAddress("sforce", "SForce"));
            // An unknown pair must throw an IOException whose message names it.
            IOException unknown = assertThrows(IOException.class, () -> client.requestCloudServerAddress("none", "none"));
            assertTrue(unknown.getMessage().contains("none"));

            // Pointing the property at the plain server must make the same request fail.
            System.setProperty(BrokerClientPlugin.ADDRESS_PROPERTY, "localhost:" + server.getPort());
            assertThrows(IOException.class, () -> client.requestCloudServerAddress("sforce", "SForce"),
                    "a plain server is no broker");
        } finally {
            if (old == null) {
                System.clearProperty(BrokerClientPlugin.ADDRESS_PROPERTY);
            } else {
                System.setProperty(BrokerClientPlugin.ADDRESS_PROPERTY, old);
            }
            broker.stop();
            server.stop();
            standIn.stop();
        }
    }

    /**
     * Queries the sorted NAME column of ACCOUNT through url, and fails on an empty result so the
     * caller's comparison never runs against nothing.
     */
    private static List<String> names(String url) throws Exception {
        List<String> names = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(url);
                Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT NAME FROM ACCOUNT ORDER BY NAME")) {
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        }
        assertFalse(names.isEmpty());
        return names;
    }
}
