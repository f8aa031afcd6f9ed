/*
 * Authenticator named "Trusted" that sends no login request: authenticate and reauthenticate
 * return at once. It reports itself as preemptive and needing a password. Its only state is a
 * token. Non-login requests get that token, unprefixed, as the Authorization header only while it
 * is non-null. logout clears the token, and needsAuthentication stays true while it is null.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;

public class TrustedAuth implements Authenticator {

    /**
     * Sent as-is without any prefix, which matches the empty getPrefix.
     */
    private String token;

    @Override
    public String getName() {
        return "Trusted";
    }

    @Override
    public AuthType getType() {
        return AuthType.Trusted;
    }

    @Override
    public String[] getFieldNames() {
        return NO_PARAMS;
    }

    @Override
    public boolean isPreemptive() {
        return true;
    }

    @Override
    public boolean requiresPassword() {
        return true;
    }

    @Override
    public void authenticate(AuthContext context) {
        return; // Trusted authenticate is a NOP
    }

    @Override
    public void reauthenticate(AuthContext context) {
        return; // Trusted reauthenticate is a NOP
    }

    @Override
    public void logout(AuthContext context) {
        token = null;
    }
    
    @Override
    public boolean needsAuthentication() {
        return token == null;
    }

    @Override
    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) {
        if (commandType != CommandType.LOGIN && token != null) {
            // The header name comes from getHeaderName, so a subclass overriding it changes which
            // header carries the token.
            request.setHeader(getHeaderName(), token);
        }
    }
    
    public String getPrefix()
    {
        return "";
    }
    
    public String getHeaderName()
    {
        return "Authorization";
    }    

    @Override
    public void processResponse(HttpResponse response, CommandType commandType) {
    }
}
