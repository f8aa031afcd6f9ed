/*
 * Serves one HTTP connection to the local configuration web UI on its own thread. It reads the
 * request line, sends GET and POST paths to their handlers, writes a hand-built HTTP response over
 * the raw socket, then closes the socket. GET paths serve bundled gzip resources, help pages,
 * diagnostics, about data and OAuth2 redirects. POST paths validate connection strings, run a test
 * query, manage OAuth2 sessions and change the server's idle timeout. OAuth2 state lives in the
 * server's shared sessions map: a POST to /oauth2 registers a session under its redirect path, the
 * provider's redirect GET fills in the code and tokens, and a later POST with oAuthID polls the
 * session and removes it.
 */
package com.ellefen.phoenix6_00_1327.portal;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import com.ellefen.phoenix.api.core.MetadataUtil;
import com.ellefen.phoenix6_00_1327.api.PhoenixDriver;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;

/**
 * Handles HTTP requests for a single UI User
 */
class PortalRequestHandler extends Thread
{
    /**
     * The owning server. It supplies the driver class used for resource lookup, the odbc flag, the
     * options, the sessions map and the timeout and stop controls.
     */
    private final PortalServer server;
    /**
     * The accepted client connection. run() closes it once the single request has been answered,
     * so each handler serves one request.
     */
    private final Socket socket;
    private final CloudLogger logger;
    static final String UTF_8 = "UTF-8";
    static final String OAUTH_ID_PARAM = "oAuthID";
    static final String ACCEPT_HEADER = "Accept";
    static final String JSON_MIME = "application/json";
    static final String FORM_MIME = "application/x-www-form-urlencoded";
    static final String SECRET_TYPE = "secret";
    static final String STRING_TYPE = "string";
    static final String INFO_PREFIX = " INFO: ";
    static final String ERROR_PREFIX = " ERROR: ";
    static final String WARNING_PREFIX = " WARNING: ";
    /**
     * Simple class name of the server's driver, used in the logger name and as the first part of
     * every log message.
     */
    private final String adapterName;
    private final int instanceId;
    private static int counter;//used to number handler instances

    /**
     * Fallback query for /connect when no sql parameter is given. It lists schema and table names
     * from the system tables view, leaves out the two system schemas and the _CONFIGURATION table,
     * and orders by schema, then name.
     */
    private static final String DEFAULT_TABLES_QUERY =
        "SELECT t.TABLE_SCHEM,t.TABLE_NAME FROM INFORMATION_SCHEMA.SYSTEM_TABLES t " +
        "WHERE t.TABLE_SCHEM NOT IN ('INFORMATION_SCHEMA', 'SYSTEM_LOBS') AND t.TABLE_NAME <> '_CONFIGURATION' " +
        "ORDER BY 1,2";

    private static final String HTML_MIME = "text/html;charset=utf-8";
    private static final String JSON_UTF8_MIME = "application/json;charset=utf-8";
    private static final String PNG_MIME = "image/png";
    private static final String SVG_MIME = "image/svg+xml;charset=utf-8";

    /**
     * Maps a name found anywhere in a GET path to the bundled file to send and its content type;
     * jdbc.html and odbc.html both map to the same gzipped page.
     */
    private static final Map<String, StaticResource> resources = new HashMap<>();
    static {
        resources.put("datastore_spritesheet.png", new StaticResource("datastore_spritesheet.png", PNG_MIME));
        resources.put("progress_logo.svg", new StaticResource("progress_logo.svg", SVG_MIME));
        resources.put("favicon.ico", new StaticResource("favicon.ico", SVG_MIME));
        resources.put("jdbc.html", new StaticResource("portal-web.html.gz", HTML_MIME));
        resources.put("odbc.html", new StaticResource("portal-web.html.gz", HTML_MIME));
    }

    /**
     * Maps a help topic name to its gzipped HTML bytes. serveHelp fills it once and synchronizes
     * on the map itself, because handlers run on separate threads.
     */
    private static final Map<String, byte[]> helpPages = new HashMap<>();

    /**
     * Decimal units (10^9 and 10^6 bytes) used by formatBytes, not binary ones.
     */
    private static final BigDecimal GIGABYTE = new BigDecimal(1000000000);
    private static final BigDecimal MEGABYTE = new BigDecimal(1000000);

    /**
     * Static resource metadata
     */
    private static class StaticResource {
        /**
         * File name looked up by sendResource; a name ending in .gz is sent as stored, without
         * compressing it again.
         */
        private final String path;
        private final String contentType;

        private StaticResource(String path, String contentType) {
            this.path = path;
            this.contentType = contentType;
        }
    }

    /**
     * Create a new request handler for the supplied client.
     *
     * @param server the server this handler is associated with
     * @param socket the user's socket
     */
    PortalRequestHandler(PortalServer server, Socket socket)
    {
        // Handlers are numbered from 1 upward in creation order, since the static counter starts
        // at zero.
        this.instanceId= ++counter;
        this.server = server;
        this.socket = socket;
        adapterName = server.driver.getClass().getSimpleName();
        // The logger name carries the adapter name, so log levels can be set separately for each
        // driver.
        Logger logger = Logger.getLogger("datadirect.cloud.adapter." + adapterName);
        this.logger = new CloudLogger(logger);
    }

    @Override
    public void run()
    {
        // Every request pushes the server's timeout out by 5 through extendTimeout, the same
        // amount an ordinary ping uses.
        server.extendTimeout(5);
        String rq = "";
        try
        {
            // A client that sends nothing for 5000 ms makes read() throw, which lands in the catch
            // block and yields a 500 response.
            socket.setSoTimeout(5000);
            InputStream socketIn = socket.getInputStream();
            // Collects the bytes of the request line. A carriage return is dropped and a linefeed
            // ends the loop by setting ch to -2, so only the first line is read here and the
            // remaining headers stay in the stream.
            ByteArrayOutputStream bud = new ByteArrayOutputStream();
            int ch = 0;
            while (ch >= 0) {
                ch = socketIn.read();
                switch (ch)
                {
                    // End of stream leaves ch at -1, which also ends the loop with whatever has
                    // been read so far.
                    case -1://end of socket
                    case 13://carriage return(\r)
                        break;
                    case 10://linefeed (\n)
                        ch = -2;//ends loop, simplifies test
                        break;
                    default:
                        bud.write((byte)ch);
                        break;
                }
            }

            // For example, "GET /help/Topic.html HTTP/1.1" splits so that index 1 is the path,
            // including any query string.
            rq = bud.toString(UTF_8);
            if (rq.startsWith("POST"))
            {
                // Headers and body follow the request line in the same stream, so they must be
                // read here, before routing.
                Map<String, String> formParams = readFormParams(socketIn);
                routePost(rq.split(" ")[1], formParams);
                // Half-closing the output tells the client the response is complete while the
                // socket stays open for the one-second pause below.
                socket.shutdownOutput();
            }
            else if (rq.startsWith("GET"))
            {
                routeGet(rq.split(" ")[1]);
                socket.shutdownOutput();
            }
            else
            {
                // Anything other than GET or POST gets 400, including an empty line from a
                // connection that closed early.
                writeAll(socket.getOutputStream(), "HTTP/1.1 400 Bad Request\n\n");
                socket.shutdownOutput();
            }
        }
        catch (Exception ex)
        {
            // On any failure, logs the request line and tries to send a 500. The exception message
            // goes on the line after the status line, followed by the blank line that ends the
            // headers.
            try {
                if (logger.isSevereLoggable()) {
                    logger.log(Level.SEVERE, formatLogMessage(" HANDLER ERROR ", rq, ERROR_PREFIX), ex);
                }
                writeAll(socket.getOutputStream(), "HTTP/1.1 500 Internal Server Error\n", ex.getMessage(), "\n\n");
                socket.shutdownOutput();
            }
            catch (Exception ex2) {
                // If reporting the error also fails, for example on a broken socket, only a log
                // attempt is made and any error from it is discarded.
                try {
                    if (logger.isSevereLoggable()) {
                        logger.log(Level.SEVERE, formatLogMessage(" HANDLER EXCEPTION HANDLER ERROR ", rq, ERROR_PREFIX), ex2);
                    }
                }
                catch (Exception ignored) {
                }
            }
        }
        try
        {
            // Waits a second before closing, so the client has time to read the response after
            // shutdownOutput.
            sleep(1000);
        }
        catch (InterruptedException ie)
        {
            // Restores the interrupt flag so the interruption is not lost; the socket is still
            // closed below.
            Thread.currentThread().interrupt();
        }
        try
        {
            socket.close();
        }
        catch (IOException ioe)
        {
            //ignore it
        }
    }

    /**
     * Checks prefixes in a fixed order and the first match wins: /form, /oauth2, /diags, /options,
     * /help/, /about, then static resources by substring, then OAuth redirect paths registered in
     * server.sessions. Any other path gets 404.
     */
    private void routeGet(String path) throws IOException {
        // Handle form by mime path
        if (path.startsWith("/form")) {
            // Serves the form definition as JSON, choosing the ODBC or JDBC variant from the
            // server's odbc flag.
            sendResource(JSON_UTF8_MIME, server.odbc ? "odbcConfig.json" : "jdbcConfig.json");
            return;
        }

        //Handle oAuth2 Response
        if (path.startsWith("/oauth2")) {
            handleOAuthRedirect(path);
            return;
        }

        //Serve diagnostics
        if (path.startsWith("/diags")) {
            serveDiagnostics();
            return;
        }

        if (path.startsWith("/options")) {
            sendJson(JSON_UTF8_MIME, server.options.toString(), 200);
            return;
        }

        if (path.startsWith("/help/")) {
            // substring(6) removes "/help/", leaving for example "Topic.html".
            serveHelp(path.substring(6));
            return;
        }

        if (path.startsWith("/about")) {
            serveAbout();
            return;
        }

        //Serve Static Resources
        for (Map.Entry<String, StaticResource> entry : resources.entrySet()) {
            // Names are matched as substrings anywhere in the path, so "/ui/jdbc.html?x=1" still
            // serves the portal page. If several names occur in one path, HashMap iteration order
            // decides which is served.
            if (path.contains(entry.getKey())) {
                sendResource(entry.getValue().contentType, entry.getValue().path);
                return;
            }
        }

        //Check if this is an OAuth2.0 redirect for a known session
        for (Map.Entry<String, PortalServer.Session> entry : server.sessions.entrySet()) {
            // Keys are redirect paths registered by handleOAuth. They are matched by prefix, so
            // the query string the provider appends after the path still matches.
            if (path.startsWith(entry.getKey())) {
                exchangeOAuthCode(path, entry.getValue());
                return;
            }
        }

        writeAll(socket.getOutputStream(), "HTTP/1.1 404 Not Found\n\n");
    }

    /**
     * For adapter "Abc", odbc false, port 8080 and header " HANDLER ERROR ", the result is
     * "Abc:jdbc:portal-ui:8080", a newline, " Request : " plus the request line, a newline, then "
     * ERROR:  HANDLER ERROR ".
     */
    private String formatLogMessage(String msgHeader, String requestLine, String level) {
        // adapter:jdbc|odbc:portal-ui:port, then the request line, level and header
        return adapterName + (server.odbc ? ":odbc" : ":jdbc") + ":portal-ui:" + server.serverSocket.getLocalPort() + '\n' + " Request : " + requestLine + '\n' + level + msgHeader;
    }

    /** Handles OAuth callback */
    private void handleOAuthRedirect(String path) throws IOException {

        // Parse Query
        Map<String, Object> query = new HashMap<>();
        // With no '?' in the path, indexOf gives -1, so the whole path is parsed as the query
        // string.
        String queryString = path.substring(path.indexOf('?') + 1);
        for (String s: queryString.split("&")) {
            // Each parameter needs an '='. Without one, indexOf returns -1 and substring(0, -1)
            // throws, which run() reports as a 500.
            int split = s.indexOf('=');
            String key = s.substring(0, split);
            String value = URLDecoder.decode(s.substring(split + 1), UTF_8);
            // Blank values are dropped, except oAuthID, which is kept even when blank.
            if (StringUtils.isBlank(value) && !key.equalsIgnoreCase(OAUTH_ID_PARAM)) {
                continue;
            }
            query.put(key, value.trim());
        }

        if (query.containsKey(OAUTH_ID_PARAM) && server.sessions.containsKey(query.get(OAUTH_ID_PARAM))) {
            //Redirect to the authorization URI of the existing session
            writeAll(socket.getOutputStream(), "HTTP/1.1 302 Found\nLocation:", server.sessions.get(query.get(OAUTH_ID_PARAM)).uri, "\n\n");
            return;
        }

        //No query or unknown session
        writeAll(socket.getOutputStream(), "HTTP/1.1 404 Not Found\n\n");
    }

    /** Polls an existing OAuth session or starts a new authorization request */
    private void handleOAuth(Map<String, String> formParams) throws IOException {

        // Has two modes. With oAuthID, it waits for that session, reports its result and then
        // removes it. Without oAuthID, it builds a new session from the driver properties.
        if (formParams.containsKey(OAUTH_ID_PARAM)) {
            String id = formParams.get(OAUTH_ID_PARAM);
            PortalServer.Session session = server.sessions.get(id);
            ObjectNode responseNode;
            if (session != null) {
                // closed is true while the provider's redirect is pending; this thread checks it
                // every 100 ms until exchangeOAuthCode sets it to false.
                if (session.closed) {
                    //Wait until the redirect has been handled
                    try {
                        while (session.closed) {
                            Thread.sleep(100);
                        }
                    }
                    catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                    }
                }
                responseNode = StringUtils.objectMapper.createObjectNode();

                // encoding holds error text. A non-blank value makes the reply carry err and msg.
                // Otherwise the reply carries the access token (sessionId) as at, the refresh
                // token (token) as rt and the authorization code (language) as code.
                if (session.encoding != null && !session.encoding.trim().isEmpty()) {
                    responseNode.put("err", session.encoding);
                    responseNode.put("msg", "oauth failed");
                }
                else {
                    responseNode.put("at", session.sessionId);
                    responseNode.put("rt", session.token);
                    responseNode.put("code", session.language);
                }
                sendJson(JSON_UTF8_MIME, responseNode.toString(), 200);
            }
            else {
                // An oAuthID with no matching session gets a 400 reply.
                responseNode = StringUtils.objectMapper.createObjectNode();
                responseNode.put("err","No OAuth Request Found");
                responseNode.put("msg","Token Expired");
                sendJson(JSON_UTF8_MIME, responseNode.toString(), 400);
            }
            // The session is removed after every poll, whether or not it was found, so each
            // oAuthID can be read only once.
            server.sessions.remove(id);
            return;
        }

        //Build OAuth2 Session and Authorization Request
        PortalServer.Session session = new PortalServer.Session();
        // These first values come from form fields. ClientID, ClientSecret, AuthURI and TokenURI
        // are then overwritten from the parsed driver properties, and Scope is overwritten only
        // when the properties set it.
        session.user = formParams.get("ci");
        session.password = formParams.get("cs");
        session.clientName = formParams.get("ru");
        session.database = formParams.get("tu");
        session.clientVersion = formParams.get("sc");

        String authURI = formParams.get("au");
        String driverProps = formParams.get("dv");

        // Collects parse errors keyed by property name. A null store means parsing failed, and
        // these errors are returned with status 400.
        Map<String, PropertyStore.ParsedEntry> errors = new LinkedHashMap<>();
        try {
            PropertyStore store = resolveProperties(driverProps, errors);
            if (store == null) {
                sendJson(JSON_UTF8_MIME, errorsToJson(errors).toString(), 400);
                return;
            }
            // requireProperty throws when a value is missing. A PhoenixException raised here is
            // recorded as globalError and sent back with status 400.
            session.user = requireProperty("ClientID", SECRET_TYPE, store);
            session.password = requireProperty("ClientSecret", SECRET_TYPE, store);

            authURI = requireProperty("AuthURI", STRING_TYPE, store);
            session.database = requireProperty("TokenURI", STRING_TYPE, store);

            if (!StringUtils.isEmpty(store.getString("Scope"))) {
                session.clientVersion = store.getString("Scope");
            }
        } catch (PhoenixException ex) {
            errors.put("globalError", new PropertyStore.ParsedEntry(ex));
            sendJson(JSON_UTF8_MIME, errorsToJson(errors).toString(), 400);
            return;
        }

        // target stays "" when the redirect URI is an absolute http or https URL; then no session
        // is registered under a local path.
        String target = "";

        try {
            URIBuilder serverBuilder = new URIBuilder("http://localhost");
            serverBuilder.setPort(server.serverSocket.getLocalPort());

            if (session.clientName != null) {
                if (session.clientName.startsWith("http://localhost") || session.clientName.startsWith("http://127.0.0.1")) {
                    session.clientName = session.clientName.substring("http://localhost".length());
                }
                String portString = String.valueOf(serverBuilder.getPort());

                if (session.clientName.startsWith(":" + portString)) {
                    session.clientName = session.clientName.substring(1 + portString.length());
                }
                if (session.clientName.isEmpty() || session.clientName.equals("/")) {
                    session.clientName = null;
                }
            }

            // A relative or absent redirect URI is served by this server. The session is stored
            // under its path, so routeGet passes the provider's redirect to exchangeOAuthCode, and
            // clientName becomes the full local URL.
            if (session.clientName == null || !session.clientName.matches("^(http|https):.*")) {
                if (session.clientName != null) {
                    serverBuilder.setPath(session.clientName);
                }
                target = serverBuilder.build().getPath();
                server.sessions.put(target, session);
                session.clientName = serverBuilder.build().toString();
                // Marks the session as waiting for the redirect; the poll in the oAuthID branch
                // blocks while this is true.
                session.closed = true;
            }

            // Adds the authorization-code request parameters; setParameter replaces any parameter
            // of the same name already present in AuthURI.
            URIBuilder uriBuilder = new URIBuilder(authURI);
            uriBuilder.setParameter("client_id", session.user);
            uriBuilder.setParameter("redirect_uri", session.clientName);
            uriBuilder.setParameter("response_type", "code");
            uriBuilder.setParameter("access_type", "offline");
            uriBuilder.setParameter("approval_prompt", "force");

            if (session.clientVersion != null) {
                uriBuilder.setParameter("scope", session.clientVersion);
            }

            session.uri = uriBuilder.build();

            ObjectNode responseNode = StringUtils.objectMapper.createObjectNode();
            responseNode.put("success", true);
            // The client sends this target back as oAuthID to poll, and opens /oauth2?oAuthID=...
            // to be redirected to session.uri.
            responseNode.put("oAuthID", target);
            sendJson(JSON_UTF8_MIME, responseNode.toString(), 200);
        }
        catch (URISyntaxException use) {
            // URI syntax errors become IOException, so run() answers 500.
            throw new IOException(use);
        }
    }

    /**
     * Secret properties are read as char arrays and checked for emptiness, other properties as
     * strings. A missing value throws the error from ErrorFactory; otherwise the value is returned
     * as a String.
     */
    private String requireProperty(String propertyName, String type, PropertyStore props) {
        if (SECRET_TYPE.equals(type) ? StringUtils.isEmptyChars(props.getSecret(propertyName)) : StringUtils.isEmpty(props.getString(propertyName))) {
            throw ErrorFactory.missingRequiredProperty(propertyName);
        }
        return SECRET_TYPE.equals(type) ? String.valueOf(props.getSecret(propertyName)) : props.getString(propertyName);
    }

    /**
     * Only entries that have an error message are included. Keys lose their dots and are
     * lower-cased, so "Auth.URI" becomes "authuri".
     */
    private ObjectNode errorsToJson(Map<String, PropertyStore.ParsedEntry> errors) {
        ObjectNode json = StringUtils.objectMapper.createObjectNode();
        for (Map.Entry<String, PropertyStore.ParsedEntry> entry : errors.entrySet()) {
            if (entry.getValue().errorMessage != null) {
                json.put(entry.getKey().replace(".", "").toLowerCase(), entry.getValue().errorMessage);
            }
        }
        return json;
    }

    /**
     * Parse & Validate Properties
     *
     * @param urlPayload The connection URL
     * @param validationResults Connection String Parsing Results
     * @return Connection Properties
     */
    private PropertyStore resolveProperties(String urlPayload, Map<String, PropertyStore.ParsedEntry> validationResults) {

        // The optional URL prefix is removed, and the rest is split at the first colon into
        // adapter name and connection string. For example, "abc:User=x" gives adapter "abc" and
        // "User=x", while "abc" alone gives an empty connection string.
        if (urlPayload.startsWith("jdbc:datadirect:")) {
            urlPayload = urlPayload.substring("jdbc:datadirect:".length());
        }

        int propsStart = urlPayload.indexOf(':');
        String adapter = propsStart == -1 ? urlPayload : urlPayload.substring(0, propsStart);
        String connectionString = propsStart == -1 ? "" : urlPayload.substring(propsStart + 1);

        // The driver, the main property definitions and the config property definitions are all
        // looked up by the same adapter name.
        DriverBase scanner = DriverRegistry.findDriver(adapter);
        DriverProperties mainProps = DriverRegistry.findDriverProperties(adapter);

        ConfigProperties scanProps = DriverRegistry.findConfigProperties(adapter);

        PropertyStore props = null;
        try {
            // Both property sets parse the same connection string into the same results map, so
            // errors from either one are reported, but only the main set's store is returned. A
            // PhoenixException is recorded as globalError and leaves the result null.
            props = mainProps.getProps().buildBag(scanner, connectionString, validationResults);
            scanProps.getRegistry().buildBag(scanner, connectionString, validationResults);
        }
        catch (PhoenixException ex) {
            validationResults.put("globalError", new PropertyStore.ParsedEntry(ex));
        }
        return props;
    }

    // Help pages are packed in one resource and loaded into a map on first use
    private void serveHelp(String topic) throws IOException {
        // On first use, reads the packed help resource. Each entry is topic-name bytes, a zero
        // byte, a three-byte length, then that many gzipped HTML bytes; entries repeat until end
        // of stream.
        synchronized (helpPages) {
        if (helpPages.isEmpty()) {
            // The name buffer starts at 100 bytes and doubles each time it fills.
            byte[] topicNameBytes = new byte[100];
            int index = 0;

            String path = "/" + server.driver.getClass().getPackage().getName().replace('.', '/') + "/portal/jdbchelp.bin";
            try (BufferedInputStream helpIn = new BufferedInputStream(server.driver.getClass().getResourceAsStream(path))) {
                int val = -1;
                while (true) {
                    val = helpIn.read();
                    // A zero byte ends a topic name; end of stream ends the whole table.
                    if (val == 0 || val == -1) {
                        if (val == -1) {
                            break;
                        }

                        String topicName = new String(topicNameBytes, 0, index, StandardCharsets.UTF_8);
                        index = 0;

                        // three byte big-endian length of the gzipped page
                        int len = (0xFF & helpIn.read()) * 65536 + (0xFF & helpIn.read()) * 256 + (0xFF & helpIn.read());
                        // For example, the length bytes 0x01 0x02 0x03 give 1*65536 + 2*256 + 3 =
                        // 66051.
                        byte[] html = new byte[len];

                        int off = 0;
                        // read may return fewer bytes than asked for, so it loops until the whole
                        // page has been read.
                        while (off < len) {
                            off += helpIn.read(html,off, len-off);
                        }
                        helpPages.put(topicName, html);
                    }
                    else {
                        if (index == topicNameBytes.length) {
                            topicNameBytes = Arrays.copyOf(topicNameBytes, topicNameBytes.length << 1);
                        }
                        topicNameBytes[index++] = (byte) val;
                    }
                }
            }
        }
        }

        // "Topic.html" becomes "Topic" and then "topic". The lookup key has dots removed and is
        // lower-cased, so a stored topic name matches only in that form.
        if (topic.endsWith(".html")) {
            topic = topic.substring(0, topic.length() - 5);
        }

        String helpContent = topic.replace(".", "").toLowerCase();
        byte[] match = helpPages.get(helpContent);
        OutputStream socketOut = socket.getOutputStream();
        if (match == null) {
            writeAll(socketOut, "HTTP/1.1 404 Not Found\n\n");
        }
        else {
            // Pages are already stored gzipped, so they are sent with gzip encoding as they are.
            writeAll(socketOut, "HTTP/1.1 200 OK\nContent-Type:", HTML_MIME, "\nContent-Encoding:gzip\nContent-Length:", match.length, "\n\n", match);
        }
        socketOut.flush();
    }

    /** OAuth2.0 Auth Phase */
    private void exchangeOAuthCode(String path, PortalServer.Session session) throws IOException {
        // Handles the provider's redirect to a registered session path. The first code= parameter
        // wins and ends the scan; error, error_description and error_uri seen before it are joined
        // into one message.
        int parameterIndex = path.indexOf('?');
        String[] parameters = path.substring(parameterIndex + 1).split("&");

        String authCode = null;
        StringBuilder errorText = new StringBuilder();
        for (String param: parameters) {
            if (param.startsWith("code=")) {
                authCode = URLDecoder.decode(param.substring("code=".length()), UTF_8);
                break;
            }
            else {
                if (param.startsWith("error=")) {
                    errorText.append(URLDecoder.decode(param.substring("error=".length()), UTF_8));
                }
                if (param.startsWith("error_description=")) {
                    errorText.append(" Description: ").append(URLDecoder.decode(param.substring("error_description=".length()), UTF_8));
                }
                if (param.startsWith("error_uri=")) {
                    errorText.append(" Link: ").append(URLDecoder.decode(param.substring("error_uri=".length()), UTF_8));
                }
            }
        }

        if (authCode != null) {
            // language holds the authorization code, which the poll returns as "code".
            session.language = authCode;
        }
        else {
            if (errorText.length() > 0) {
                session.encoding = errorText.toString();
            }
            else if (session.encoding == null || session.encoding.trim().isEmpty()) {
                session.encoding = "OAuth Authorization Failed , Unknown Error";
            }
            // On failure, setting closed to false releases the waiting poll so it can return the
            // error.
            session.closed = false;
            sendJson(HTML_MIME, htmlPage("OAuth Failed", session.encoding), 500);
            return;
        }

        // Exchanges the code at the token URI held in database, using a URL-encoded POST that
        // carries the redirect URI, scope, client id and secret.
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost authRequest = new HttpPost(session.database);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        int responseCode = 500;

        authRequest.addHeader(ACCEPT_HEADER, JSON_MIME);
        nameValuePairs.add(new BasicNameValuePair("code", authCode));
        nameValuePairs.add(new BasicNameValuePair("grant_type", "authorization_code"));
        nameValuePairs.add(new BasicNameValuePair("redirect_uri", session.clientName));
        nameValuePairs.add(new BasicNameValuePair("scope", session.clientVersion));
        nameValuePairs.add(new BasicNameValuePair("client_id", session.user));
        nameValuePairs.add(new BasicNameValuePair("client_secret", session.password));
        authRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs,UTF_8));

        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(authRequest);

            // Only a 200 response is parsed for tokens. Each token is kept only if present, and
            // closed becomes false to signal success.
            if (200 == (responseCode = response.getStatusLine().getStatusCode())) {
                JsonNode responseNode = StringUtils.objectMapper.readValue(response.getEntity().getContent(),JsonNode.class);
                if (responseNode.has("access_token")) {
                    session.sessionId = responseNode.get("access_token").asText();
                }
                if (responseNode.has("refresh_token")) {
                    session.token = responseNode.get("refresh_token").asText();
                }
                session.closed = false;
            }
            else {
                // For other statuses, the error body is kept as JSON text, or as raw text if it is
                // not JSON; closed stays true.
                try {
                    session.encoding = StringUtils.objectMapper.readValue(response.getEntity().getContent(), JsonNode.class).toString();
                }
                catch (Exception ex) {
                    try {
                        session.encoding = EntityUtils.toString(response.getEntity());
                    }
                    catch (Exception ex2) {
                        //ignored
                    }
                }
            }
        }
        catch (IOException ex) {
            // A network failure counts as status 500, with the exception message as the error
            // text.
            responseCode = 500;
            session.encoding = ex.getMessage();
        }
        finally {
            // The response, request and client are released whether or not the exchange worked.
            if (response != null) {
                response.close();
            }
            authRequest.reset();
            httpClient.close();
        }

        // If closed is still true, no 200 arrived. The session is released with an error message,
        // and the popup page carries the provider's status code.
        if (session.closed) {
            if (session.encoding == null || session.encoding.trim().isEmpty()) {
                session.encoding = "OAuth Token Generation Failed , Unknown Error";
            }
            session.closed = false;
            sendJson(HTML_MIME, htmlPage("OAuth Failed", session.encoding), responseCode);
        }
        else {
            sendJson(HTML_MIME, htmlPage("Retrieve OAuth2 Tokens","Received verification code. Closing..."), 200);
        }
    }

    //Creates a popup html page then uses script to call back into UI
    private String htmlPage(String title, String message) {
        // Title and message both pass through toJsonValue, so they appear HTML-escaped inside
        // double quotes. The script closes the popup after one second and calls checkToken on the
        // window that opened it.
        StringBuilder builder = new StringBuilder();
        builder.append("<html>\n")
                .append("\t<head>\n")
                .append("\t\t<title>").append(toJsonValue(title)).append("</title>\n")
                .append("\t</head>\n")
                .append("\t<script>\n")
                .append("\t\twindow.setTimeout(function() { window.open(\"\", \"_self\", \"\"); window.close(); }, 1000);\n")
                .append("\t\tif (window.opener) { window.opener.checkToken(); }\n")
                .append("\t</script>\n")
                .append("\t<body>\n")
                .append("\t\t<p>").append(toJsonValue(message)).append(" Closing...</p>\n")
                .append("\t</body>\n")
                .append("</html>");

        return builder.toString();
    }

    private void serveDiagnostics() throws IOException {
        // Reports the processor count, heap figures and all system properties; the TreeMap sorts
        // the property names.
        ObjectNode json = StringUtils.objectMapper.createObjectNode();
        ObjectNode jvm = StringUtils.objectMapper.createObjectNode();
        ObjectNode props = StringUtils.objectMapper.createObjectNode();
        json.set("JVM Status", jvm);
        json.set("System Properies", props);

        jvm.put("Available Processors", Runtime.getRuntime().availableProcessors());
        jvm.put("Free Memory", formatBytes(Runtime.getRuntime().freeMemory()));
        jvm.put("Total Memory", formatBytes(Runtime.getRuntime().totalMemory()));
        jvm.put("Maximum Memory", formatBytes(Runtime.getRuntime().maxMemory()));

        Map<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<Object, Object> entry : System.getProperties().entrySet()) {
            sorted.put(entry.getKey().toString(), entry.getValue());
        }

        for (Map.Entry<String, Object> sys : sorted.entrySet()) {
            // toJsonValue adds its own quotes and escaping, and the JSON writer quotes the result
            // again, so a value /usr appears as "\"/usr\"".
            props.put(sys.getKey(), toJsonValue(sys.getValue()));
        }

        sendJson(JSON_UTF8_MIME, json.toString(), 200);
    }

    private void serveAbout() throws IOException {
        // The code source of this class, for example the path of the jar it was loaded from.
        String location = PortalRequestHandler.class.getProtectionDomain().getCodeSource().getLocation().toString();
        // Builds the version as major.minor.build, taking the build number from PhoenixDriver for
        // the server's driver label.
        String version = server.driver.getMajorVersion() + "." + server.driver.getMinorVersion() + "." + PhoenixDriver.getBuildNumber(server.driverLabel);

        ArrayNode copyrightYears = StringUtils.objectMapper.createArrayNode();
        copyrightYears.add(2019);
        // The second entry is the current calendar year.
        copyrightYears.add(Calendar.getInstance().get(Calendar.YEAR));

        ObjectNode about = StringUtils.objectMapper.createObjectNode();
        about.put("Name", server.getName());
        about.put("Version", version);
        about.put("Location", location);
        about.set("CopyrightYears",copyrightYears);

        sendJson(JSON_UTF8_MIME, about.toString(), 200);
    }

    /**
     * Dividing by an exact power of ten never needs rounding, so divide cannot throw here. For
     * example, 2147483648 gives "2.1 gigabytes", 5500000 gives "5.5 megabytes", and 999999 gives
     * "999,999 bytes", grouped by the default locale.
     */
    private static String formatBytes(long v) {
        if (v >= GIGABYTE.longValue()) {
            return new BigDecimal(v).divide(GIGABYTE).setScale(1, RoundingMode.HALF_UP).toPlainString() + " gigabytes";
        } else if (v >= MEGABYTE.longValue()) {
            return new BigDecimal(v).divide(MEGABYTE).setScale(1, RoundingMode.HALF_UP).toPlainString() + " megabytes";
        }
        return String.format("%,d", v) + " bytes";
    }

    //Booleans and numbers stay as they are, anything else is quoted and HTML-escaped
    private static String toJsonValue(Object value) {
        // ASCII letters, digits and the listed punctuation pass through. The five characters <, >,
        // &, ', " become entities. Other printable ASCII (space, =, @, backslash) passes through.
        // Control and non-ASCII characters become numeric references, so a tab becomes &#9;.
        if (value instanceof Boolean || value instanceof Number) {
            return value.toString();
        }

        String s = value.toString();
        StringBuilder ret = new StringBuilder();
        ret.append('"');
        for (int i = 0; i < s.length(); i++) {
            char codePoint = s.charAt(i);
            // 0-9A-Za-z
            if ((codePoint >= 0x30 && codePoint <= 0x39) || (codePoint >= 0x41 && codePoint <= 0x5A) || (codePoint >= 0x61 && codePoint <= 0x7A)) {
                ret.append(codePoint);
                continue;
            }
            // punctuation passed through unchanged
            if (("!#$%()*+,-./:;?[]{}^_`|~".indexOf(codePoint)) > -1) {
                ret.append(codePoint);
                continue;
            }
            if (codePoint == '<') {
                ret.append("&lt;");
            } else if (codePoint == '>') {
                ret.append("&gt;");
            } else if (codePoint == '&') {
                ret.append("&amp;");
            } else if (codePoint == '\'') {
                ret.append("&apos;");
            } else if (codePoint == '"') {
                ret.append("&quot;");
            } else if (codePoint >= 0x20 && codePoint < 0x7F) {
                ret.append(codePoint);
            } else {
                // Works on UTF-16 chars, so a character outside the Basic Multilingual Plane
                // becomes two references, one for each surrogate.
                ret.append("&#").append((int) codePoint).append(';');
            }
        }
        ret.append('"');
        return ret.toString();
    }

    //Define Response Codes
    private String statusText(int status) {
        // Only 200, 400 and 500 have reason phrases; any other code gets an empty one.
        switch (status) {
            case 200:
                return "OK";
            case 400:
                return "Bad Request";
            case 500:
                return "Server Error";
        }
        return "";
    }

    private void sendJson(String mime, String data, int statusCode) throws IOException {
        sendResponse(mime, data.getBytes(StandardCharsets.UTF_8), statusCode);
    }

    private void sendResponse(String mime, byte[] resource, int responseCode) throws IOException {
        OutputStream socketOut = socket.getOutputStream();
        // The CORS header allows only this server's own localhost origin, unlike sendResource,
        // which allows any origin.
        writeAll(socketOut, "HTTP/1.1 ", responseCode, " ", statusText(responseCode), "\nContent-Type:", mime, "\nAccess-Control-Allow-Origin:http://localhost:", server.serverSocket.getLocalPort());
        // Bodies over 64 bytes are gzipped and sent with a Content-Length. Shorter ones are sent
        // as they are without a length, and the client reads until the output is shut down.
        if (resource.length > 64) {
            ByteArrayOutputStream bud = new ByteArrayOutputStream();
            // The GZIP stream is closed before bud.size() is read, so the length includes the gzip
            // trailer.
            try (GZIPOutputStream compr = new GZIPOutputStream(bud)) {
                compr.write(resource);
            }
            writeAll(socketOut, "\nContent-Encoding:gzip\nContent-Length:", bud.size(), "\n\n");
            bud.writeTo(socketOut);
        }
        else {
            writeAll(socketOut, "\n\n", resource);
        }
        socketOut.flush();
    }

    private void sendResource(String mime, String name) throws IOException {
        // Looks for the resource first under the driver package's portal folder, then at the
        // classpath root, preferring a .gz copy. For "bye.html" the order is portal/bye.html.gz,
        // /bye.html.gz, portal/bye.html, then /bye.html.
        OutputStream socketOut = socket.getOutputStream();
        String path = "/" + server.driver.getClass().getPackage().getName().replace('.', '/') + "/portal/";
        byte[] buf = new byte[1024];
        InputStream portalSource = null;

        if (name.endsWith(".gz")) {
            portalSource = server.driver.getClass().getResourceAsStream(path + name);
            if (portalSource == null) {
                // fall back to the classpath root
                portalSource = server.driver.getClass().getResourceAsStream("/" + name);
            }
            if (portalSource == null) {
                // no compressed copy, look for the plain resource
                name = name.substring(0, name.length() - 3);
            }
        }
        else {
            portalSource = server.driver.getClass().getResourceAsStream(path + name + ".gz");
            if (portalSource == null) {
                // fall back to the classpath root
                portalSource = server.driver.getClass().getResourceAsStream("/" + name + ".gz");
            }
            if (portalSource != null) {
                name += ".gz";
            }
        }

        // If no copy exists at all, portalSource stays null and reading it below fails, which
        // run() reports as 500.
        if (portalSource == null) {
            portalSource = server.driver.getClass().getResourceAsStream(path + name);
            if (portalSource == null) {
                portalSource = server.driver.getClass().getResourceAsStream("/" + name);
            }
        }

        byte[] fileBytes;
        // Plain resources are gzipped here, so every response from this method carries gzip
        // encoding and an exact Content-Length.
        if (name.endsWith(".gz")) {
            //precompressed
            fileBytes = StringUtils.readBytes(portalSource, null);
        }
        else {
            ByteArrayOutputStream bud = new ByteArrayOutputStream();
            try (GZIPOutputStream compr = new GZIPOutputStream(bud)) {
                int val = 0;
                while (true) {
                    val = portalSource.read(buf);
                    if (val == -1) {
                        break;
                    }
                    compr.write(buf, 0, val);
                }
            }
            fileBytes = bud.toByteArray();
        }

        portalSource.close();
        writeAll(socketOut, "HTTP/1.1 200 OK\nContent-Type:", mime, "\nContent-Encoding:gzip\nContent-Length:", fileBytes.length, "\nAccess-Control-Allow-Origin:*\n\n", fileBytes);
        socketOut.flush();
    }

    //Writes byte arrays as they are and anything else as UTF-8 text
    private void writeAll(OutputStream socketOut, Object... content) throws IOException {
        // Parts are written in order with nothing between them, so callers supply the newlines
        // themselves; numbers are written as decimal text.
        for (Object o: content) {
            if (o instanceof byte[]) {
                socketOut.write((byte[])o);
            }
            else {
                socketOut.write(o.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private int getIntParam(Map<String, String> formParams, String key, int defaultValue) {
        // Only the digit characters are used: "1a2" gives 12 and "-5" gives 5. A missing value, a
        // value with no digits or a result of 0 gives the default. Very long digit strings wrap
        // around as int arithmetic does, and a negative result also gives the default.
        String stringValue = formParams.get(key);
        if (stringValue == null) {
            return defaultValue;
        }

        Integer parsed = null;
        for (int i = 0; i < stringValue.length(); i++) {
            char c = stringValue.charAt(i);
            if (c >= '0' && c <= '9') {
                parsed = (parsed == null ? 0 : parsed * 10) + c - '0';
            }
        }
        return (parsed != null && parsed > 0) ? parsed :  defaultValue;
    }

    private boolean isSafari(Map<String, String> params) {
        // Only the exact string "true" counts.
        return "true".equals(params.get("safari"));
    }

    /**
     * Checks prefixes in order: /ping, /validate, /connect, /oauth2, /save, /changeTimeout, /quit.
     * Any other path gets 400.
     */
    private void routePost(String path, Map<String, String> formParams) throws IOException {

        //If a client pings, they are alive. Increase the default timeout
        if (path.startsWith("/ping")) {
            // Clients flagged safari=true get 3600 on each ping, others get 5.
            if (isSafari(formParams)) {
                server.extendTimeout(3600);
            }
            else {
                server.extendTimeout(5);
            }
            sendJson(JSON_UTF8_MIME, "{\"success\":true}", 200);
            return;
        }

        //Verify Driver String
        if (path.startsWith("/validate")) {
            handleValidate(formParams);
            return;
        }

        //Run any query to validate driver string
        if (path.startsWith("/connect")) {
            handleConnect(formParams);
            return;
        }

        //OAuth2.0 Handshake
        if (path.startsWith("/oauth2")) {
            handleOAuth(formParams);
            return;
        }

        if (path.startsWith("/save")) {
            // /save answers 501 and does nothing else.
            writeAll(socket.getOutputStream(), "HTTP/1.1 501 Not Implemented\n\n");
            return;
        }

        //Changes the server timeouts
        if (path.startsWith("/changeTimeout")) {
            if (isSafari(formParams)) {
                // The first value is 3600 for clients flagged safari=true and 5 for others; the
                // second value is always 5.
                server.applyTimeout(3600, 5);
            }
            else {
                server.applyTimeout(5, 5);
            }
            sendJson(JSON_UTF8_MIME, "{\"success\":true}", 200);
            return;
        }

        if (path.startsWith("/quit")) {
            // The goodbye page is written before the stop flag is set.
            sendResource(HTML_MIME, "bye.html");
            server.stopRequested = true;
            return;
        }

        //No endpoint accessed, fail
        writeAll(socket.getOutputStream(), "HTTP/1.1 400 Bad Request\n\n");
    }

    /**
     * Always answers 200, listing only property errors, so an empty object means the connection
     * string parsed without errors. A missing dv makes resolveProperties throw, which run()
     * reports as 500.
     */
    private void handleValidate(Map<String, String> formParams) throws IOException {
        String dv = formParams.get("dv");

        Map<String, PropertyStore.ParsedEntry> validationResults = new LinkedHashMap<>();
        resolveProperties(dv, validationResults);

        sendJson(JSON_UTF8_MIME, errorsToJson(validationResults).toString(), 200);
    }

    private void handleConnect(Map<String, String> formParams) throws IOException {
        String user = formParams.get("us");
        String dv = formParams.get("dv");
        // top limits how many rows are returned; a missing, zero or digitless value gives 100.
        Integer length = getIntParam(formParams, "top", 100);

        String query = formParams.get("sql");
        Connection jdbcConn;

        if (StringUtils.isBlank(query)) {
            query = DEFAULT_TABLES_QUERY;
        }

        // The reply echoes the connection string and query. Connection or query failures go in
        // "error", and the status stays 200.
        ObjectNode response = StringUtils.objectMapper.createObjectNode();
        response.put("connection", dv);
        response.put("sql", query);
        try {
            jdbcConn = openConnection(dv, user, formParams, false);
        } catch (Exception ex) {
            response.put("error", ex.getMessage());
            jdbcConn = null;
        }
        if (jdbcConn != null) {
            try {
                runQuery(jdbcConn, query, length, response);
            } catch (Exception ex) {
                response.put("error", ex.getMessage());
            } finally {
                StringUtils.closeQuietly(jdbcConn);
            }
        }
        sendJson(JSON_UTF8_MIME, response.toString(), 200);
    }

    private Connection openConnection(String connectionString, String user, Map<String, String> formParams, boolean retry) throws SQLException {
        try {
            // The user/password overload is used only when us is non-empty, with the password
            // taken from pw.
            return user == null || "".equals(user) ? DriverManager.getConnection(connectionString) : DriverManager.getConnection(connectionString, user, formParams.get("pw"));
        } catch (SQLException sqlEx) {
            // Error codes 9090 and 9091, with the sign ignored, get one retry with
            // ";CreateMap=ForceNew" appended. If the retry also fails, the original exception is
            // thrown.
            if (retry || !isRetryableError(sqlEx)) {
                throw sqlEx;
            }

            SQLException ex = sqlEx;
            try {
                return openConnection(connectionString + ";CreateMap=ForceNew", user, formParams, true);
            }
            catch (SQLException ignored) {
                throw ex;
            }
        }
    }

    private boolean isRetryableError(SQLException ex) {
        switch (Math.abs(ex.getErrorCode())) {
            case 9090:
            case 9091:
                return true;
            default:
                return false;
        }
    }

    void runQuery(Connection connection, String query, Integer length, ObjectNode json) throws SQLException {
        ArrayNode rowResponse = StringUtils.objectMapper.createArrayNode();
        // rows is attached before the query runs, so a failing query still leaves an empty rows
        // array in the reply; names and types are attached only after execution succeeds.
        json.set("rows", rowResponse);
        // A negative length replaces the query with a fixed text, which is still prepared and
        // executed.
        if (length < 0) {
            query = "SELECT * FROM NULL";
        }

        try (PreparedStatement stmnt = connection.prepareStatement(query)) {
            try (ResultSet rs = stmnt.executeQuery()) {
                ArrayNode headers = StringUtils.objectMapper.createArrayNode();
                ArrayNode headerTypes = StringUtils.objectMapper.createArrayNode();

                json.set("names", headers);
                json.set("types", headerTypes);

                int columns = rs.getMetaData().getColumnCount();
                for (int i = 1; i <= columns; i++) {
                    headers.add(rs.getMetaData().getColumnName(i));
                    headerTypes.add(MetadataUtil.getTypeName(rs.getMetaData(), i));
                }

                int count = 0;
                // count++ < length is checked only after rs.next(), so at most length rows are
                // added. For example, length 2 adds rows while count is 0 and 1.
                while (rs.next() && count++ < length) {
                    ArrayNode row = StringUtils.objectMapper.createArrayNode();
                    rowResponse.add(row);

                    for (int i = 1; i <= columns; i++) {
                        // Every value is sent as its getString text.
                        row.add(rs.getString(i));
                    }
                }
            }
        }
    }

    /**
     * Reads header lines after the request line until one starts with content-length:, ignoring
     * case. That line and every line before it are consumed, and 0 is returned if the stream ends
     * first.
     */
    private int readContentLength(InputStream socketIn) throws IOException {
        StringBuilder headerBuffer = new StringBuilder();
        String header = "";
        while (true) {
            int byt = socketIn.read();
            if (byt == -1) {
                return 0;
            } else if (byt == '\n') {
                header = headerBuffer.toString().toLowerCase();
                if (header.startsWith("content-length:")) {
                    break;
                }
                headerBuffer.setLength(0);
                continue;
            } else if (byt == '\r') {
                continue;
            }
            headerBuffer.append((char) byt);
        }

        int contentLength = 0;
        // Only the digits after the colon are used, so spaces are skipped: "Content-Length: 42"
        // gives 42.
        int index = header.indexOf(':') + 1;
        while (index < header.length()) {
            char c = header.charAt(index++);
            if (c >= '0' && c <= '9') {
                contentLength = contentLength * 10 + c - '0';
            }
        }

        return contentLength;
    }

    private Map<String, String> readFormParams(InputStream socketIn) throws IOException {
        int contentLength = readContentLength(socketIn);

        // skip the remaining headers up to the blank line
        int newlineCount = 1;
        while (newlineCount != 2) {
            int byt = socketIn.read();
            switch (byt) {
                //end of stream
                case -1: {
                    throw new IOException("Request ended before its headers did");
                }
                //carriage returns(\r)
                case 13: {
                    break;
                }
                //linefeeds (\n)
                case 10: {
                    newlineCount++;
                    break;
                }
                default: {
                    newlineCount = 0;
                }
            }
        }

        final byte[] body = new byte[contentLength];
        int totalRead = 0;
        // Reads exactly Content-Length bytes, looping over short reads; a read that returns 0 is
        // simply retried.
        while (totalRead < contentLength) {
            int read = socketIn.read(body, totalRead, body.length - totalRead);
            if (read > 0) {
                totalRead += read;
            }
            else if (read < 0) {
                throw new IOException("Request body ended before Content-Length was reached");
            }
        }

        Map<String, String> formParams = new HashMap<>();
        // An empty body or a JSON body starting with '{' yields no parameters.
        if (body.length == 0 || body[0] == '{') {
            return formParams;
        }

        String form = new String(body, StandardCharsets.UTF_8);
        // Splits on '&' and URL-decodes each name and value. A pair without '=' makes substring
        // throw, and a repeated name keeps its last value.
        String[] nameValuePairs = form.split("\\&");
        for (String nameValuePair: nameValuePairs) {
            int idx = nameValuePair.indexOf('=');
            formParams.put(URLDecoder.decode(nameValuePair.substring(0, idx), UTF_8), URLDecoder.decode(nameValuePair.substring(idx + 1), UTF_8));
        }

        return formParams;
    }
}
