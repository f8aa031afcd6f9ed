/*
 * Stand-in for Salesforce used for local runs and tests: an HTTP server on the loopback interface
 * that answers the partner and metadata SOAP APIs, the Bulk API 1.0, the OAuth2 token, identity and
 * userinfo endpoints, the REST query, the report pages and the analytics describe over one
 * in-memory org. Start it with: java -cp target/test-classes sforcestub.StandIn PORT [USER PASSWORD TOKEN]
 */
package sforcestub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandIn {

    public static final String DEFAULT_USER = "user@example.com";
    public static final String DEFAULT_PASSWORD = "password";
    public static final String DEFAULT_TOKEN = "TOKEN";
    public static final String CLIENT_ID = "local-client";
    public static final String CLIENT_SECRET = "local-secret";

    final Org org;
    final String securityToken;
    /** Live session ids (SOAP sessions and OAuth access tokens). */
    final Map<String, Boolean> sessions = new ConcurrentHashMap<>();
    /** Refresh token -> user name. */
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService pool;
    final PartnerApi partner = new PartnerApi(this);
    final MetadataApi metadata = new MetadataApi(this);
    final BulkApi bulk = new BulkApi(this);
    final WebApi web = new WebApi(this);

    public StandIn(int port, String user, String password, String securityToken) throws IOException {
        this.org = new Org(user, password);
        this.securityToken = securityToken == null ? "" : securityToken;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts a stand-in with the default user on the given port (0 = any free port). */
    public static StandIn start(int port) throws IOException {
        return new StandIn(port, DEFAULT_USER, DEFAULT_PASSWORD, DEFAULT_TOKEN);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String user = args.length > 1 ? args[1] : DEFAULT_USER;
        String password = args.length > 2 ? args[2] : DEFAULT_PASSWORD;
        String token = args.length > 3 ? args[3] : DEFAULT_TOKEN;
        StandIn s = new StandIn(port, user, password, token);
        System.out.println("Salesforce stand-in listening on http://localhost:" + s.getPort() + "/");
        System.out.println("  User=" + user + " Password=" + password + " SecurityToken=" + token);
        System.out.println("  OAuth client id=" + CLIENT_ID + " secret=" + CLIENT_SECRET);
        System.out.println("  partner SOAP: http://localhost:" + s.getPort() + "/services/Soap/u/<version>, metadata SOAP:"
                + " /services/Soap/m/<version>, Bulk: /services/async/<version>/job, OAuth: /services/oauth2/token");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Number of Bulk API jobs created so far. */
    public int bulkJobCount() {
        return bulk.jobCount();
    }

    /** Makes every current session id and access token invalid, as when sessions time out. */
    public void expireSessions() {
        sessions.clear();
    }

    /** Issues a refresh token for the org's user (as a web login flow would). */
    public String newRefreshToken() {
        String t = "5Aep" + token(24);
        refreshTokens.put(t, org.userName);
        return t;
    }

    String newSession() {
        String sid = org.orgId.substring(0, 15) + "!" + token(40);
        sessions.put(sid, Boolean.TRUE);
        return sid;
    }

    boolean validSession(String sid) {
        return sid != null && sessions.containsKey(sid.trim());
    }

    /** The session id an HTTP request carries: X-SFDC-Session, an Authorization bearer token or the sid cookie. */
    static String sessionOf(HttpExchange ex) {
        String sid = ex.getRequestHeaders().getFirst("X-SFDC-Session");
        if (sid != null) {
            return sid.trim();
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            auth = auth.trim();
            int sp = auth.indexOf(' ');
            return sp > 0 ? auth.substring(sp + 1).trim() : auth;
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                c = c.trim();
                if (c.startsWith("sid=")) {
                    return c.substring(4);
                }
            }
        }
        return null;
    }

    boolean checkLogin(String user, String passwordAndToken) {
        return org.userName.equalsIgnoreCase(user) && (org.password + securityToken).equals(passwordAndToken);
    }

    private String token(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** The scheme, host and port clients use to reach this server. */
    String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null && !host.isEmpty() ? host : "localhost:" + getPort());
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            byte[] body = readBody(ex);
            String path = path(ex);
            if (path.startsWith("/services/Soap/u/")) {
                partner.handle(ex, body);
            } else if (path.startsWith("/services/Soap/m/")) {
                metadata.handle(ex, body);
            } else if (path.startsWith("/services/async/")) {
                bulk.handle(ex, body);
            } else {
                web.handle(ex, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The request path with repeated slashes made single. */
    static String path(HttpExchange ex) {
        URI u = ex.getRequestURI();
        String p = u.getPath() == null ? "" : u.getPath();
        if (u.getScheme() == null && u.getRawAuthority() != null) {
            // a request line starting with "//" reads as an authority
            p = "/" + u.getRawAuthority() + p;
        }
        return p.replaceAll("/{2,}", "/");
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (enc != null && enc.toLowerCase().contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        send(ex, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }
}
