/*
 * Stands in for "no authentication", so callers can always call an authenticator instead of
 * checking for null. Every callback does nothing, no fields or password are required, and
 * needsAuthentication is always false, so requests go out unchanged.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;

/**
 * <code>null</code> authenticator handler.
 *
 * Rather than checking for a <code>null</code> authenticator
 * this class implements a <code>null</code> authenticator.
 */
public class NoneAuthenticator implements Authenticator {
    /**
     * Lowercase, so it differs from AuthType.None.toString(), which is "None".
     */
    public String getName() { return "none"; }

    public AuthType getType() { return AuthType.None; }

    public String[] getFieldNames() { return NO_PARAMS; }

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
     * Always false, so the session never waits for an authenticate call.
     */
    public boolean needsAuthentication() { return false; }

    /**
     * Requests are sent without any authentication header.
     */
    public void addAuthHeader(AuthContext context, HttpRequestBase request, CommandType commandType) { }

    public void processResponse(HttpResponse response, CommandType commandType) { }
}
