/*
 * Logs in by POSTing URL-encoded form fields, read from session options, to a URI that is itself
 * read from an option. It then keeps the token found in the response body under tokenKey and sends
 * it as a header on later requests. The token field links the methods: authenticate and
 * reauthenticate set it, logout clears it, needsAuthentication reports whether it is null, and
 * addAuthHeader adds nothing until it is set. Every context passed in is cast to RestSession.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BasicAuth implements Authenticator {
    
    private final String name;
    private final String uriKey;
    private final String[] formKeys;
    private final String tokenKey;
    private final String[] headerKeys;
    
    private final boolean useHeaders;
    private final String[] requiredKeys;
    
    /**
     * Lazily filled caches for isPreemptive and requiresPassword; null means not yet computed, and
     * after the first call the stored answer is reused.
     */
    private Boolean userRequired = null;
    private Boolean passwordRequired = null;
    
    /**
     * Null until a login response yields a value under tokenKey; also reset to null by logout.
     */
    private String token;

    public BasicAuth(String name, String uriKey, String[] formKeys, String tokenKey, String[] headerKeys, boolean useHeaders, String requiredKeys[]) {
        this.name = name;
        this.uriKey = uriKey;
        this.formKeys = formKeys;
        this.headerKeys = headerKeys;
        this.useHeaders = useHeaders;
        this.tokenKey = tokenKey;
        this.requiredKeys = requiredKeys;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public AuthType getType() {
        return AuthType.Basic;
    }

    @Override
    public String[] getFieldNames() {
        return requiredKeys;
    }

    @Override
    public boolean isPreemptive() {
        // Checked once against the form keys; later changes to the array contents would not be
        // seen after the first call.
        if(userRequired == null)
            userRequired = AuthUtils.containsToken(getFormKeys(), "User");
        return userRequired.booleanValue();
    }

    @Override
    public boolean requiresPassword() {
        if(passwordRequired == null)
            passwordRequired = AuthUtils.containsToken(getFormKeys(), "Password");
        return passwordRequired.booleanValue();
    }

    @Override
    public void authenticate(AuthContext context) {
        // uriKey names a session option whose value is resolved against the context properties to
        // get the login URI.
        HttpPost login = new HttpPost(AuthUtils.resolveUri(context.getProperties(), ((RestSession)context).getOptionValue(uriKey)).uri);
        List<BasicNameValuePair> args = new ArrayList<>();
        // Each form key is used both as the option name to read and as the form field name, so key
        // "User" posts User=<option value>.
        for (String formKey : formKeys) {
            String optVal = ((RestSession)context).getOptionValue(formKey);
            args.add(new BasicNameValuePair(formKey, optVal));
        }
        // The pairs are URL-encoded with StringUtils.CHARSET as the form body.
        login.setEntity(new UrlEncodedFormEntity(args, StringUtils.CHARSET));

        HttpResponseBody response = ((RestSession) context).executeRequest(login, CommandType.LOGIN, null, "Post:login");
        // The fallback to orDefault is null, so when no value is found needsAuthentication stays
        // true.
        token = StringUtils.orDefault(StringUtils.getString(response.peekBody(), tokenKey), null);
    }

    @Override
    public void reauthenticate(AuthContext context) {
        // Re-login is a full repeat of authenticate, with a new POST that replaces the stored
        // token.
        authenticate(context);
    }

    @Override
    public void logout(AuthContext context) {
        // Only the stored token is dropped; no request is sent.
        token = null;
    }
    
    @Override
    public boolean needsAuthentication() {
        return token == null;
    }

    @Override
    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) {
        // Login requests get no headers, and nothing is added before a token exists.
        if (commandType != CommandType.LOGIN && token != null) {
            if(!useHeaders) {
                throw new UnsupportedOperationException("NOT IMPLEMENTED - we need to read the entity and turn it back into a key=value map");
            } else {
                for(String header : headerKeys) {
                    // Example: tokenKey "data.Token" with headers Token and X-Tenant gives Token
                    // the stored token, because the key ends with "Token", and gives X-Tenant the
                    // value of the X-Tenant session option.
                    if(tokenKey.endsWith(header)) {
                        request.setHeader(header, token);
                    }
                    else {
                        request.setHeader(header, ((RestSession)context).getOptionValue(header));
                    }
                }
            }
        }
    }

    @Override
    public void processResponse(HttpResponse response, CommandType commandType) {
    }
    
    /**
     * Returns the same array the object holds, not a copy.
     */
    public String[] getFormKeys() {
        return formKeys;
    }

}
