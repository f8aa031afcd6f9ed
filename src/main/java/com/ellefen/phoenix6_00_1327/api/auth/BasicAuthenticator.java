/*
 * Builds a fixed Authorization-style header value once per session and attaches it to every
 * non-login request. authenticate stores the prefix plus either the SecurityToken secret or the
 * Base64 of the option value made from the credential names. addAuthHeader only sends what that
 * call stored, so authenticate must run first; needsAuthentication reports true until it does and
 * again after logout. Every method that takes a context casts it to RestSession.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;

/**
 * Basic HTTP authentication handler.
 */
public class BasicAuthenticator implements Authenticator {
  private final String name;
  private final String prefix;
  private final String header;
  private final String[] credentialNames;
  private final String[] fieldNames;
  /**
   * Lazily cached result of requiresPassword; null means not yet computed.
   */
  private Boolean passwordRequired = null;

  /**
   * Used when no credential names are supplied; the quoted entry is skipped by
   * AuthUtils.containsToken, so only User and Password count as tokens.
   */
  private static final String[] DEFAULT_CREDENTIAL_NAMES = new String[] { "User", "':'", "Password" };
  private String token;

  public BasicAuthenticator(String name, final String prefix, final String header, final String[] credentialNames, final String[] fieldNames) {
    this.name = name;
    this.prefix = prefix;
    this.header = header;
    this.credentialNames = credentialNames;
    this.fieldNames = fieldNames;
  }

  public AuthType getType() {
    return AuthType.Basic;
  }

  public String getName() {
    return this.name;
  }

  public String[] getFieldNames() {
    return this.fieldNames;
  }

  public boolean isPreemptive() {
    return true;
  }

  public boolean requiresPassword() {
    // For the defaults, containsToken finds "Password" and the result is true; a custom list
    // without that token gives false.
    if (this.passwordRequired == null)
      this.passwordRequired = AuthUtils.containsToken(getCredentialNames(), "Password");

    return this.passwordRequired;
  }

  public void authenticate(final AuthContext context) {
    char[] secretToken = null;

    // The SecurityToken secret is consulted only when no credential names were configured; with
    // explicit names the token always comes from the option values.
    if (this.credentialNames == null)
      secretToken = ((RestSession) context).getProperties().getSecret("SecurityToken");

    // Falls back to encoding the option value when SecurityToken is missing or empty.
    if (StringUtils.isEmptyChars(secretToken)) {
      String options = ((RestSession) context).getOptionValue(getCredentialNames());
      secretToken = Base64Codec.encode(options);
    }

    final StringBuilder sb = new StringBuilder();
    // A null prefix means the standard "Basic " scheme; a non-null prefix replaces it entirely, so
    // it must carry its own trailing space if one is wanted.
    sb.append(this.prefix == null ? "Basic " : this.prefix);
    sb.append(secretToken);
    this.token = sb.toString();
  }

  public void reauthenticate(AuthContext context) {
    authenticate(context);
  }

  public void logout(final AuthContext context) {
    this.token = null;
  }

  public boolean needsAuthentication() {
    return this.token == null;
  }

  public void addAuthHeader(final AuthContext context, final HttpRequestBase request, final CommandType commandType) {
    String headerName = this.header;
    // Header name order: constructor argument, then the AuthHeader property, then "Authorization"
    // when both are empty.
    if (headerName == null)
      headerName = ((RestSession) context).getProperties().getString("AuthHeader");
    if (StringUtils.isEmpty(headerName))
      headerName = "Authorization";

    // Login requests are sent without the stored token.
    if (commandType != CommandType.LOGIN) {
      if (this.token != null)
        request.setHeader(headerName, this.token);
    }
  }

  public String[] getCredentialNames() {
    return this.credentialNames == null ? DEFAULT_CREDENTIAL_NAMES : this.credentialNames;
  }


  public void processResponse(HttpResponse response, CommandType commandType) {
  }
}
