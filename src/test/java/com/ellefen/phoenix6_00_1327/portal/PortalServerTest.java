/*
 * Starts a PortalServer on a loopback socket for each request, sends one HTTP request through
 * HttpURLConnection, and checks the JSON or HTML it returns. The call helpers set the server's
 * socket and timeout before start, then read the reply and unzip it when it is gzip encoded. The
 * tests cover the about reply, validation of a bad property, a query run through the driver
 * against a StandIn server, the property form in both modes, and the builder page.
 */
package com.ellefen.phoenix6_00_1327.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;

/**
 * The portal of the command line (--portal), served on a loopback port. The tests start the
 * server thread directly: listen() would also try to open a browser, which a test machine lacks.
 */
class PortalServerTest {

    private static String call(String method, String path, String form) throws Exception {
        return call(false, method, path, form);
    }

    /**
     * Each call builds a fresh server, so no state carries over between requests; the odbc flag
     * goes to the constructor and is the only thing that differs between the two runs of the form
     * test.
     */
    private static String call(boolean odbc, String method, String path, String form) throws Exception {
        PortalServer server = new PortalServer(new SForceDriver(), odbc);
        // Port 0 picks a free port, and binding to the loopback address keeps the server off other
        // interfaces; the socket is set before start so the thread has something to accept on.
        server.serverSocket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        // Each accept on this socket gives up after five seconds instead of blocking without
        // limit.
        server.serverSocket.setSoTimeout(5000);
        server.extendTimeout(PortalServer.INITIAL_TIMEOUT_SECONDS);
        server.start();
        int port = server.serverSocket.getLocalPort();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setReadTimeout(30000);
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Content-Length is taken from the encoded byte count, which matches the character
            // count only for ASCII text.
            byte[] body = StringUtils.toBytes(form);
            c.setRequestProperty("Content-Length", Integer.toString(body.length));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        // The server may compress the body, so the stream is wrapped only when the response names
        // gzip.
        if ("gzip".equals(c.getContentEncoding()))
            in = new GZIPInputStream(in);
        return StringUtils.asString(StringUtils.readBytes(in, null));
    }

    @Test
    void aboutNamesTheDriverAndItsVersion() throws Exception {
        JsonNode about = StringUtils.objectMapper.readTree(call("GET", "/about", null));
        assertTrue(about.get("Name").asText().contains("JDBC Portal"), about.toString());
        // The version must start with two dot-separated numbers and a further dot, for example
        // 1.2.3.
        assertTrue(about.get("Version").asText().matches("\\d+\\.\\d+\\..*"), about.toString());
    }

    @Test
    void validateReportsTheFaultyProperty() throws Exception {
        // The dv field carries a URL-encoded connection string that gives FetchSize a non-numeric
        // value, and the reply is keyed by the property name in lower case.
        JsonNode errors = StringUtils.objectMapper.readTree(call("POST", "/validate", "dv=sforce%3AFetchSize%3Dlots"));
        assertTrue(errors.has("fetchsize"), errors.toString());
    }

    @Test
    void connectRunsTheQueryThroughTheDriver() throws Exception {
        sforcestub.StandIn standIn = sforcestub.StandIn.start(0);
        try {
            // The URL prefix is the one the driver defines.
            java.lang.reflect.Method prefix = com.ellefen.phoenix6_00_1327.jdbc.CloudDriver.class.getDeclaredMethod("getUrlPrefix");
            // getUrlPrefix is called by reflection with access checks turned off, so the URL
            // starts with the prefix the driver itself builds.
            prefix.setAccessible(true);
            String url = prefix.invoke(new SForceDriver()) + "sforce:User=" + sforcestub.StandIn.DEFAULT_USER
                    + ";Password=" + sforcestub.StandIn.DEFAULT_PASSWORD + ";SecurityToken=" + sforcestub.StandIn.DEFAULT_TOKEN
                    + ";EncryptionMethod=NoEncryption;LoginHost=localhost:" + standIn.getPort()
                    + ";SchemaMap=" + java.nio.file.Files.createTempDirectory("portal").resolve("map");
            // Both the connection URL and the SQL are URL-encoded, because the URL holds = and ;
            // characters that would otherwise break the form.
            JsonNode reply = StringUtils.objectMapper.readTree(call("POST", "/connect",
                    "dv=" + java.net.URLEncoder.encode(url, "UTF-8") + "&sql=" + java.net.URLEncoder.encode("SELECT Name FROM Account ORDER BY Name", "UTF-8")));
            assertTrue(reply.get("error") == null, reply.toString());
            // The column name is compared in upper case, so the test does not depend on how the
            // engine cases it.
            assertEquals("NAME", reply.get("names").get(0).asText().toUpperCase());
            assertEquals("Acme", reply.get("rows").get(0).get(0).asText());
        } finally {
            standIn.stop();
        }
    }

    @Test
    void formListsThePropertiesInBothModes() throws Exception {
        for (boolean odbc : new boolean[] { false, true }) {
            JsonNode form = StringUtils.objectMapper.readTree(call(odbc, "GET", "/form", null));
            assertEquals("sforce", form.get("adapter").asText());
            // In both modes the first property listed is User.
            assertEquals("User", form.get("properties").get(0).get("name").asText());
        }
    }

    @Test
    void servesTheBuilderPage() throws Exception {
        String page = call("GET", "/jdbc.html", null);
        // The page must refer to both endpoints; on failure only its first 200 characters are
        // shown.
        assertTrue(page.contains("/validate") && page.contains("/connect"), page.substring(0, Math.min(200, page.length())));
    }
}
