/*
 * Runs an OAuth2 client that obtains, renews, attaches and discards access tokens for REST
 * requests. authenticate first reads any stored tokens from the property store. While it still has
 * no access token, it tries in turn the password grant, a refresh token, an authorization code and
 * then client credentials. Each token call builds an HttpPost or HttpGet and runs it through the
 * context cast to RestSession, and storeTokens pulls both tokens out of the JSON body. The
 * instance holds mutable state shared across calls: the two tokens, the connected flag, the last
 * token response, cached parameter values, and the state sent by buildAuthCodeRequest that
 * handleRedirect later checks. Endpoint URIs and scope come from constructor values first, then
 * properties, then connection metadata.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.client.utils.URLEncodedUtils;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpMethod;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OAuth2 authentication handler.
 *
 * <p>This class may be used and extended for creating custom OAuth2-based
 * authentication handlers.
 */
public class OAuth2Authenticator implements OAuthRedirectAuth {
   private final String name;
   private final String prefix;
   private final String header;
   private final String authUri;
   private final String tokenUri;
   private final String redirectUri;
   private final String logoffUri;
   private final String scope;
   /**
    * Each entry joins requests by its flag: null means every request, true means the auth URI and
    * the client-credentials GET query, false means the token POST bodies.
    */
   private final NamedValue[] extraParams;
   private final boolean supportsPasswordFlow;
   private final boolean refreshable;
   private final String accessTokenKey;
   private final String refreshTokenKey;

   /**
    * Returned as is by getFieldNames; it plays no part in building the scope sent in requests.
    */
   private final String[] defaultScopes;

   /**
    * Overwritten by every storeTokens call, so it holds the body of the latest token response and
    * stays null before the first one.
    */
   private JsonNode tokenResponse;

   /**
    * Cached values for the "*ip" and "*state" extra parameters, computed once per instance and
    * reused by later requests.
    */
   private String ipValue = null;
   private String stateValue = null;
   /**
    * State query value of the last auth URI built here; while it is null, handleRedirect skips the
    * state comparison.
    */
   private String authState = null;

   /**
    * Becomes true only at the end of a successful authenticate or through setConnected, and false
    * again on logout.
    */
   private boolean connected = false;

   /**
    * OAuth access token.
    */
   protected char[] accessToken;
   /**
    * OAuth refresh token.
    *
    * If null, client credentials may be used to renew the access token when needed.
    */
   protected char[] refreshToken;

   /**
    * Defines a new authentication handler with these settings
    *
    * @param name name of the handler
    * @param prefix prefix to prepend to the token in the authorization header, or null for "Bearer "
    * @param header header name, or null for "Authorization"
    * @param supportsPasswordFlow if true, user name and password passed as config items to get token,
    *                             if false, just client id and secret passed
    * @param frefreshable value reported by {@link #requiresPassword()}
    * @param authUri URI for authorization endpoint; if null, taken from properties or metadata.
    * @param tokenUri URI for token endpoint; if null, taken from properties or metadata.
    * @param redirectUri URI for redirect endpoint; if null, taken from properties or metadata.
    * @param logoffUri URI for logoff endpoint; if null, taken from properties or metadata.
    * @param accessTokenKey property to find the access token in token response, null to default to "access_token".
    * @param refreshTokenKey property to find the refresh token in token response, null to default to "refresh_token".
    * @param scopes scopes to send in request, joined with spaces; may be null
    * @param extraParams extra parameters to send with requests, may be null
    * @param defaultScopes the default scopes returned by {@link #getFieldNames()}
    */
   public OAuth2Authenticator(String name, String prefix, String header,
                              boolean supportsPasswordFlow, boolean frefreshable,
                              String authUri, String tokenUri,
                              String redirectUri, String logoffUri,
                              String accessTokenKey, String refreshTokenKey,
                              String[] scopes, NamedValue[] extraParams,
                              String[] defaultScopes) {
      this.name = name;
      this.prefix = prefix;
      this.header = header;
      this.authUri = authUri;
      this.tokenUri = tokenUri;
      this.redirectUri = redirectUri;
      this.logoffUri = logoffUri;
      this.extraParams = extraParams;
      // Scopes are joined with single spaces, so {"read", "write"} becomes "read write"; null
      // keeps scope null and lets getScope fall back to properties and metadata.
      this.scope = (scopes == null ? null : StringUtils.join(scopes, ' '));
      this.supportsPasswordFlow = supportsPasswordFlow;
      // Stored under another name and reported as is by requiresPassword.
      this.refreshable = frefreshable;
      this.accessTokenKey = accessTokenKey;
      this.refreshTokenKey = refreshTokenKey;

      this.defaultScopes = defaultScopes;
   }

   @Override
   public String getName() {
      return name;
   }

   public JsonNode getTokenResponse() {
      return tokenResponse;
   }


   @Override
   public AuthType getType() {
      return AuthType.OAuth2;
   }

   @Override
   public String[] getFieldNames() {
      return defaultScopes;
   }

   @Override
   public boolean isPreemptive() {
      return false;
   }

   @Override
   public boolean requiresPassword() {
      return refreshable;
   }

   @Override
   public void authenticate(AuthContext context) {
      PropertyStore props = context.getProperties();

      // Both fields are replaced from the properties on every call, so tokens held from an earlier
      // session give way to the stored ones, or to null.
      accessToken = props.getSecret("AccessToken");
      refreshToken = props.getSecret("RefreshToken");

      // Empty arrays count as absent, so an empty stored value still lets the flows below run.
      if (accessToken != null && accessToken.length == 0) {
         accessToken = null;
      }
      if (refreshToken != null && refreshToken.length == 0) {
         refreshToken = null;
      }

      char[] authCode = props.getSecret("OAuthCode");
      String userName = props.getString("User");

      // The password grant runs only when the constructor enabled it and User is non-empty; a
      // response without an access token is raised as an error rather than falling through to the
      // next flow.
      if (accessToken == null && supportsPasswordFlow && !StringUtils.isEmpty(userName)) {
         OAuthCredentials cred = fetchTokenByPassword(context);
         if (cred.tokenChars == null) {
            throw ErrorFactory.createErrorWithArgs(9971, new Object[]{describeError(cred.context)});
         }
         accessToken = cred.tokenChars;
         // A refresh token is replaced only when the response carries one, so an earlier one stays
         // in use.
         if (cred.secretChars != null) {
            refreshToken = cred.secretChars;
         }
      }

      // The refresh token here may come from the properties or from the password response just
      // above.
      if (accessToken == null && refreshToken != null) {
         OAuthCredentials cred = renewAccessToken(context, refreshToken);
         if (cred.tokenChars == null) {
            throw ErrorFactory.createErrorWithArgs(9971, new Object[]{describeError(cred.context)});
         }
         accessToken = cred.tokenChars;
         if (cred.secretChars != null) {
            refreshToken = cred.secretChars;
         }
      }

      // no preexisting accessToken or refreshToken, but have authCode
      if (accessToken == null && authCode != null) {
         // The code travels in hostName, which fetchTokenByCode sends as the code. The redirect URI
         // is resolved as for the authorization request. When it is null, the token request uses
         // the out-of-band URI.
         OAuthCredentials cred = new OAuthCredentials();
         cred.hostName = new String(authCode);
         fetchTokenByCode(context, cred, getRedirectUri(context));
         if (cred.tokenChars == null) {
            throw ErrorFactory.createErrorWithArgs(9971, new Object[]{describeError(cred.context)});
         }
         accessToken = cred.tokenChars;
         if (cred.secretChars != null) {
            refreshToken = cred.secretChars;
         }
      }

      // Fall back to the client credentials flow when a token URI is set and no auth URI is
      if (accessToken == null &&
          getTokenUri(context) != null && getAuthUri(context) == null) {
         // Unlike the flows above, a missing result is not raised here; the missing-property error
         // below reports it. Any refresh token in this response is not kept.
         OAuthCredentials cred = fetchClientCredentialsToken(context);
         if (cred != null && cred.tokenChars != null) {
            accessToken = cred.tokenChars;
         }
      }

      // Reached when no flow produced a token, for example with no stored secrets, no User, no
      // code, and an auth URI configured.
      if (accessToken == null) {
         throw ErrorFactory.missingRequiredProperty("AccessToken");
      }

      connected = true;
   }

   private Object describeError(HttpResponseBody body) {
      // Combines the response's own string form with its parsed body for the error message.
      return body.toString() + ": " + body.peekBody().toString();
   }

   @Override
   public void reauthenticate(AuthContext context) {
      // Before the first successful login, renewal is the same as a full authentication.
      if (!connected) {
         authenticate(context);
         return;
      }

      OAuthCredentials cred = null;

      // The refresh token takes priority. Without one, a token URI with no auth URI leads to
      // client credentials; with no token URI at all, an existing access token is kept as is. Any
      // other case reaches the error below, for example a token URI together with an auth URI.
      if (refreshToken != null) {
         cred = renewAccessToken(context, refreshToken);
      } else if (getTokenUri(context) != null) {
         // Without an auth URI, renew with client credentials
         if (getAuthUri(context) == null) {
            cred = fetchClientCredentialsToken(context);
         }
      } else {
         if (accessToken != null) {
            return;
         }
      }

      // The old token is cleared before the result is checked, so a failed renewal leaves no stale
      // token; connected stays true, so addAuthHeader then adds no header.
      accessToken = null;

      if (cred == null || cred.tokenChars == null) {
         // The error argument is null when no request was made, that is, when cred is still null.
         throw ErrorFactory.createErrorWithArgs(9933, new Object[]{cred != null && cred.context != null ? describeError(cred.context) : null});
      } else {
         accessToken = cred.tokenChars;
         if (cred.secretChars != null) {
            refreshToken = cred.secretChars;
         }
      }
   }

   @Override
   public boolean needsAuthentication() {
      return !connected;
   }

   @Override
   public URI buildAuthCodeRequest(AuthContext context, String overrideRedirectUri) {
      // ClientID is required here, because a null default makes getSecretOrDefault throw when it
      // is missing or empty.
      String clientId = getSecretOrDefault(context, "ClientID", null);
      String redirectUri = overrideRedirectUri;

      if (redirectUri == null) {
         redirectUri = getRedirectUri(context);
      }

      try {
         // Expects an auth URI that resolves from the constructor, properties or metadata.
         URIBuilder builder = new URIBuilder(getAuthUri(context).uri);
         builder.setParameter("client_id", clientId);
         builder.setParameter("redirect_uri", redirectUri);
         builder.setParameter("response_type", "code");
         builder.setParameter("access_type", "offline");
         builder.setParameter("approval_prompt", "force");
         // Every call sends a fresh random state value.
         builder.setParameter("state", com.ellefen.phoenix6_00_1327.api.type.UuidConverter.toBase64(java.util.UUID.randomUUID()));

         // URIBuilder.setParameter replaces same-named parameters, so an extra parameter named
         // state or scope overrides the value set above.
         addParameters(builder, context, true);

         String scope = getScope(context);
         if (scope != null) {
            builder.setParameter("scope", scope);
         }

         // The state is read back from the final query so that authState matches what was actually
         // sent, including a state from extraParams.
         URI result = builder.build();
         authState = null;
         for (NameValuePair nvp : builder.getQueryParams()) {
            if ("state".equals(nvp.getName())) {
               authState = nvp.getValue();
            }
         }
         return result;
      } catch (URISyntaxException x) {
         throw ErrorFactory.fromUriSyntax(x);
      }
   }

   /**
    * Returns null when the context has no metadata or the metadata has no settings; the cast
    * expects settings of type NativeMetaData.
    */
   private static Object lookupMetadataValue(AuthContext context, String key) {
      SchemaDatabase metaData = context.getMetadata();
      NativeMetaData connMeta = metaData == null ? null : (NativeMetaData) metaData.getSettings();
      return connMeta == null ? null : connMeta.getAttribute(key);
   }


   @Override
   public boolean handleRedirect(URI location, Reader request, OAuthCredentials users) {
      String str;

      try {
         // The redirect body is read in full before any parameter is examined.
         str = StringUtils.readString(request, 0);
      } catch (IOException x) {
         throw ErrorFactory.fromIoExceptionWithValue(x, x.getMessage());
      }

      boolean found = false;

      List<NameValuePair> params = new LinkedList<>();

      // Query parameters of the redirect location come first and form fields of the body after
      // them, so a code in the URI wins over one in the body.
      params.addAll(URLEncodedUtils.parse(location, StringUtils.CHARSET.name()));
      params.addAll(URLEncodedUtils.parse(str, StringUtils.CHARSET, '&'));

      String returnedState = null;

      // Only the first state value is kept. The first error or code found is stored, the error in
      // userName and the code in hostName, and any later ones are ignored.
      for (Iterator<NameValuePair> it = params.iterator(); it.hasNext();) {
         NameValuePair nvp = it.next();
         if (nvp.getName().equals("state")) {
            if (returnedState == null) {
               returnedState = nvp.getValue();
            }
         } else if (found) {
            continue;
         } else if (nvp.getName().equals("error")) {
            users.userName = nvp.getValue();
            found = true;
         } else if (nvp.getName().equals("code")) {
            users.hostName = nvp.getValue();
            found = true;
         }
      }

      // On a state mismatch the code is dropped. For example, location "?code=abc&state=X" with
      // authState "Y" gives hostName null and userName "invalid_state". A missing returned state
      // also counts as a mismatch.
      if (users.hostName != null && authState != null && !authState.equals(returnedState)) {
         users.hostName = null;
         users.userName = "invalid_state";
      }

      // The caller's object is not cleared first, so values it already held take part in these
      // checks.
      if (users.hostName == null && users.userName == null) {
         users.userName = "<NO RESPONSE>";
      }

      // True whenever an error or code was seen, even if the state check then cleared the code.
      return found;
   }

   public HttpPost buildTokenRequestFromCode(AuthContext context, String authorizationCode, String overrideRedirectUri) {
      // ClientID and ClientSecret are both required here, since both defaults are null.
      String clientId = getSecretOrDefault(context, "ClientID", null);
      String clientSecret = getSecretOrDefault(context, "ClientSecret", null);
      String redirectUri = overrideRedirectUri;

      if (redirectUri == null) {
         // Default to the out-of-band redirect URI
         redirectUri = "urn:ietf:wg:oauth:2.0:oob";
      }

      HttpPost request = new HttpPost(getTokenUri(context).uri);
      List<NameValuePair> params = new ArrayList<>();

      params.add(new BasicNameValuePair("client_id", clientId));
      params.add(new BasicNameValuePair("client_secret", clientSecret));
      params.add(new BasicNameValuePair("code", authorizationCode));
      params.add(new BasicNameValuePair("redirect_uri", redirectUri));
      params.add(new BasicNameValuePair("grant_type", "authorization_code"));

      // Adds the extra parameters whose flag is null or false.
      addParameters(params, context, false);

      request.setEntity(new UrlEncodedFormEntity(params, StringUtils.CHARSET));

      return request;
   }

   public OAuthCredentials fetchTokenByCode(AuthContext context, OAuthCredentials users, String overrideRedirectUri) {
      // The authorization code is read from users.hostName, and the same object is filled with the
      // response and tokens.
      HttpPost request = buildTokenRequestFromCode(context, users.hostName, overrideRedirectUri);
      users.context = ((RestSession) context).executeRequest(request, CommandType.LOGIN, null, ResultFormat.JSON, "OAuth2:login:code");
      storeTokens(users);
      return users;
   }


   public HttpPost buildRenewAccessTokenRequest(AuthContext context, char[] refToken) {
      String clientId = getSecretOrDefault(context, "ClientID", null);
      // ClientSecret is optional here and defaults to an empty string; ClientID is still required.
      String clientSecret = getSecretOrDefault(context, "ClientSecret", "");

      ResolvedUri token = getTokenUri(context);
      // Gives a specific missing-property error when no token URI resolves.
      if (token == null) {
         throw ErrorFactory.missingRequiredProperty("TokenURI");
      }
      HttpPost request = new HttpPost(token.uri);

      List<NameValuePair> params = new ArrayList<>();

      params.add(new BasicNameValuePair("grant_type", "refresh_token"));
      // The request always uses the standard parameter name. getRefreshTokenKey only names the
      // response field read by storeTokens.
      params.add(new BasicNameValuePair("refresh_token", new String(refToken)));

      // The redirect URI is sent only when one resolves.
      String redirectUri = getRedirectUri(context);
      if (redirectUri != null) {
         params.add(new BasicNameValuePair("redirect_uri", redirectUri));
      }

      addParameters(params, context, false);

      // A ClientCredentialsMode of "basic" sends only the Authorization header, "url" sends only
      // form fields, and any other value, null included, sends both. The fields are added after
      // the extra parameters.
      ClientAuthMode.fromString(context.getProperties().getString("ClientCredentialsMode")).apply(
              new ClientAuthSink() {
         @Override
         public void addParam(String key, String value) {
            params.add(new BasicNameValuePair(key, value));
         }

         @Override
         public void setHeader(String key, String value) {
            request.setHeader(key, value);
         }
      }, clientId, clientSecret);

      request.setEntity(new UrlEncodedFormEntity(params, StringUtils.CHARSET));

      return request;
   }

   protected OAuthCredentials renewAccessToken(AuthContext context, char[] refToken) {
      // Returns a new credentials object holding the response; its tokenChars stays null when the
      // body has no access token.
      OAuthCredentials users = new OAuthCredentials();
      HttpPost request = buildRenewAccessTokenRequest(context, refToken);
      users.context = ((RestSession) context).executeRequest(request, CommandType.LOGIN, null, ResultFormat.JSON, "OAuth2:login:refreshtoken");
      storeTokens(users);
      return users;
   }

   public HttpPost buildFetchTokenFromUsernameAndPasswordRequest(AuthContext context) {
      // User is required and throws when missing; Password defaults to an empty string.
      String userName = getPropertyOrDefault(context, "User", null);
      String password = getSecretOrDefault(context, "Password", "");
      char[] clientId = context.getProperties().getSecret("ClientID");
      char[] clientSecret = context.getProperties().getSecret("ClientSecret");

      HttpPost request = new HttpPost(getTokenUri(context).uri);
      List<NameValuePair> params = new ArrayList<>();

      params.add(new BasicNameValuePair("grant_type", "password"));
      params.add(new BasicNameValuePair("username", userName));
      params.add(new BasicNameValuePair("password", password));

      // client_id is sent only for a non-empty ClientID, and client_secret only alongside it; an
      // empty stored secret is sent as an empty string.
      if (clientId != null && clientId.length > 0) {
         params.add(new BasicNameValuePair("client_id", new String(clientId)));
         if (clientSecret != null) {
            params.add(new BasicNameValuePair("client_secret", new String(clientSecret)));
         }
      }

      String scope = getScope(context);
      if (scope != null) {
         params.add(new BasicNameValuePair("scope", scope));
      }

      addParameters(params, context, false);

      request.setEntity(new UrlEncodedFormEntity(params, StringUtils.CHARSET));

      return request;
   }

   protected OAuthCredentials fetchTokenByPassword(AuthContext context) {
      OAuthCredentials users = new OAuthCredentials();
      HttpPost request = buildFetchTokenFromUsernameAndPasswordRequest(context);
      users.context = ((RestSession) context).executeRequest(request, CommandType.LOGIN, null, ResultFormat.JSON, "OAuth2:login:password");
      storeTokens(users);
      return users;
   }

   private HttpGet buildClientCredentialsGetRequest(AuthContext context) {
      // Credentials travel in the query string of this GET; ClientSecret defaults to an empty
      // string.
      String clientId = getSecretOrDefault(context, "ClientID", null);
      String clientSecret = getSecretOrDefault(context, "ClientSecret", "");


      ResolvedUri token = getTokenUri(context);
      // if we're not using a get request, return
      if (token.protocol != null && token.protocol != HttpMethod.GET) {
        return null;
      }
      try {
        URIBuilder uri = new URIBuilder(token.uri);
         uri.setParameter("grant_type", "client_credentials");
         uri.setParameter("client_id", clientId);
         uri.setParameter("client_secret", clientSecret);
         // A GET builds its query with the extra parameters whose flag is null or true.
         addParameters(uri, context, true);
         return new HttpGet(uri.build());
      } catch (URISyntaxException e) {
         throw ErrorFactory.fromUriSyntax(e);
      }
   }

   private HttpPost buildClientCredentialsPostRequest(AuthContext context, boolean must) {

      String clientId = getSecretOrDefault(context, "ClientID", null);
      String clientSecret = getSecretOrDefault(context, "ClientSecret", "");

      // Always sends the credentials as a Basic Authorization header built from "id:secret"; an
      // absent secret gives "id:".
      String usernamepassword = clientId + ':' + clientSecret;
      String authorization = StringUtils.toBasicAuth(usernamepassword);

      ResolvedUri token = getTokenUri(context);

      // return if not doing POST creds, but avoid return if we're trying to force it
      if (!must && token.protocol != HttpMethod.POST) {
        return null;
      }

      try {
        URIBuilder uri = new URIBuilder(token.uri);

        HttpPost request = new HttpPost(uri.build());
        request.setHeader("Authorization", authorization);

        List < NameValuePair > params = new ArrayList<>();
        params.add(new BasicNameValuePair("grant_type", "client_credentials"));

        String scope = getScope(context);
        if (scope != null) {
            params.add(new BasicNameValuePair("scope", scope));
        }

        // Unlike the GET request, the body takes the extra parameters whose flag is null or false.
        addParameters(params, context, false);

        request.setEntity(new UrlEncodedFormEntity(params, StringUtils.CHARSET));
        return request;
      } catch (URISyntaxException e) {
          throw ErrorFactory.fromUriSyntax(e);
      }
   }

   /**
    * Fetches a token with the client credentials flow, trying a GET request before a POST request.
    */
   private OAuthCredentials fetchClientCredentialsToken(AuthContext context) {
      OAuthCredentials users = new OAuthCredentials();
      boolean mustPost = false;
      HttpGet getRequest = buildClientCredentialsGetRequest(context);
      // we'll try using a GET request to get creds before using a POST request, if it fails
      if (getRequest != null ) {
        try {
          // The GET and POST share one credentials object, so the POST response replaces whatever
          // the failed GET stored.
          users.context = ((RestSession) context).executeRequest(getRequest, CommandType.LOGIN, null, ResultFormat.JSON, "OAuth2:login:clientid");
          storeTokens(users);

          return users;
        } catch (Exception e) {
            // Any exception from the GET or from storeTokens forces the POST, even for a token URI
            // marked GET.
            mustPost = true;
        }
      }
      HttpPost postRequest = buildClientCredentialsPostRequest(context, mustPost);
      if (postRequest != null) {
        users.context = ((RestSession) context).executeRequest(postRequest, CommandType.LOGIN, null, ResultFormat.JSON, "OAuth2:login:clientid");
        storeTokens(users);

        return users;
      }
      // Null when neither request applies, for example when the token URI's protocol is neither
      // GET nor POST.
      return null;
    }



   @Override
   public void logout(AuthContext context) {
      // The logoff call is made only when a LogoffURI resolves. Tokens and the connected flag are
      // cleared either way, while tokenResponse and authState are kept.
      ResolvedUri logoffUri = getLogoffUri(context);
      if (logoffUri != null) {
         HttpPost request = new HttpPost(logoffUri.uri);
         try {
            ((RestSession) context).executeRequest(request, CommandType.GOODBYE, null, "OAuth2:logout");
         } catch (Exception x) {
            // logoff failures are ignored
         }
      }

      accessToken = null;
      refreshToken = null;
      connected = false;
   }

   @Override
   public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType cmd) {
      // Token requests are sent with CommandType.LOGIN, so they get no header here. The scheme
      // check lets both http and https through.
      if (cmd == CommandType.LOGIN || !request.getURI().getScheme().startsWith("http")) {
         return;
      }

      // The first authenticated request triggers a full authentication, and any failure there
      // propagates to the caller.
      if (!connected) {
         authenticate(context);
      }

      if (accessToken != null) {
         // getPrefix as defined here never returns null, so this branch only matters for a
         // subclass that overrides it. By default, token "abc" gives the header "Authorization:
         // Bearer abc".
         if (getPrefix() == null) {
            request.setHeader(getHeaderName(), new String(accessToken));
         } else {
            request.setHeader(getHeaderName(), getPrefix() + new String(accessToken));
         }
      }
   }

   @Override
   public void processResponse(HttpResponse request, CommandType cmd) {
   }

   public String getAccessTokenKey() {
      // Names the response field read by storeTokens; the refresh request itself always uses
      // "refresh_token".
      return accessTokenKey == null ? "access_token" : accessTokenKey;
   }

   public String getRefreshTokenKey() {
      return refreshTokenKey == null ? "refresh_token" : refreshTokenKey;
   }

   public String getScope(AuthContext context) {
      // Resolution order is the constructor scopes, then the Scope property, then the metadata
      // array joined with spaces; the result is null when all are empty.
      if (!StringUtils.isEmpty(scope))
         return scope;

      String userScope = context.getProperties().getString("Scope");
      if (!StringUtils.isEmpty(userScope))
         return userScope;

      String[] metaScope = (String[]) lookupMetadataValue(context, "Scope");
      return StringUtils.isEmpty(metaScope) ? null : StringUtils.join(metaScope, ' ');
   }

   public String getRedirectUri(AuthContext context) {
      // Returns the resolved string rather than the ResolvedUri, or null when nothing resolves.
      ResolvedUri uri = resolveUri(context, redirectUri, "RedirectURI");
      return uri == null ? null : uri.uri;
   }

   public ResolvedUri getAuthUri(AuthContext context) {
      return resolveUri(context, authUri, "AuthURI");
   }

   /**
    * Access the token URI
    * @param context The AuthContext
    * @return parsed token URI
    */
   public ResolvedUri getTokenUri(AuthContext context) {
      return resolveUri(context, tokenUri, "TokenURI");
   }

   public ResolvedUri getLogoffUri(AuthContext context) {
      return resolveUri(context, logoffUri, "LogoffURI");
   }

   private static ResolvedUri resolveUri(AuthContext context, String uri, String property) {
      PropertyStore props = context.getProperties();

      // A constructor value wins even when the property is set. Otherwise the property is used,
      // then metadata; an empty result from every source gives null.
      if (uri == null) {
         uri = props.getString(property);
         if (StringUtils.isEmpty(uri)) {
            uri = (String) lookupMetadataValue(context, property);
         }
      }

      if (StringUtils.isEmpty(uri)) {
         return null;
      } else {
         return AuthUtils.resolveUri(props, uri);
      }
   }

   private int parsePort(AuthContext context) {
      String uri = getRedirectUri(context);

      if (uri == null) {
         return 0;
      }

      Pattern p = Pattern.compile("https?://[\\[\\]-a-zA-z0-9.]+(:[0-9]+)?(?:/.*)?");
      Matcher m = p.matcher(uri);

      if (m.matches() && m.group(1) != null) {
         String group = m.group(1);
         return Integer.parseInt(group.substring(1));
      } else {
         return 0;
      }
   }

   public String getPrefix() {
      // The default keeps a trailing space so it can be joined directly to the token.
      return prefix == null ? "Bearer " : prefix;
   }

   public String getHeaderName() {
      return header == null ? "Authorization" : header;
   }

   /**
    * A null default marks the property as required, so a missing or empty value throws; otherwise
    * the default replaces the missing or empty value.
    */
   protected static String getPropertyOrDefault(AuthContext context, String key, String def) {
      String str = context.getProperties().getString(key);
      if (str == null || str.length() == 0) {
         if (def == null) {
            throw ErrorFactory.missingRequiredProperty(key);
         } else {
            return def;
         }
      }

      return str;
   }

   /**
    * Same rule as getPropertyOrDefault, applied to secrets; a found secret is returned as a new
    * String.
    */
   protected static String getSecretOrDefault(AuthContext context, String key, String def) {
      char[] secret = context.getProperties().getSecret(key);
      if (secret == null || secret.length == 0) {
         if (def == null) {
            throw ErrorFactory.missingRequiredProperty(key);
         } else {
            return def;
         }
      }

      return new String(secret);
   }

   /**
    * setParameter replaces a same-named query parameter, so an extra parameter overrides a
    * built-in one of the same name.
    */
   private void addParameters(URIBuilder builder, AuthContext context, boolean tokenOnly) {
      if (extraParams != null) {
         for (NamedValue nv : extraParams) {
            if (nv.getFlag() == null || nv.getFlag() == tokenOnly) {
               builder.setParameter(nv.name(), resolveParameterValue(context, nv.value()));
            }
         }
      }
   }

   /**
    * This list version appends, so an extra parameter with a built-in name is sent twice.
    */
   protected void addParameters(List<NameValuePair> params, AuthContext context, boolean tokenOnly) {
      if (extraParams != null) {
         for (NamedValue nv : extraParams) {
            if (nv.getFlag() == null || nv.getFlag() == tokenOnly) {
               params.add(new BasicNameValuePair(nv.name(), resolveParameterValue(context, nv.value())));
            }
         }
      }
   }

   /**
    * A quoted value such as "'x'" gives the literal "x", and a single "'" is not treated as
    * quoted. "*ip" and "*state" give cached generated values. Any other value names a property,
    * whose raw value is returned and may be null.
    */
   private String resolveParameterValue(AuthContext context, String value) {
      if (value == null) {
         return "";
      }

      int len = value.length();

      if (len >= 2 && value.charAt(0) == '\'' && value.charAt(len - 1) == '\'') {
         return value.substring(1, len - 1);
      } else if ("*ip".equals(value)) {
         if (ipValue == null) {
            // Falls back to a random UUID without dashes when no local address is found; the
            // prefix is added only once, because the result is cached.
            ipValue = StringUtils.getLocalAddress(false);
            if (ipValue == null) {
               ipValue = UUID.randomUUID().toString().replace("-", "");
            }
            ipValue = "d2c-" + ipValue;
         }
         return ipValue;
      } else {
         Properties props = context.getProperties().getProperties();
         if ("*state".equals(value)) {
            if (stateValue == null) {
               StringBuilder sb = new StringBuilder();
               // Reads User, Password, ClientID and ClientSecret from the raw Properties and adds
               // a random UUID, so the hash differs per instance but stays fixed for its lifetime.
               if (supportsPasswordFlow) {
                  sb.append(props.getProperty("User", "")).append(props.getProperty("Password", ""));
               }
               sb.append(props.getProperty("ClientID", "")).append(props.getProperty("ClientSecret", ""));
               sb.append(UUID.randomUUID().toString());
               stateValue = StringUtils.hash(sb.toString());
            }
            return stateValue;
         }
         return props.getProperty(value);
      }
   }

   protected void storeTokens(OAuthCredentials users) {
      // Needs users.context to be set. A token missing from the body leaves its field unchanged
      // rather than cleared.
      String token = StringUtils.getString(users.context.peekBody(), getAccessTokenKey());
      if (token != null) {
         users.tokenChars = token.toCharArray();
      }

      String secret = StringUtils.getString(users.context.peekBody(), getRefreshTokenKey());
      if (secret != null) {
         users.secretChars = secret.toCharArray();
      }
      tokenResponse = users.context.peekBody();
   }

   /**
    * Returns the constructor value only, unresolved and possibly null.
    */
   public String getTokenUriTemplate() {
      return tokenUri;
   }

   /**
    * Used to mark the authenticator connected in special cases.
    *
    * @param connected status
    */
   public void setConnected(boolean connected) {
      this.connected = connected;
   }

   /**
    * Options for how the client id / secret are sent in OAuth2 token calls.
    */
   private enum ClientAuthMode {
      BASIC(true, false),
      URL(false, true),
      ALL(true, true);

      /**
       * Fixed per constant: BASIC sends the header only, URL sends the form fields only, and ALL
       * sends both.
       */
      private boolean sendHeader;
      private boolean sendParams;

      ClientAuthMode(boolean sendHeader, boolean sendParams) {
         this.sendHeader = sendHeader;
         this.sendParams = sendParams;
      }

      public void apply(ClientAuthSink sink, String id, String secret) {
         if (sendHeader) {
            // The header always carries "id:secret", even when the secret is empty.
            sink.setHeader("Authorization", StringUtils.toBasicAuth(id + ':' + secret));
         }
         if (sendParams) {
            sink.addParam("client_id", id);
            // client_secret is left out of the form fields when the secret is empty.
            if (!StringUtils.isEmpty(secret)) {
               sink.addParam("client_secret", secret);
            }
         }
      }

      /**
       * Matching ignores case, and null or any unknown value falls back to ALL.
       */
      public static ClientAuthMode fromString(String value) {
         if (BASIC.toString().equalsIgnoreCase(value)) {
            return BASIC;
         } else if (URL.toString().equalsIgnoreCase(value)) {
            return URL;
         } else {
            return ALL;
         }
      }
   }

   /**
    * Lets apply write a header or a form field into a request without knowing the request type;
    * buildRenewAccessTokenRequest supplies an anonymous implementation.
    */
   private interface ClientAuthSink {
      void setHeader(String name, String value);
      void addParam(String name, String value);
   }
}
