/*
 * Authenticator that performs no login and holds no state. It reports OAuth2 as its type, never
 * needs authentication and adds nothing to requests. getPrefix and getHeaderName supply the Bearer
 * prefix and the Authorization header name without using them itself.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;

public class OAuth2NoOpAuth implements Authenticator {
    
    private final String name;

    public OAuth2NoOpAuth(String name) {
        this.name = name;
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
    }

    @Override
    public void reauthenticate(AuthContext context) {
    }

    @Override
    public void logout(AuthContext context) {
    }
    
    @Override
    public boolean needsAuthentication() {
        // Fixed false, since there is no token or state that could be missing.
        return false;
    }

    @Override
    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) {
    }

    @Override
    public void processResponse(HttpResponse response, CommandType commandType) {
    }
    
    public String getPrefix() {
        return "Bearer ";
    }
    
    public String getHeaderName()
    {
        return "Authorization";
    }    

}
