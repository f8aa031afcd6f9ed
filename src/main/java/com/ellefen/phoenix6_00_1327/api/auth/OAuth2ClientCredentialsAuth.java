/*
 * Gets an access token through the OAuth2 client-credentials grant. authenticate POSTs
 * grant_type=client_credentials to the fixed token URL with an HTTP Basic header built from the
 * ClientID and ClientSecret secrets. It reads access_token from the JSON reply and keeps it as a
 * char array. Later non-login requests carry it as a Bearer Authorization header. The token is
 * null until a successful login and after logout, and needsAuthentication reports exactly that
 * state.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.RestSession;

public class OAuth2ClientCredentialsAuth implements Authenticator {
    
    private final String name;
    private final String tokenUrl;
    private char[] accessToken;

    public OAuth2ClientCredentialsAuth(String name, String tokenUrl) {
        this.name = name;
        this.tokenUrl = tokenUrl;
    }

    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public AuthType getType() {
        return AuthType.OAuth2;
    }

    @Override
    public String[] getFieldNames() {
        return NO_PARAMS;
    }

    @Override
    public boolean isPreemptive() {
        return false;
    }

    @Override
    public boolean requiresPassword() {
        return false;
    }

    @Override
    public void authenticate(AuthContext context) {
        // Cleared first so that a failed or tokenless reply leaves needsAuthentication true and no
        // old token is reused.
        accessToken = null;
        String clientId = OAuth2Authenticator.getSecretOrDefault(context, "ClientID", null);
        String clientSecret = OAuth2Authenticator.getSecretOrDefault(context, "ClientSecret", null);

        HttpPost post = new HttpPost(tokenUrl);
        
        // Basic scheme: id and secret joined by a colon, so "abc" and "xyz" become "abc:xyz"
        // before base64 encoding.
        String encodedCreds = StringUtils.base64Encode(clientId+':'+clientSecret);
        post.setHeader("Authorization", "Basic " + encodedCreds);
        
        // The body is the fixed form string encoded in StringUtils.CHARSET and sent with the form
        // content type.
        byte[] bodyVal = "grant_type=client_credentials".getBytes(StringUtils.CHARSET);
        post.setEntity(new ByteArrayEntity(bodyVal, StringUtils.FORM_CONTENT_TYPE));
        
        // JSON result format is asked for so the body can be queried for the access_token field.
        HttpResponseBody response = ((RestSession) context).executeRequest(post, CommandType.LOGIN, null, ResultFormat.JSON, "authenticate");
        // The token is stored only when a body exists and contains access_token; otherwise it
        // stays null from the reset above.
        if (response.peekBody() != null && response.peekBody().has("access_token"))
            accessToken = response.peekBody().get("access_token").asText().toCharArray();
    }

    @Override
    public void reauthenticate(AuthContext context) {
        authenticate(context);
    }

    @Override
    public void logout(AuthContext context) {
        accessToken = null;
    }
    
    @Override
    public boolean needsAuthentication() {
        return accessToken == null;
    }

    @Override
    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) {
        if (commandType != CommandType.LOGIN && accessToken != null) {
            // A new String is built from the char array on each call, prefixed with "Bearer ".
            request.setHeader("Authorization", "Bearer " + new String(accessToken));
        }
    }

    @Override
    public void processResponse(HttpResponse response, CommandType commandType) {
    }

}
