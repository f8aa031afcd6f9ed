/*
 * Connects to a StandIn server with OAuth refresh-token credentials, then calls expireSessions
 * before each of two statements on the same connection and Statement. The count query must return
 * all three accounts and the CREATE TABLE must leave a table that getTables finds, so each
 * statement has to recover from the expired session on its own instead of failing.
 */
package com.ellefen.jdbc.sforce.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * After the server expires the session, the next statement on the open connection renews the
 * OAuth token, logs in again and succeeds: a query (partner API) and a CREATE TABLE (metadata API).
 */
class ReloginTest {

    @TempDir
    Path dir;

    @Test
    void statementsAfterExpiredSessionSucceed() throws Exception {
        StandIn standIn = StandIn.start(0);
        String host = "localhost:" + standIn.getPort();
        // The token URI sends token requests to the same local server as the login host.
        String url = new SForceDriver().urlFor("LoginHost=" + host + ";EncryptionMethod=NoEncryption"
                + ";AuthenticationMethod=OAuth2.0;ClientID=" + StandIn.CLIENT_ID + ";ClientSecret=" + StandIn.CLIENT_SECRET
                + ";RefreshToken=" + standIn.newRefreshToken() + ";TokenURI=http://" + host + "/services/oauth2/token"
                + ";SchemaMap=" + dir.resolve("map"));
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            // Sessions are expired only after the connection is open, so the query starts out with
            // a stale session.
            standIn.expireSessions();
            try (ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM ACCOUNT")) {
                assertTrue(rs.next());
                assertEquals(3, rs.getInt(1));
            }
            // Expired again, so the metadata API call also starts with a stale session instead of
            // the one renewed for the query.
            standIn.expireSessions();
            s.execute("CREATE TABLE GADGET (LABEL VARCHAR(40))");
            // The % pattern finds the table even if its stored name carries more after GADGET.
            try (ResultSet rs = c.getMetaData().getTables(null, null, "GADGET%", null)) {
                assertTrue(rs.next());
            }
        } finally {
            standIn.stop();
        }
    }
}
