/*
 * Represents LDAP as an authentication choice that adds nothing at the HTTP level. It reports no
 * credential fields, needs no password, never asks for authentication, and leaves requests and
 * responses untouched. All lifecycle methods are no-ops, so it keeps no state.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;

/**
 * LDAP authentication handler.
 */
public class LdapAuthenticator implements Authenticator {
    public String getName() { return "LDAP"; }

    public AuthType getType() {
        return AuthType.LDAP;
    }

    public String[] getFieldNames() {
        return Authenticator.NO_PARAMS;
    }

    public boolean isPreemptive() { return false; }

    public boolean requiresPassword() { return false; }

    public void authenticate(AuthContext context) {
        // No-op.
    }

    public void reauthenticate(AuthContext context) {
        // No-op.
    }

    public void logout(AuthContext context) {
        // No-op.
    }

    /**
     * Returning false means callers never need to call authenticate before sending requests.
     */
    public boolean needsAuthentication() { return false; }

    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) { }

    public void processResponse(HttpResponse response, CommandType commandType) { }
}
