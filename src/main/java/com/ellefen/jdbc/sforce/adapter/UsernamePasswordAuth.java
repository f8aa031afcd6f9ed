/*
 * Authenticates a Salesforce session through OAuth 2, using the password grant with user,
 * password, security token and client credentials, or renewing with a stored refresh token.
 * authenticate checks the stored properties and renews when a refresh token exists before it marks
 * the session connected. reauthenticate renews again and copies the new token into the session's
 * client.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.auth.AuthContext;
import com.ellefen.phoenix6_00_1327.api.auth.OAuthCredentials;
import com.ellefen.phoenix6_00_1327.api.auth.NamedValue;
import com.ellefen.phoenix6_00_1327.api.auth.OAuth2Authenticator;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

import java.util.ArrayList;
import java.util.List;

public class UsernamePasswordAuth extends OAuth2Authenticator
{
    private static String footprint = "$Revision$";

    public UsernamePasswordAuth(String deploymentName, String host,
                                String tokenPath, boolean isTest, boolean inLogin,
                                String user, String password, String clientId,
                                String clientSecret, String keystoreUrl,
                                String accessToken, String[] scopes,
                                NamedValue[] modifiersArray, String[] propertyNames) {
        // The base class is given these five property keys, which the request builders below read
        // by name.
        super(deploymentName, host, tokenPath, isTest, inLogin, user, password,
              clientId, clientSecret, keystoreUrl, accessToken, scopes,
              modifiersArray,
              new String[] { "User", "Password",
                             "ClientID", "ClientSecret",
                             "SecurityToken"
                           });
    }

    @Override
    public HttpPost buildFetchTokenFromUsernameAndPasswordRequest(AuthContext context) {
        String user = getPropertyOrDefault(context, "User", null);
        // Missing secrets fall back to an empty string, so a missing security token leaves the
        // password field as the bare password; user name and client id fall back to null instead.
        String password = getSecretOrDefault(context, "Password", "");
        String clientId = getSecretOrDefault(context, "ClientID", null);
        String secret = getSecretOrDefault(context, "ClientSecret", "");
        String token = getSecretOrDefault(context, "SecurityToken", "");

        HttpPost post = new HttpPost(getTokenUri(context).uri);

        List<NameValuePair> parms = new ArrayList<>();
        parms.add(new BasicNameValuePair("grant_type", "password"));
        parms.add(new BasicNameValuePair("username", user));
        // The password grant takes the security token appended to the password; for example,
        // password p with token t sends pt.
        parms.add(new BasicNameValuePair("password", password + token));
        parms.add(new BasicNameValuePair("client_id", clientId));
        parms.add(new BasicNameValuePair("client_secret", secret));
        // Further parameters from the base class follow the fixed ones before the list is
        // form-encoded with the library charset.
        addParameters(parms, context, false);
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parms, StringUtils.CHARSET);
        post.setEntity(entity);

        return post;
    }

    @Override
    public void authenticate(AuthContext authContext) {
        PropertyStore properties = authContext.getProperties();
        this.accessToken = properties.getSecret("AccessToken");
        this.refreshToken = properties.getSecret("RefreshToken");

        // Fails early when neither DatabaseName nor SchemaMap is set, before any token request is
        // made.
        if (StringUtils.isEmpty(properties.getString("DatabaseName")) && 
            StringUtils.isEmpty(properties.getString("SchemaMap"))) {
            throw ErrorFactory.missingRequiredProperty("SchemaMap");
        }

        if (StringUtils.isEmptyChars(this.accessToken) &&
            StringUtils.isEmptyChars(this.refreshToken)) {
            throw ErrorFactory.missingRequiredProperty("RefreshToken");
        }

        // A refresh token takes priority: any stored access token is replaced by the renewed one.
        if (this.refreshToken != null) {
            OAuthCredentials tokens = renewAccessToken(authContext, this.refreshToken);
            this.accessToken = tokens.tokenChars;
        }
        
        // Checked after renewal, since the renewed tokenChars may themselves be null.
        if (accessToken == null) {
            throw ErrorFactory.missingRequiredProperty("AccessToken");
        }
        // as the base class does once a token is held: later requests carry it instead of
        // fetching another
        setConnected(true);
    }

    @Override
    public void reauthenticate(AuthContext authContext) {
        // Renewal needs the refresh token captured by authenticate; without one the call fails at
        // once.
        if (this.refreshToken == null) {
            throw ErrorFactory.missingRequiredProperty("RefreshToken");
        }

        OAuthCredentials tokens = renewAccessToken(authContext, this.refreshToken);
        // A failed renewal raises error 9933 with the renewal's context when one came back; the
        // auth context must be a RestSession to supply the error factory.
        if (tokens == null || tokens.tokenChars == null) {
            throw ((RestSession)authContext).getErrorFactory().logAndCreate(
                        9933,
                        tokens == null ? null : tokens.context,
                        new Object[0]);
        }
        // The auth context must also be an SforceSession; its client's session id is set to a
        // String copy of the new token.
        this.accessToken = tokens.tokenChars;
        ((SforceSession)authContext).getClient().sessionId = new String(this.accessToken);
    }
    
    @Override
    public HttpPost buildRenewAccessTokenRequest(AuthContext context, char[] refreshTokenChars) {
        String clientId = getSecretOrDefault(context, "ClientID", null);
        String secret = getSecretOrDefault(context, "ClientSecret", "");

        HttpPost post = new HttpPost(getTokenUri(context).uri);

        List<NameValuePair> parms = new ArrayList<>();
        parms.add(new BasicNameValuePair("grant_type", "refresh_token"));
        parms.add(new BasicNameValuePair("refresh_token", new String(refreshTokenChars)));
        parms.add(new BasicNameValuePair("client_id", clientId));
        
        // Unlike the password request, the client secret is left out entirely when it is empty.
        if (secret.length() != 0) {
            parms.add(new BasicNameValuePair("client_secret", secret));
        }
        addParameters(parms, context, false);
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parms, StringUtils.CHARSET);
        post.setEntity(entity);

        return post;
    }
}
