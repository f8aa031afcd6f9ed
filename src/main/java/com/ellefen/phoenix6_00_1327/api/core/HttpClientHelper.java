package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.annotation.Contract;
import org.apache.http.annotation.ThreadingBehavior;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.message.BufferedHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.auth.DigestSchemeFactory;
import org.apache.http.impl.auth.KerberosSchemeFactory;
import org.apache.http.impl.auth.NTLMSchemeFactory;
import org.apache.http.impl.auth.RFC2617Scheme;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.type.NumericFormatter;
import com.ellefen.util6_00_000341.Base64Encoder;

import java.util.Properties;

public class HttpClientHelper
{
    /**
     * Zero retries with request-sent retry off, so a failed request is never re-sent
     * automatically.
     */
    private static final HttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(0, false);
    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    private final int socketTimeout;

    private final String userAgent;
    private final int readAhead;
    private Properties properties;

    private final RequestConfig defaultRequestConfig; // all requests

    private final RequestConfig httpProxyConfig; // only http requests go thru the Proxy
    private final RequestConfig httpsProxyConfig; // only https requests go thru the Proxy
    private final CredentialsProvider credentialsProvider;

    public HttpClientHelper(DriverBase factory, PropertyStore properties)
    {
        userAgent = "Acme " + factory.getUrl() + " Driver";
        // WSTimeout is in seconds and the socket and connect timeouts take milliseconds, so 30
        // becomes 30000.
        socketTimeout = properties.getInteger("WSTimeout") * 1000;
        readAhead = properties.getInteger("ReadAhead");

        // The "ignoreCookies" spec means cookies from responses are neither stored nor sent back.
        defaultRequestConfig = RequestConfig.custom()
                .setConnectTimeout(socketTimeout)
                .setConnectionRequestTimeout(socketTimeout)
                .setCookieSpec("ignoreCookies")
                .build();

        String httpProxy = getProxyHost(properties, HTTP);
        String httpsProxy = getProxyHost(properties, HTTPS);
        int proxyPort8002ForHttp = getProxyPort(properties, HTTP);
        int proxyPort8002ForHttps = getProxyPort(properties, HTTPS);

        // Load http/https Proxy credentials if they exist
        final String proxyUser = properties.getString("proxyUser");
        final char[] proxyPasswordChars = properties.getSecret("proxyPassword");
        ProxySettings ppfy = new ProxySettings();
        // Both a user and a non-empty password are needed; either one alone gives an
        // unauthenticated proxy.
        if (!StringUtils.isEmpty(proxyUser) && !StringUtils.isEmptyChars(proxyPasswordChars))
        {
            String proxyPassword = new String(proxyPasswordChars);
            ppfy.credentials = new UsernamePasswordCredentials(proxyUser, proxyPassword);
        }

        // Construct requestConfig and credentialsProvider objects for configuring the Client
        ppfy.requestConfig = defaultRequestConfig;
        // A port of 0 means none was configured or found, so the scheme default applies: 80 for
        // http, 443 for https.
        applyProxy(ppfy, httpProxy, (proxyPort8002ForHttp == 0) ? 80 : proxyPort8002ForHttp);
        this.httpProxyConfig = ppfy.requestConfig;

        // applyProxy copies from ppfy.requestConfig and has just replaced it with the http result
        // or null, so it is reset before the https pass.
        ppfy.requestConfig = defaultRequestConfig;
        applyProxy(ppfy, httpsProxy, (proxyPort8002ForHttps == 0) ? 443 : proxyPort8002ForHttps);
        this.httpsProxyConfig = ppfy.requestConfig;

        // This holds the scopes of every applyProxy call that found a host while credentials
        // existed, or null if none did.
        this.credentialsProvider = ppfy.credentialsProvider;
        this.properties = properties.getProperties();
    }

    /**
     * Builds the proxy config for one scheme on top of ppfy.requestConfig and stores it back into
     * ppfy. With no host the config becomes null and the credentials provider is left as it was.
     */
    private static void applyProxy(ProxySettings ppfy, String proxyHost, int proxyPort)
    {
        if (StringUtils.isEmpty(proxyHost))
        {
            ppfy.requestConfig = null;
        }
        else
        {
            // Form a proto from the proxy string and add it to the RequestConfig
            HttpHost proto = new HttpHost(proxyHost, proxyPort);
            // The copy keeps the timeouts and cookie spec of the defaults and only adds the proxy.
            ppfy.requestConfig = RequestConfig.copy(ppfy.requestConfig).setProxy(proto).build();

            if (ppfy.credentials != null)
            {
                if (ppfy.credentialsProvider == null)
                {
                    ppfy.credentialsProvider = new BasicCredentialsProvider();
                }
                // The scope is limited to this proxy's host and port, so the credentials are
                // offered only to that proxy.
                AuthScope authScope = new AuthScope(proxyHost, proxyPort);
                ppfy.credentialsProvider.setCredentials(authScope, ppfy.credentials);
            }
        }
    }

    public RequestConfig getHttpProxyConfig()
    {
        return httpProxyConfig;
    }

    public RequestConfig getHttpsProxyConfig()
    {
        return httpsProxyConfig;
    }

    /**
     * The driver property wins; the JVM property, for example "https.proxyHost", is only read when
     * it is empty. Never returns null.
     */
    private final static String getProxyHost(PropertyStore properties, String protocol)
    {
        // Return the proxy host, or an empty string if the properties do not include a proxy host
        // If the proxy host is null or empty then we try to get it from JVM properties
        // Valid protocol values are "http", "https" or null
        String value = properties.getString("proxyHost");
        if (StringUtils.isEmpty(value))
        {
            value = (protocol == null) ? null : System.getProperty(protocol + ".proxyHost");
        }
        if (value == null)
        {
            value = "";
        }
        return value;
    }

    /**
     * The driver property wins unless it is null or 0; then the JVM property
     * "<protocol>.proxyPort" is used. Anything outside 0..65535, for example 70000, becomes 0.
     */
    private final static int getProxyPort(PropertyStore properties, String protocol)
    {
        // Return the proxy port number, or 0 if the properties do not include one.
        // If the proxy port is listed as null or 0 then we try to get it from JVM properties.
        // Valid protocol values are "http", "https" or null
        Integer value = properties.getInteger("proxyPort");
        if (value == null || value == 0)
        {
            value = (protocol == null) ? 0 : NumericFormatter.parseDecimalInt(System.getProperty(protocol + ".proxyPort"));
        }
        // Set port to 0 if it is not in a valid range
        if (value < 0 || value > 65535)
        {
            value = 0;
        }
        return value;
    }

    /**
     * Applies the timeouts, connection pool, auth schemes, credentials and user agent to the
     * builder. The builder gets only the proxy-free request config; the proxy configs are exposed
     * only through the getters.
     */
    public void configure(HttpClientBuilder clientBuilder)
    {
        if (userAgent == null)
        {
            throw new IllegalArgumentException("Must use HttpClientHelper(PhoenixFactory,PhoenixProperties) not default constructor before calling the setup() methods");
        }

        // Configure socket parameters
        clientBuilder.setDefaultSocketConfig(SocketConfig.custom()
                .setSoTimeout(socketTimeout)
                .build());
        // Configure the HttpConnectionManager
        PlainConnectionSocketFactory httpFactory = PlainConnectionSocketFactory.getSocketFactory();
        SslSocketFactory httpsFactory = new SslSocketFactory(properties);
        // Keys are the scheme names; the pool picks the socket factory by the target's scheme.
        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory> create().register(HTTPS, httpsFactory).register(HTTP, httpFactory)
                .build();
        PoolingHttpClientConnectionManager connMgr = new PoolingHttpClientConnectionManager(socketFactoryRegistry, null, null);
        // With readAhead 5 the pool allows 20 in total and 7 per route; with readAhead 30 it
        // allows 32 for both. At 0 or below the pool keeps its own limits.
        if (readAhead > 0)
        {
            connMgr.setMaxTotal(Math.max(20, readAhead + 2));
            connMgr.setDefaultMaxPerRoute(readAhead + 2);
        }
        clientBuilder.setConnectionManager(connMgr);

        // No Accept-Encoding is added and responses are not decompressed by the client.
        clientBuilder.disableContentCompression();
        // Register the authentication schemes, using our own Basic scheme
        clientBuilder.setDefaultAuthSchemeRegistry(RegistryBuilder.<AuthSchemeProvider> create().register("Basic", new BasicSchemeFactory())
                .register("Digest", new DigestSchemeFactory()).register("NTLM", new NTLMSchemeFactory())
                .register("Negotiate", new SPNegoSchemeFactory()).register("Kerberos", new KerberosSchemeFactory()).build());

        // Set standard configuration properties.
        clientBuilder.setRetryHandler(retryHandler);
        if (credentialsProvider != null)
        {
            clientBuilder.setDefaultCredentialsProvider(credentialsProvider);
        }
        clientBuilder.setDefaultRequestConfig(defaultRequestConfig);
        clientBuilder.setUserAgent(userAgent);
    }

    /**
     * Holds no state; every create returns a fresh BasicScheme because each scheme keeps its own
     * complete flag.
     */
    @Contract(threading = ThreadingBehavior.IMMUTABLE)
    private static class BasicSchemeFactory implements AuthSchemeProvider
    {
        @Override
        public AuthScheme create(final HttpContext context)
        {
            return new BasicScheme();
        }
    }

    /**
     * Basic authentication scheme that builds the authorization header with the driver's own Base64 encoder.
     */
    private static class BasicScheme extends RFC2617Scheme
    {
        private static final long serialVersionUID = -4505355736343428758L;

        /** Set once a challenge has been processed. */
        private boolean complete = false;

        /**
         * Constructor.
         */
        public BasicScheme()
        {
            // The charset given here is the one the superclass holds; the header bytes below are
            // encoded with StringUtils.CHARSET instead.
            super(Consts.ASCII);
        }

        /**
         * Gets the name.
         * 
         * @return the name.
         */
        @Override public String getSchemeName()
        {
            return "basic";
        }

        /**
         * is Connection based.
         * 
         * @return True is Connection based, otherwise false.
         */
        @Override public boolean isConnectionBased()
        {
            // Not tied to a connection, so the header is built and sent per request.
            return false;
        }

        /**
         * Gets the complete flag.
         * 
         * @return the complete flag.
         */
        @Override public boolean isComplete()
        {
            return this.complete;
        }

        @Override public void processChallenge(final Header header) throws MalformedChallengeException
        {
            super.processChallenge(header);
            // Set only after the superclass accepted the challenge; if it throws, the scheme stays
            // incomplete.
            this.complete = true;
        }

        @Override public Header authenticate(final Credentials credentials, final HttpRequest request) throws AuthenticationException
        {
            // The context is ignored by the three-argument form, so an empty one is enough.
            return authenticate(credentials, request, new BasicHttpContext());
        }

        /**
         * Builds the Basic authorization header from the credentials.
         * 
         * @param credentials credentials
         * @param request request to copy to
         * @param unused (not used)
         * @return the authorization header.
         * @throws AuthenticationException declared by the overridden method.
         */
        @Override public Header authenticate(final Credentials credentials, final HttpRequest request, final HttpContext unused) throws AuthenticationException
        {
            byte[] usernameByteBuffer = credentials.getUserPrincipal().getName().getBytes(StringUtils.CHARSET);
            // A null password is encoded as the literal text "null". User "u" with password "p"
            // gives the bytes "u:p" and the value "dTpw".
            byte[] passwordByteBuffer = (credentials.getPassword() == null ? "null" : credentials.getPassword()).getBytes(StringUtils.CHARSET);
            byte[] authenticationByteBuffer = new byte[usernameByteBuffer.length + passwordByteBuffer.length + 1];
            System.arraycopy(usernameByteBuffer, 0, authenticationByteBuffer, 0, usernameByteBuffer.length);
            authenticationByteBuffer[usernameByteBuffer.length] = ':';
            System.arraycopy(passwordByteBuffer, 0, authenticationByteBuffer, usernameByteBuffer.length + 1, passwordByteBuffer.length);
            char[] base64AuthBuffer = Base64Encoder.encode(authenticationByteBuffer);
            // isProxy is true when the processed challenge came from a proxy, which selects the
            // proxy header name.
            String headerName = isProxy() ? "Proxy-Authorization" : "Authorization";
            // The 8 extra chars are ": Basic ".
            CharArrayBuffer buffer = new CharArrayBuffer(headerName.length() + 8 + base64AuthBuffer.length);
            buffer.append(headerName);
            buffer.append(": Basic ");
            buffer.append(base64AuthBuffer, 0, base64AuthBuffer.length);
            return new BufferedHeader(buffer);
        }
    }

    /**
     * Utility class only used to return multiple values together to a caller.
     */
    private static class ProxySettings
    {
        CredentialsProvider credentialsProvider = null;
        Credentials credentials = null;
        RequestConfig requestConfig = null;
    }
}
