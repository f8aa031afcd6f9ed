/*
 * Runs one connection's traffic to the remote partner SOAP API and to its plain HTTP endpoints.
 * openRequest must run first. It applies the JVM proxy settings, builds an Apache CXF port from
 * the bundled WSDL with its interceptors, and logs in with either a user ID and password or OAuth
 * tokens. It then points the port at the returned server URL and keeps the session id, base URL,
 * instance name and locale. Later SOAP operations reuse the shared SessionHeader and CallOptions,
 * reapply timeouts, count the call, and turn caught faults into PhoenixException through
 * faultMapper. doHttpGet and doHttpPost send session-authenticated HTTP requests and leave URL
 * building, parameters, parsing and error creation to handler objects.
 */
package com.ellefen.jdbc.sforce.adapter;

import static java.util.logging.Level.CONFIG;
import static java.util.logging.Level.FINE;
import static java.util.logging.Level.FINER;
import static java.util.logging.Level.FINEST;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.ClientImpl;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import com.ellefen.phoenix6_00_1327.api.AbstractSession;
import com.ellefen.phoenix6_00_1327.api.Fetchable;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RequestResult;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.auth.OAuth2Authenticator;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.io.RowLimiter;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.util6_00_000341.SystemUtil;
import com.sforce.soap.partner.CallOptions;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.EmptyRecycleBinResult;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.GetUserInfoResult;
import com.sforce.soap.partner.InvalidFieldFault;
import com.sforce.soap.partner.InvalidIdFault;
import com.sforce.soap.partner.InvalidQueryLocatorFault;
import com.sforce.soap.partner.InvalidSObjectFault;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.LoginFault;
import com.sforce.soap.partner.LoginResult;
import com.sforce.soap.partner.MalformedQueryFault;
import com.sforce.soap.partner.QueryOptions;
import com.sforce.soap.partner.SessionHeader;
import com.sforce.soap.partner.SforceService;
import com.sforce.soap.partner.Soap;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.sobject.SObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

class SfWebServiceSession extends AbstractSession {
	private static String footprint = "$Revision$";
	/**
	 * Class-wide guard that applyProxySettings sets after its first run, so the JVM proxy system
	 * properties are written at most once for all instances.
	 */
	static boolean proxyConfigured;
	/**
	 * Shared list that retrieve returns when the port gives back null, so callers and the exit log
	 * can call size(); the same instance goes to every such caller.
	 */
	static ArrayList<SObject> emptyResults;
	/**
	 * Put into callOptions by the constructor, so it travels with every SOAP call, login included.
	 */
	final static String CLIENT_ID;
	public static int DEFAULT_TIMEOUT;
	/**
	 * The rest session's error factory, cast to this type; every catch block in this class builds
	 * its PhoenixException through it.
	 */
	final SForceErrorMapper faultMapper;
	/**
	 * Null until openRequest builds it, so every SOAP operation here needs openRequest to have run
	 * first.
	 */
	private Soap soapPort;
	/**
	 * Set at login, or from an OAuth access token. It feeds sessionHeader and the Cookie or
	 * X-SFDC-Session header that doHttpGet and doHttpPost send.
	 */
	String sessionId;
	/**
	 * Raised before each SOAP call, login included, and printed inside WS_ENTER and WS_EXIT, so
	 * the two lines of one call carry the same number.
	 */
	int wsCallCount;
	/**
	 * Counts plain HTTP requests: doHttpGet and doHttpPost raise it, and incrementHttpCallCount
	 * lets other code count its own requests.
	 */
	private int httpCallCount;
	/**
	 * Remembered by logWsEnter so that logWsExit can name the same operation.
	 */
	private String currentMethod;
	/**
	 * Organization name from login or from the Organization query, with " Sandbox" appended for
	 * sandbox orgs.
	 */
	private String instanceName;
	/**
	 * Protocol, authority and a trailing slash of the server URL; handlers receive it to build the
	 * URLs of their HTTP requests.
	 */
	private String baseURL;
	private final CloseableHttpClient httpClient;
	private Locale locale;
	/**
	 * Built right after login and passed to every later SOAP operation in this class.
	 */
	private SessionHeader sessionHeader;
	/**
	 * Taken from the login result, or from the identity document's "urls/metadata" with its
	 * version placeholder filled in.
	 */
	String metadataServerUrl;
	/**
	 * The endpoint the WSDL declares, stored before any LoginHost or server URL replacement;
	 * openRequest reads the API version from its last path segment.
	 */
	String endpointAddress;
	/**
	 * Client policy of the CXF HTTP conduit, captured in openRequest; configureHttpClient writes
	 * timeouts and chunking onto it.
	 */
	private HTTPClientPolicy clientPolicy;
	/**
	 * Created once and kept across later openRequest calls, so a schema registry set through
	 * registerHandler stays attached to each new port.
	 */
	private SObjectUnmarshaller inboundInterceptor;
	/**
	 * Created lazily by getOperations; openRequest moves its session header to the new session id
	 * after a new login.
	 */
	private MetadataClient sessionOperations;
	/**
	 * Shared by every SOAP call and carries only the client id set in the constructor.
	 */
	private final CallOptions callOptions = new CallOptions();

	/**
	 * Takes the error mapper and the pooled HTTP client from the rest session; the cast means that
	 * session's error factory must be an SForceErrorMapper.
	 */
	SfWebServiceSession(final RestSession restSession) {
		super(restSession);
		this.faultMapper = (SForceErrorMapper) restSession.getErrorFactory();
		this.httpClient = restSession.getHttpClient();
		this.callOptions.setClient(CLIENT_ID);
	}

	/**
	 * True only for versions in the range [1.7, 1.8): for example, 1.7 gives true and 1.8 gives
	 * false.
	 */
	static boolean isJava7() {
		final double javaVersion = SystemUtil.getJavaVersion();
		return (javaVersion >= 1.7 && javaVersion < 1.8);
	}

	/**
	 * Created and initialized once per session. The session argument is only used on that first
	 * call; when the session has expired by then, it logs in again and connects once more.
	 */
	MetadataClient getOperations(final SforceSession session) throws PhoenixException {
		if (this.sessionOperations == null) {
			this.sessionOperations = new MetadataClient(this);
			try {
				this.sessionOperations.connect(session);
			} catch (PhoenixException t) {
				// When failover declines, the original exception propagates. Otherwise connect
				// runs once more, and a second failure propagates unchanged.
				if (!session.attemptFailover(t, 1, 1)) {
					throw t;
				}
				this.sessionOperations.connect(session);
			}
		}
		return this.sessionOperations;
	}

	int getWSCallCount() {
		return this.wsCallCount;
	}

	int getHttpCallCount() {
		return this.httpCallCount;
	}

	void incrementHttpCallCount() {
		++this.httpCallCount;
	}

	String getInstanceName() {
		return this.instanceName;
	}

	String getBaseURL() {
		return this.baseURL;
	}

	Locale getLocale() {
		return this.locale;
	}

	/**
	 * Logs the JVM heap in whole megabytes by integer division. For example, a maximum of
	 * 536870912 bytes shows as 512, and INUSE is total minus free.
	 */
	private void logMemoryUsage() {
		final long bytesPerMegabyte = 1048576L;
		final Runtime runtime = Runtime.getRuntime();
		final long maxMemory = runtime.maxMemory();
		final long totalMemory = runtime.totalMemory();
		final long freeMemory = runtime.freeMemory();
		this.getContext().beginSection().withName("MEMORY USAGE").withObject("MAX", maxMemory / 1048576L).withObject("TOTAL", totalMemory / 1048576L).withObject("FREE", freeMemory / 1048576L).withObject("INUSE", (totalMemory - freeMemory) / 1048576L).endSection().log(FINER, "memory");
	}

	/**
	 * Callers raise wsCallCount before calling this, so the number shown is that of the call about
	 * to start. Memory is logged only at FINER.
	 */
	void logWsEnter(final String currentMethod, final String message) {
		if (this.getContext().isLoggable(FINER)) {
			this.logMemoryUsage();
		}
		this.currentMethod = currentMethod;
		this.getContext().beginSection().withText("WS_ENTER[" + this.wsCallCount + "] " + currentMethod + " # ");
		if (message != null) {
			this.getContext().withText(message);
		}
		this.getContext().log(FINE, "method");
	}

	/**
	 * Names the operation stored by the last logWsEnter, so it should follow a matching enter.
	 */
	void logWsExit(final String message) {
		this.getContext().beginSection().withText("WS_EXIT[" + this.wsCallCount + "] " + this.currentMethod + " # ");
		if (message != null) {
			this.getContext().withText(message);
		}
		this.getContext().log(FINE, "method");
	}

	/**
	 * Converts through GregorianCalendar to epoch milliseconds and formats the result with
	 * DateTimeAccessor. A null calendar throws NullPointerException.
	 */
	static String formatDateTime(final XMLGregorianCalendar xmlGregorianCalendar) {
		return DateTimeAccessor.formatTimestamp(xmlGregorianCalendar.toGregorianCalendar().getTimeInMillis());
	}

	/**
	 * Works only after openRequest has created inboundInterceptor.
	 */
	void registerHandler(final SforceNativeAdapter sforceNativeAdapter) {
		this.inboundInterceptor.setSchemaRegistry(sforceNativeAdapter);
	}

	/**
	 * Synchronized and guarded by proxyConfigured, so the first property store to arrive decides
	 * the JVM-wide proxy properties; later stores with other values are ignored. An empty
	 * http.proxyHost system property is removed first. Null or empty values and a port of 0 leave
	 * the existing system property as it was.
	 */
	private static synchronized void applyProxySettings(final PropertyStore propertyStore) {
		if (!SfWebServiceSession.proxyConfigured) {
			final String proxyHost = propertyStore.getString("ProxyHost");
			final int proxyPort = propertyStore.getInteger("ProxyPort");
			final String proxyUser = propertyStore.getString("ProxyUser");
			final char[] proxyPassword = propertyStore.getSecret("ProxyPassword");
			if ("".equals(System.getProperty("http.proxyHost"))) {
				System.clearProperty("http.proxyHost");
			}
			if (proxyHost != null && proxyHost.length() > 0) {
				System.setProperty("http.proxyHost", proxyHost);
			}
			if (proxyPort != 0) {
				System.setProperty("http.proxyPort", Integer.toString(proxyPort));
			}
			if (proxyUser != null && proxyUser.length() > 0) {
				System.setProperty("http.proxyUser", proxyUser);
			}
			if (proxyPassword != null && proxyPassword.length > 0) {
				System.setProperty("http.proxyPassword", new String(proxyPassword));
			}
			SfWebServiceSession.proxyConfigured = true;
		}
	}

	/**
	 * Reads the property inside a privileged block and returns null when it is not set. If the
	 * action fails, it also returns null and logs at CONFIG.
	 */
	String getSystemProperty(final String s) {
		String s2 = null;
		try {
			s2 = AccessController.doPrivileged(new PrivilegedExceptionAction<String>() {
				@Override
				public String run() {
					return System.getProperty(s);
				}
			});
		} catch (PrivilegedActionException ex) {
			if (this.getContext().isLoggable(CONFIG)) {
				this.getContext().beginSection();
				this.getContext().log(CONFIG, "Unable to get system property: " + s);
			}
		}
		return s2;
	}

	/**
	 * getClass() here is the anonymous class, which lives in this package, so a relative name such
	 * as "partner.wsdl" is looked up beside this class. The result is null when the resource is
	 * absent.
	 */
	URL getResourceURL(final String resourceName) throws PhoenixException {
		URL url = null;
		try {
			url = (URL) AccessController.doPrivileged(new PrivilegedExceptionAction() {
				@Override
				public Object run() {
					return this.getClass().getResource(resourceName);
				}
			});
		} catch (PrivilegedActionException ex) {
			throw this.faultMapper.fromException(ex, 10020);
		}
		return url;
	}

	/**
	 * An empty, non-null ProxyUser or ProxyPassword falls back to the matching http.proxy* system
	 * property. For example, ProxyUser "" with http.proxyUser "u" yields user "u". Null values get
	 * no fallback. When both user and password end up null or empty, no policy is returned and
	 * openRequest sets no proxy authorization.
	 */
	ProxyAuthorizationPolicy createProxyPolicy(final PropertyStore propertyStore) throws PhoenixException {
		String proxyUser = propertyStore.getString("ProxyUser");
		char[] password = propertyStore.getSecret("ProxyPassword");
		if (proxyUser != null && proxyUser.length() == 0) {
			final String systemProperty = this.getSystemProperty("http.proxyUser");
			if (systemProperty != null) {
				proxyUser = systemProperty;
			}
		}
		if (password != null && password.length == 0) {
			final String systemProperty2 = this.getSystemProperty("http.proxyPassword");
			if (systemProperty2 != null) {
				password = systemProperty2.toCharArray();
			}
		}
		if ((proxyUser == null || proxyUser.length() <= 0) && (password == null || password.length <= 0)) {
			return null;
		}
		final ProxyAuthorizationPolicy proxyAuthorizationPolicy = new ProxyAuthorizationPolicy();
		proxyAuthorizationPolicy.setUserName(proxyUser);
		proxyAuthorizationPolicy.setPassword(password == null ? null : new String(password));
		return proxyAuthorizationPolicy;
	}

	@Override
	public void openRequest(final RestSession restSession) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		// Runs before the SOAP service is built, so the JVM proxy properties are in place before
		// any connection is made.
		applyProxySettings(properties);
		// Gzip is used only when WSCompressData equals "Compress", ignoring case; any other value
		// leaves messages uncompressed.
		final boolean equalsIgnoreCase = properties.getString("WSCompressData").equalsIgnoreCase("Compress");
		final URL resourceURL = this.getResourceURL("partner.wsdl");
		this.soapPort = new SforceService(resourceURL).getSoap();
		final Map<String, Object> requestContext = ((BindingProvider) this.soapPort).getRequestContext();
		// Default endpoint from the WSDL. Later steps may replace it in the request context, first
		// with LoginHost and then with the server URL that login returns.
		String soapAddress = (String) requestContext.get("javax.xml.ws.service.endpoint.address");
		this.endpointAddress = soapAddress;
		// the API version is the last path segment of the WSDL endpoint
		final String version = this.endpointAddress.substring(this.endpointAddress.lastIndexOf(47) + 1);
		SForceDriver.setVersion(version);
		final String loginHost = properties.getString("LoginHost");
		// NoEncryption switches both the LoginHost endpoint and the OAuth userinfo request to
		// plain http.
		final boolean noEncryption = "NoEncryption".equalsIgnoreCase(properties.getString("encryptionMethod"));
		if (loginHost != null) {
			URL url;
			try {
				url = new URL(soapAddress);
				// Only the authority (host and optional port) is compared. When it already equals
				// LoginHost, the WSDL endpoint is kept unchanged, including its protocol.
				if (!url.getAuthority().equals(loginHost)) {
					// The path is kept and the host, with any port given in LoginHost
					// ("host:port"), is replaced. The protocol is kept, except that
					// encryptionMethod=NoEncryption selects plain http. version was already taken
					// from the original path above, so it does not change.
					final String protocol = noEncryption ? "http" : url.getProtocol();
					soapAddress = new URL(protocol + "://" + loginHost + url.getFile()).toString();
					requestContext.put("javax.xml.ws.service.endpoint.address", soapAddress);
				}
			} catch (MalformedURLException ex) {
				throw this.faultMapper.fromException(ex, 10004);
			}
		}
		// Reaches the CXF HTTP conduit through the client implementation, so timeouts, chunking
		// and proxy authorization can be set on this port's transport.
		final Client client = ClientProxy.getClient(this.soapPort);
		final HTTPConduit httpConduit = (HTTPConduit) ((ClientImpl) client).getConduit();
		this.clientPolicy = httpConduit.getClient();
		final ProxyAuthorizationPolicy proxyPolicy = this.createProxyPolicy(properties);
		if (proxyPolicy != null) {
			httpConduit.setProxyAuthorization(proxyPolicy);
		}
		final List inInterceptors = client.getInInterceptors();
		final List outInterceptors = client.getOutInterceptors();
		if (this.inboundInterceptor == null) {
			this.inboundInterceptor = new SObjectUnmarshaller();
		}
		// Added for every new port, because each openRequest creates a fresh CXF client whose
		// interceptor lists start without it.
		inInterceptors.add(this.inboundInterceptor);
		// LogSOAP adds CXF message logging in both directions.
		if (properties.isTrue("LogSOAP")) {
			inInterceptors.add(new LoggingInInterceptor());
			outInterceptors.add(new LoggingOutInterceptor());
		}
		// Compression is added as a pair, so requests are gzipped and gzipped responses are
		// inflated.
		if (equalsIgnoreCase) {
			inInterceptors.add(new GZIPInInterceptor());
			outInterceptors.add(new GZIPOutInterceptor());
		}
		// Timeouts must be on the policy before login, which is the first network call made
		// through this port.
		this.configureHttpClient(this.clientPolicy, properties);
		final boolean loggable = this.getContext().isLoggable(FINE);
		String serverUrl;
		try {
			String userLocale;
			// Any authenticationMethod other than UserIDPassword, ignoring case, takes the OAuth
			// path in the else branch.
			if (properties.getString("authenticationMethod").equalsIgnoreCase("UserIDPassword")) {
				final String user = properties.getString("User");
				final char[] password = properties.getSecret("Password");
				final char[] securityToken = properties.getSecret("SecurityToken");
				// The security token is appended straight to the password and sent as a single
				// string. With no token, the password goes alone; with none, the login is refused.
				String loginPassword = password == null ? "" : new String(password);
				if (securityToken != null && securityToken.length != 0) {
					loginPassword += new String(securityToken);
				}
				// Login counts as a SOAP call and uses up one unit of the row limiter, just like
				// the later operations.
				++this.wsCallCount;
				if (loggable) {
					this.logWsEnter("LOGIN", "SOAPADDRESS: " + soapAddress + " | USERID: " + user);
				}
				rowLimits.increment();
				// Goes to the WSDL or LoginHost endpoint with no session header. Faults are mapped
				// in the catch blocks at the end of this try.
				final LoginResult login = this.soapPort.login(user, loginPassword, null, this.callOptions);
				final GetUserInfoResult userInfo = login.getUserInfo();
				this.instanceName = userInfo.getOrganizationName();
				if (login.isSandbox()) {
					this.instanceName += " Sandbox";
				}
				// Both branches fill userLocale, serverUrl and metadataServerUrl, which the shared
				// code after the branches relies on.
				userLocale = userInfo.getUserLocale();
				this.sessionId = login.getSessionId();
				serverUrl = login.getServerUrl();
				this.metadataServerUrl = login.getMetadataServerUrl();
			} else {
				String identityUrl;
				// Without a refresh token, the configured access token is used directly. The
				// userinfo endpoint on LoginHost is called, and its "sub" value becomes the
				// identity URL.
				if (properties.getSecret("RefreshToken") == null) {
					this.sessionId = new String(properties.getSecret("AccessToken"));
					final String scheme = noEncryption ? "http://" : "https://";
					final HttpGet httpGet = new HttpGet(scheme + loginHost + "/services/oauth2/userinfo");
					httpGet.setHeader("access+token", this.sessionId);
					identityUrl = StringUtils.getText(StringUtils.getNode(restSession.executeRequest(httpGet,
							CommandType.LOGIN, null, "openRequest").getBody(), "sub"), null);
				} else {
					// With a refresh token, the authenticator has already obtained a token
					// response. The access token and identity URL are read from its "access_token"
					// and "id" fields.
					final JsonNode tokenResponse = ((OAuth2Authenticator) restSession.getAuthenticator()).getTokenResponse();
					this.sessionId = StringUtils.getText(StringUtils.getNode(tokenResponse, "access_token"), null);
					identityUrl = StringUtils.getText(StringUtils.getNode(tokenResponse, "id"), null);
				}
				// The identity document supplies locale, organization id and the partner, metadata
				// and rest endpoint templates used below.
				final JsonNode identity = restSession.executeRequest(new HttpGet(identityUrl), CommandType.API, null,
						"openRequest").getBody();
				userLocale = StringUtils.getText(StringUtils.getNode(identity, "locale"), null);
				// the identity service returns endpoint templates containing a {version} placeholder
				serverUrl = StringUtils.getText(StringUtils.getNode(identity, "urls/partner"), null).replace("{version}", version);
				this.metadataServerUrl = StringUtils.getText(StringUtils.getNode(identity, "urls/metadata"), null).replace("{version}", version);
				// Also sets instanceName to the organization's Name, so the sandbox suffix below
				// is appended to that value.
				final boolean isSandbox = this.fetchIsSandbox(restSession,
						StringUtils.getText(StringUtils.getNode(identity, "organization_id"), null),
						StringUtils.getText(StringUtils.getNode(identity, "urls/rest"), null).replace("{version}", version));
				if (this.getContext().isLoggable(FINE)) {
					this.getContext().withText("instanceName is " + this.instanceName + " IsSandbox = " + isSandbox);
				}
				if (isSandbox) {
					this.instanceName += " Sandbox";
				}
			}
			// Splits the locale at the first underscore. For example, "en_US" gives Locale("en",
			// "US"), "fr" gives Locale("fr"), and an empty string gives the JVM default.
			boolean hasLocale = userLocale.length() > 0;
			if (hasLocale) {
				final int index = userLocale.indexOf(95);
				final boolean languageOnly = index < 0;
				try {
					if (languageOnly) {
						this.locale = new Locale(userLocale);
					} else {
						final String language = userLocale.substring(0, index);
						final String country = userLocale.substring(index + 1);
						this.locale = new Locale(language, country);
					}
				} catch (Exception ex2) {
					hasLocale = false;
				}
			}
			if (!hasLocale) {
				this.locale = Locale.getDefault();
			}
			if (this.getContext().isLoggable(FINER)) {
				this.getContext().beginSection().withName("localeInfo").withPair("sUserLocale", userLocale).withPair("language", this.locale.getLanguage()).withPair("country", this.locale.getCountry());
				this.getContext().log(FINER, "SfWebService.login");
			}
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			// Login faults and web-service errors become PhoenixException. Only the login path
			// passes true to webServiceFault; every other operation here passes false.
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (LoginFault loginFault) {
			throw this.faultMapper.fromException(loginFault, 10015);
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (WebServiceException ex3) {
			throw this.faultMapper.webServiceFault(ex3, true);
		}
		// From here on, every SOAP call on this port goes to the server URL from login, not to the
		// login endpoint.
		requestContext.put("javax.xml.ws.service.endpoint.address", serverUrl);
		(this.sessionHeader = new SessionHeader()).setSessionId(this.sessionId);
		if (this.sessionOperations != null) {
			// a metadata client made before a relogin goes on with the new session
			this.sessionOperations.sessionHeader.setSessionId(this.sessionId);
		}
		URL url2;
		try {
			// A server URL that cannot be parsed is reported with the same error code as a
			// malformed LoginHost.
			url2 = new URL(serverUrl);
		} catch (MalformedURLException ex4) {
			throw this.faultMapper.fromException(ex4, 10004);
		}
		this.baseURL = url2.getProtocol();
		this.baseURL += "://";
		this.baseURL += url2.getAuthority();
		this.baseURL += "/";
		if (loggable) {
			// The session id is masked with asterisks so it never reaches the log.
			this.logWsExit("ENDPOINT: " + serverUrl + " | SESSIONID: ****");
		}
	}

	/**
	 * restUrl must end with a slash, since "query/" is appended directly. Only the first record is
	 * read; it supplies instanceName and the returned sandbox flag.
	 */
	private boolean fetchIsSandbox(final RestSession restSession, final String organizationId, final String restUrl) {
		final String s2 = restUrl + "query/?q=SELECT+Id,Name,IsSandbox+FROM+Organization+WHERE+Id='" + organizationId + "'";
		if (this.getContext().isLoggable(FINE)) {
			this.getContext().withText("SOQL Query for getOrganizationDetails is " + s2);
		}
		final ArrayNode arrayNode = (ArrayNode) StringUtils.getNode(restSession.executeRequest(new HttpGet(s2), CommandType.API, null, "getOrganizationDetails").getBody(), "records");
		this.instanceName = arrayNode.get(0).get("Name").asText();
		return arrayNode.get(0).get("IsSandbox").booleanValue();
	}

	@Override
	public void closeRequest(final RestSession restSession) throws PhoenixException {
	}

	@Override
	public RequestResult select(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		final QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(properties.getInteger("WSFetchSize"));
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("QUERY", "SOQL: " + ((SObjectBatch) fetchable).entityName);
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.queryResult = this.soapPort.query(((SObjectBatch) fetchable).entityName, this.sessionHeader, this.callOptions, queryOptions, null, null, null);
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (MalformedQueryFault malformedQueryFault) {
			throw this.faultMapper.fromException(malformedQueryFault, 10018);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (InvalidQueryLocatorFault invalidQueryLocatorFault) {
			throw this.faultMapper.fromException(invalidQueryLocatorFault, 10021);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			// Only logging reads the result here; a null record list counts as 0.
			final String queryLocator = resultHolder.queryResult.getQueryLocator();
			final List<SObject> records = resultHolder.queryResult.getRecords();
			int size;
			if (records == null) {
				size = 0;
			} else {
				size = records.size();
			}
			this.logWsExit("SOBJECTS COUNT:" + size + " LOCATOR: " + queryLocator);
		}
		return resultHolder;
	}

	/**
	 * Follows the same steps and error mapping as select, but sends the query through the port's
	 * queryAll operation.
	 */
	RequestResult queryAll(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		final QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(properties.getInteger("WSFetchSize"));
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("QUERYALL", "SOQL: " + ((SObjectBatch) fetchable).entityName);
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.queryResult = this.soapPort.queryAll(((SObjectBatch) fetchable).entityName, this.sessionHeader, this.callOptions, queryOptions, null);
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (MalformedQueryFault malformedQueryFault) {
			throw this.faultMapper.fromException(malformedQueryFault, 10018);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (InvalidQueryLocatorFault invalidQueryLocatorFault) {
			throw this.faultMapper.fromException(invalidQueryLocatorFault, 10021);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			final String queryLocator = resultHolder.queryResult.getQueryLocator();
			final List<SObject> records = resultHolder.queryResult.getRecords();
			int size;
			if (records == null) {
				size = 0;
			} else {
				size = records.size();
			}
			this.logWsExit("SOBJECTS COUNT:" + size + " LOCATOR: " + queryLocator);
		}
		return resultHolder;
	}

	/**
	 * Continues an earlier query from the batch's queryLocator with the same WSFetchSize batch
	 * size. Its result carries the next locator, so calls can be chained until the server stops
	 * returning one.
	 */
	RequestResult queryMore(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		final QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(properties.getInteger("WSFetchSize"));
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("QUERYMORE", "LOCATOR: " + ((SObjectBatch) fetchable).queryLocator);
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.queryResult = this.soapPort.queryMore(((SObjectBatch) fetchable).queryLocator, this.sessionHeader, this.callOptions, queryOptions, null);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (InvalidQueryLocatorFault invalidQueryLocatorFault) {
			throw this.faultMapper.fromException(invalidQueryLocatorFault, 10021);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		} catch (MalformedQueryFault malformedQueryFault) {
			throw this.faultMapper.fromException(malformedQueryFault, 10018);
		}
		if (loggable) {
			final String queryLocator = resultHolder.queryResult.getQueryLocator();
			final List<SObject> records = resultHolder.queryResult.getRecords();
			int size;
			if (records == null) {
				size = 0;
			} else {
				size = records.size();
			}
			this.logWsExit("SOBJECTS COUNT:" + size + " LOCATOR: " + queryLocator);
		}
		return resultHolder;
	}

	/**
	 * Sends fieldList, sObjectType and the id list as given. A null reply becomes the shared
	 * emptyResults list, so the return value is never null on success.
	 */
	List<SObject> retrieve(final PropertyStore propertyStore, final RowLimiter rowLimiter, final String fieldList, final String sObjectType, final List<String> list) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		final QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(propertyStore.getInteger("WSFetchSize"));
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("RETRIEVE", "OBJECT: " + sObjectType + " FIELDS: " + fieldList + " IDs length: " + list.size());
		}
		List<SObject> list2 = null;
		try {
			rowLimiter.increment();
			list2 = this.soapPort.retrieve(fieldList, sObjectType, list, this.sessionHeader, this.callOptions, queryOptions, null, null, null);
			if (list2 == null) {
				list2 = SfWebServiceSession.emptyResults;
			}
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (MalformedQueryFault malformedQueryFault) {
			throw this.faultMapper.fromException(malformedQueryFault, 10018);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit("SOBJECTS COUNT: " + list2.size());
		}
		return list2;
	}

	/**
	 * Sends the LeadConvert list in a single call and returns the per-lead results in the order
	 * the port gives them.
	 */
	List<LeadConvertResult> convertLead(final PropertyStore propertyStore, final RowLimiter rowLimiter, final List<LeadConvert> list) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("CONVERTLEAD", "LeadConverts length: " + list.size());
		}
		List<LeadConvertResult> convertLead = null;
		try {
			rowLimiter.increment();
			convertLead = this.soapPort.convertLead(list, this.sessionHeader, this.callOptions, null, null, null, null, null, null, null, null, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit("CONVERTLEAD RESULT COUNT: " + convertLead.size());
		}
		return convertLead;
	}

	/**
	 * Returns the port's global describe; at FINE, the exit log counts its sobjects.
	 */
	DescribeGlobalResult describeGlobal(final PropertyStore propertyStore, final RowLimiter rowLimiter) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("DESCRIBEGLOBAL", null);
		}
		DescribeGlobalResult describeGlobal = null;
		try {
			rowLimiter.increment();
			describeGlobal = this.soapPort.describeGlobal(this.sessionHeader, this.callOptions, null, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit("OBJECTCOUNT: " + describeGlobal.getSobjects().size());
		}
		return describeGlobal;
	}

	/**
	 * Sends every name in one call. To keep the entry log short, at most 20 names are logged: with
	 * 25 names, the first 20 appear followed by ", ...".
	 */
	List<DescribeSObjectResult> describeSObjects(final PropertyStore propertyStore, final RowLimiter rowLimiter, final List<String> list) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			final StringBuilder sb = new StringBuilder();
			int i = 0;
			sb.append("OBJECTCOUNT: ");
			sb.append(list.size());
			// only the first 20 names are logged
			final int min = Math.min(20, list.size());
			sb.append(" Names: ");
			while (i < min) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(list.get(i));
				++i;
			}
			if (min < list.size()) {
				sb.append(", ...");
			}
			this.logWsEnter("DESCRIBESOBJECTS", sb.toString());
		}
		List<DescribeSObjectResult> describeSObjects = null;
		try {
			rowLimiter.increment();
			describeSObjects = this.soapPort.describeSObjects(list, this.sessionHeader, this.callOptions, null, null, null);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit("Descriptions returned: " + describeSObjects.size());
		}
		return describeSObjects;
	}

	@Override
	public RequestResult insert(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("CREATE", "ROWCOUNT: " + ((SObjectBatch) fetchable).sobjects.size());
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.saveResults = this.soapPort.create(((SObjectBatch) fetchable).sobjects, this.sessionHeader, this.callOptions, null, null, null, null, null, null, null, null, null, null, null, null, null);
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit(null);
		}
		return resultHolder;
	}

	/**
	 * The batch's soqlQuery field is sent as the first upsert argument and logged as the external
	 * id. Results go to upsertResults.
	 */
	RequestResult upsert(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("UPSERT", "EXTERNAL ID: " + ((SObjectBatch) fetchable).soqlQuery + " ROWCOUNT: " + ((SObjectBatch) fetchable).sobjects.size());
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.upsertResults = this.soapPort.upsert(((SObjectBatch) fetchable).soqlQuery, ((SObjectBatch) fetchable).sobjects, this.sessionHeader, this.callOptions, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit(null);
		}
		return resultHolder;
	}

	@Override
	public RequestResult update(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("UPDATE", "ROWCOUNT: " + ((SObjectBatch) fetchable).sobjects.size());
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.saveResults = this.soapPort.update(((SObjectBatch) fetchable).sobjects, this.sessionHeader, this.callOptions, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
		} catch (InvalidIdFault invalidIdFault) {
			throw this.faultMapper.fromException(invalidIdFault, 10016);
		} catch (InvalidFieldFault invalidFieldFault) {
			throw this.faultMapper.fromException(invalidFieldFault, 10017);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit(null);
		}
		return resultHolder;
	}

	@Override
	public RequestResult delete(final RestSession restSession, final Fetchable fetchable) throws PhoenixException {
		final PropertyStore properties = restSession.getProperties();
		final RowLimiter rowLimits = restSession.getRowLimits();
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, properties);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("DELETE", "ROWCOUNT: " + ((SObjectBatch) fetchable).fieldNames.size());
		}
		final ResultHolder resultHolder = new ResultHolder();
		try {
			rowLimits.increment();
			resultHolder.deleteResults = this.soapPort.delete(((SObjectBatch) fetchable).fieldNames, this.sessionHeader, this.callOptions, null, null, null, null, null, null, null, null, null, null, null, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			this.logWsExit(null);
		}
		return resultHolder;
	}

	/**
	 * At FINE, the returned timestamp is formatted through formatDateTime for the exit log.
	 */
	GetServerTimestampResult getServerTimestamp(final PropertyStore propertyStore, final RowLimiter rowLimiter) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("GETSERVERTIMESTAMP", null);
		}
		GetServerTimestampResult serverTimestamp = null;
		try {
			rowLimiter.increment();
			serverTimestamp = this.soapPort.getServerTimestamp(this.sessionHeader, this.callOptions, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (WebServiceException ex) {
			throw this.faultMapper.webServiceFault(ex, false);
		}
		if (loggable) {
			final String formatDateTime = formatDateTime(serverTimestamp.getTimestamp());
			this.logWsExit("TIMESTAMP: " + formatDateTime);
		}
		return serverTimestamp;
	}

	/**
	 * Sends the start and end calendars unchanged. At FINE both are formatted for the entry log,
	 * and the exit log reports the id count and the latest date covered.
	 */
	GetUpdatedResult getUpdated(final String sObjectType, final XMLGregorianCalendar xmlGregorianCalendar, final XMLGregorianCalendar xmlGregorianCalendar2, final PropertyStore propertyStore, final RowLimiter rowLimiter) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			final String formatDateTime = formatDateTime(xmlGregorianCalendar);
			final String formatDateTime2 = formatDateTime(xmlGregorianCalendar2);
			this.logWsEnter("GETUPDATED", "OBJECT TYPE: " + sObjectType + " START DATE: " + formatDateTime + " END DATE: " + formatDateTime2);
		}
		GetUpdatedResult updated = null;
		try {
			rowLimiter.increment();
			updated = this.soapPort.getUpdated(sObjectType, xmlGregorianCalendar, xmlGregorianCalendar2, this.sessionHeader, this.callOptions, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		}
		if (loggable) {
			final String formatDateTime3 = formatDateTime(updated.getLatestDateCovered());
			this.logWsExit("ID COUNT: " + updated.getIds().size() + " LATEST DATE COVERED: " + formatDateTime3);
		}
		return updated;
	}

	/**
	 * Same flow as getUpdated. The exit log adds the earliest date available and counts the
	 * deleted records.
	 */
	GetDeletedResult getDeleted(final String sObjectType, final XMLGregorianCalendar xmlGregorianCalendar, final XMLGregorianCalendar xmlGregorianCalendar2, final PropertyStore propertyStore, final RowLimiter rowLimiter) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			final String formatDateTime = formatDateTime(xmlGregorianCalendar);
			final String formatDateTime2 = formatDateTime(xmlGregorianCalendar2);
			this.logWsEnter("GETDELETED", "OBJECT TYPE: " + sObjectType + " START DATE: " + formatDateTime + " END DATE: " + formatDateTime2);
		}
		GetDeletedResult deleted = null;
		try {
			rowLimiter.increment();
			deleted = this.soapPort.getDeleted(sObjectType, xmlGregorianCalendar, xmlGregorianCalendar2, this.sessionHeader, this.callOptions, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw this.faultMapper.fromException(invalidSObjectFault, 10019);
		}
		if (loggable) {
			final String formatDateTime3 = formatDateTime(deleted.getLatestDateCovered());
			final String formatDateTime4 = formatDateTime(deleted.getEarliestDateAvailable());
			this.logWsExit("DELETED ROW COUNT: " + deleted.getDeletedRecords().size() + " LATEST DATE COVERED: " + formatDateTime3 + " EARLIEST DATE AVAILABLE: " + formatDateTime4);
		}
		return deleted;
	}

	/**
	 * Sends the id list in one call; at FINE the entry log prints the whole list.
	 */
	List<EmptyRecycleBinResult> emptyRecycleBin(final ArrayList<String> list, final PropertyStore propertyStore, final RowLimiter rowLimiter) throws PhoenixException {
		final boolean loggable = this.getContext().isLoggable(FINE);
		this.configureHttpClient(this.clientPolicy, propertyStore);
		++this.wsCallCount;
		if (loggable) {
			this.logWsEnter("EMPTYRECYLEBIN", "IDS: " + list);
		}
		List<EmptyRecycleBinResult> emptyRecycleBin = null;
		try {
			rowLimiter.increment();
			emptyRecycleBin = this.soapPort.emptyRecycleBin(list, this.sessionHeader, this.callOptions, null);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw this.faultMapper.unexpectedFault(unexpectedErrorFault);
		}
		if (loggable) {
			this.logWsExit("EMPTIED ROW COUNT: " + emptyRecycleBin.size());
		}
		return emptyRecycleBin;
	}

	/**
	 * The handler builds the URL from baseURL. isGetRequest chooses how the session travels: true
	 * sends it as a "sid" cookie, false as an X-SFDC-Session header. Any status other than 200
	 * goes to the handler's createError with the body stream. IOException is mapped through
	 * faultMapper.
	 */
	void doHttpGet(final SfRequestHandler sfRequestHandler, final PropertyStore propertyStore) throws PhoenixException {
		HttpGet httpGet = null;
		final String url = sfRequestHandler.getURL(this.baseURL);
		final String operationName = sfRequestHandler.getOperationName();
		if (this.getContext().isLoggable(FINE)) {
			if (this.getContext().isLoggable(FINER)) {
				this.logMemoryUsage();
			}
			this.getContext().logText(FINE, "SfWebServiceSession.doHttpGet", "REST " + operationName + ": " + url);
		}
		try {
			httpGet = new HttpGet(url);
			if (sfRequestHandler.isGetRequest()) {
				httpGet.setHeader("Cookie", "sid=" + this.sessionId);
			} else {
				httpGet.setHeader("X-SFDC-Session", this.sessionId);
			}
			++this.httpCallCount;
			final CloseableHttpResponse response = this.httpClient.execute(httpGet);
			if (this.getContext().isLoggable(FINE)) {
				this.getContext().logText(FINE, "SfWebServiceSession.doHttpGet", "REST " + operationName + " RETURNED: " + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase());
			}
			// At FINEST the whole body is read into memory in 8000-byte chunks and logged as
			// UTF-8. It is then swapped for a ByteArrayInputStream, so processResponse still reads
			// it from the start.
			InputStream turn = response.getEntity().getContent();
			if (this.getContext().isLoggable(FINEST)) {
				final Header firstHeader = response.getFirstHeader("Content-Type");
				if (firstHeader != null) {
					this.getContext().logText(FINEST, "SfWebServiceSession.doHttpGet", "REPORT " + operationName + " RESPONSE CONTENT TYPE: " + firstHeader.getValue());
				}
				// buffer the body so it can be logged and then still be processed
				final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				final byte[] buffer = new byte[8000];
				while (true) {
					final int read = turn.read(buffer);
					if (read == -1) {
						break;
					}
					byteArrayOutputStream.write(buffer, 0, read);
				}
				final byte[] byteArray = byteArrayOutputStream.toByteArray();
				turn = new ByteArrayInputStream(byteArray);
				final String s = new String(byteArray, "UTF-8");
				this.getContext().beginSection().withPair("REPORT", operationName).withPair("RESPONSE", s);
				this.getContext().log(FINEST, "SfWebServiceSession.doHttpGet");
			} else {
				turn = response.getEntity().getContent();
			}
			// The status is checked only after the body is obtained, so createError can read the
			// server's error payload.
			if (response.getStatusLine().getStatusCode() != 200) {
				throw sfRequestHandler.createError(response.getStatusLine().getStatusCode(), turn);
			}
			if (turn != null) {
				sfRequestHandler.processResponse(turn);
				turn.close();
			}
		} catch (IOException ex) {
			throw this.faultMapper.ioError(ex);
		} finally {
			// Runs on success and on every exception path, so the pooled connection is always
			// released.
			if (httpGet != null) {
				httpGet.releaseConnection();
			}
		}
	}

	/**
	 * Same flow as doHttpGet. The handler sets the POST parameters before the request runs, and
	 * any status from 200 through 202 counts as success: for example, 201 passes and 204 goes to
	 * createError.
	 */
	void doHttpPost(final PostRequestHandler postRequestHandler, final PropertyStore propertyStore) throws PhoenixException {
		HttpPost httpPost = null;
		final String url = postRequestHandler.getURL(this.baseURL);
		final String operationName = postRequestHandler.getOperationName();
		if (this.getContext().isLoggable(FINE)) {
			if (this.getContext().isLoggable(FINER)) {
				this.logMemoryUsage();
			}
			this.getContext().beginSection();
			this.getContext().log(FINE, "HTTP POST " + operationName + ": " + url);
		}
		try {
			httpPost = new HttpPost(url);
			if (postRequestHandler.isGetRequest()) {
				httpPost.setHeader("Cookie", "sid=" + this.sessionId);
			} else {
				httpPost.setHeader("X-SFDC-Session", this.sessionId);
			}
			postRequestHandler.setPostParameters(httpPost);
			++this.httpCallCount;
			final CloseableHttpResponse response = this.httpClient.execute(httpPost);
			if (this.getContext().isLoggable(FINE)) {
				this.getContext().log(FINE, "HTTP POST " + operationName + " RETURNED: " + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase());
			}
			InputStream turn = response.getEntity().getContent();
			if (this.getContext().isLoggable(FINEST)) {
				final Header firstHeader = response.getFirstHeader("Content-Type");
				if (firstHeader != null) {
					this.getContext().log(FINEST, "REPORT " + operationName + " RESPONSE CONTENT TYPE: " + firstHeader.getValue());
				}
				// buffer the body so it can be logged and then still be processed
				final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				final byte[] buffer = new byte[8000];
				while (true) {
					final int read = turn.read(buffer);
					if (read == -1) {
						break;
					}
					byteArrayOutputStream.write(buffer, 0, read);
				}
				final byte[] byteArray = byteArrayOutputStream.toByteArray();
				// The buffered copy replaces the consumed network stream, so processResponse still
				// gets the full body after logging.
				turn = new ByteArrayInputStream(byteArray);
				final String s = new String(byteArray, "UTF-8");
				this.getContext().log(FINEST, "HTTP POST " + operationName + "  RESPONSE: \n" + s);
			} else {
				turn = response.getEntity().getContent();
			}
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode < 200 || statusCode > 202) {
				throw postRequestHandler.createError(response.getStatusLine().getStatusCode(), turn);
			}
			if (turn != null) {
				postRequestHandler.processResponse(turn);
				turn.close();
			}
		} catch (IOException ex) {
			throw this.faultMapper.ioError(ex);
		} finally {
			if (httpPost != null) {
				httpPost.releaseConnection();
			}
		}
	}

	/**
	 * True only when both http.proxyHost and http.proxyPort system properties are non-empty, such
	 * as after applyProxySettings got a host and a nonzero port. A failed privileged read returns
	 * false.
	 */
	boolean usingProxy() {
		boolean booleanValue;
		try {
			booleanValue = AccessController.doPrivileged(new PrivilegedExceptionAction<Boolean>() {
				@Override
				public Boolean run() throws IOException {
					return System.getProperty("http.proxyHost", "").length() > 0 && System.getProperty("http.proxyPort", "").length() > 0;
				}
			});
		} catch (PrivilegedActionException ex) {
			booleanValue = false;
		}
		return booleanValue;
	}

	/**
	 * Runs before every SOAP operation, so changes to the properties take effect on the next call.
	 * WSTimeout is in seconds and is multiplied as a long: 30 becomes 30000 ms for both receive
	 * and connect timeouts. Chunking is switched off only when EnableHTTPChunking is explicitly
	 * false; this method never turns it back on. clientPolicy must already be set by openRequest.
	 */
	private void configureHttpClient(final HTTPClientPolicy httpClientPolicy, final PropertyStore propertyStore) {
		final long n = propertyStore.getInteger("WSTimeout") * 1000L;
		this.clientPolicy.setReceiveTimeout(n);
		this.clientPolicy.setConnectionTimeout(n);
		if (propertyStore.isFalse("EnableHTTPChunking")) {
			this.clientPolicy.setAllowChunking(false);
		}
	}

	static {
		// Class initialization: the proxy guard starts false, the shared empty list is created,
		// and the client id and default timeout get their values.
		SfWebServiceSession.proxyConfigured = false;
		SfWebServiceSession.emptyResults = new ArrayList<SObject>();
		CLIENT_ID = "YOUR_CLIENT_ID";
		DEFAULT_TIMEOUT = 60000;
	}
}
