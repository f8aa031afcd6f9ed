package com.ellefen.jdbc.sforce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * Job 1: the driver is found through DriverManager and connects to the stand-in with a SOAP login
 * and with OAuth 2.0 tokens; a wrong password gives the login error.
 */
class ConnectJobTest
{
    @TempDir
    Path dir;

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

    /** Each user gets a schema map of its own, as connections that share one share its web service session. */
    private String url(String map, String options) throws SQLException
    {
        Driver driver = DriverManager.getDriver(new SForceDriver().urlFor(""));
        assertTrue(driver instanceof SForceDriver);
        return new SForceDriver().urlFor("LoginHost=localhost:" + standIn.getPort() + ";EncryptionMethod=NoEncryption"
            + ";SchemaMap=" + dir.resolve(map) + ";" + options);
    }

    private static String firstName(Connection connection) throws SQLException
    {
        try (Statement s = connection.createStatement();
             ResultSet rs = s.executeQuery("SELECT Name FROM Account ORDER BY Name"))
        {
            assertTrue(rs.next());
            return rs.getString(1);
        }
    }

    /** An access token from the token endpoint, as an application that did the OAuth flow holds it. */
    private String accessToken() throws Exception
    {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + standIn.getPort()
            + "/services/oauth2/token")).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("grant_type=refresh_token&client_id=" + StandIn.CLIENT_ID
                + "&refresh_token=" + standIn.newRefreshToken())).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        Matcher m = Pattern.compile("\"access_token\":\"([^\"]+)\"").matcher(body);
        assertTrue(m.find(), body);
        return m.group(1);
    }

    @Test
    void connectsWithPasswordAndWithOAuthTokens() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("soap", "User=" + StandIn.DEFAULT_USER + ";Password="
            + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN)))
        {
            assertEquals("Acme", firstName(c));
        }
        try (Connection c = DriverManager.getConnection(url("oauth", "AuthenticationMethod=OAuth2.0;RefreshToken="
            + standIn.newRefreshToken() + ";ClientID=" + StandIn.CLIENT_ID + ";ClientSecret=" + StandIn.CLIENT_SECRET)))
        {
            assertEquals("Acme", firstName(c));
        }
        try (Connection c = DriverManager.getConnection(url("access", "AuthenticationMethod=OAuth2.0;AccessToken="
            + accessToken())))
        {
            assertEquals("Acme", firstName(c));
        }
        // a wrong password, and none at all, are refused by the login
        for (String password : new String[] { ";Password=wrong", "" })
        {
            SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url("wrong" + password.length(),
                "User=" + StandIn.DEFAULT_USER + password + ";SecurityToken=" + StandIn.DEFAULT_TOKEN)));
            assertEquals("28000", e.getSQLState(), e.getMessage());
            assertTrue(e.getMessage().contains("INVALID_LOGIN"), e.getMessage());
        }
    }

    /** Transactions run read committed: a lower level is raised to it and a stricter one refused. */
    @Test
    void isolationStaysReadCommitted() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("iso", "User=" + StandIn.DEFAULT_USER + ";Password="
            + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN)))
        {
            c.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            assertEquals(Connection.TRANSACTION_READ_COMMITTED, c.getTransactionIsolation());
            assertThrows(SQLException.class, () -> c.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE));
        }
    }

    /** A schema map file that does not parse is reported with its cause. */
    @Test
    void unreadableSchemaMapReportsItsCause() throws Exception
    {
        Files.writeString(dir.resolve("broken.config"), "not a map");
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url("broken", "User="
            + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN)));
        Throwable cause = e;
        while (cause != null && !(cause instanceof XMLStreamException))
            cause = cause.getCause();
        assertTrue(cause != null, e.getMessage());
    }

    @Test
    void sizeBeyondIntRangeIsRefused() throws Exception
    {
        // 4G is 4294967296, which must not wrap to 0 and pass the 0..2000 range
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url("big", "User="
            + StandIn.DEFAULT_USER + ";Password=" + StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + StandIn.DEFAULT_TOKEN
            + ";WSFetchSize=4G")));
        assertTrue(e.getMessage().contains("4G"), e.getMessage());
    }
}
