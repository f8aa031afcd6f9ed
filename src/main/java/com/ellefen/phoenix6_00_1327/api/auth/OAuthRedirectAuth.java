/*
 * Authenticator for redirect flows: builds the authorization request URI, then turns the redirect
 * into credentials.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import java.io.Reader;
import java.net.URI;

public interface OAuthRedirectAuth extends Authenticator {
    
    URI buildAuthCodeRequest(AuthContext context, String redirectEndpoint);
    
    boolean handleRedirect(URI responseUri, Reader responseBody, OAuthCredentials creds);
    
}
