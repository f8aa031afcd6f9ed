/*
 * Sends a pre-obtained token as a request header. authenticate takes the token from the option
 * values named by tokenNames, or from the SecurityToken secret when no names were given.
 * addAuthHeader then sets it on every non-login request. needsAuthentication stays true while no
 * token is held, including after logout or when the source was empty.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;

/**
 * Header-based authentication handler.
 *  This takes the authentication token from the connection options or the SecurityToken property, and then uses it as a header field for subsequent requests.
 */
public class HeaderAuthenticator  implements Authenticator {
  private final String name;
  private final String header;
  /**
   * Names of the connection options that supply the token; null selects the SecurityToken
   * property.
   */
  private String[] tokenNames;
  private final String[] fieldNames;
  private String token;

  public HeaderAuthenticator(String name, final String header, final String[] fieldNames) {
    // Delegates with null token names, so the token comes from SecurityToken.
    this(name, header, null, fieldNames);
  }

  public HeaderAuthenticator(String name, final String header, final String[] tokenNames, final String[] fieldNames) {
    this.name = name;
    this.header = header;
    this.tokenNames = tokenNames;
    this.fieldNames = fieldNames;
  }

  public AuthType getType() { return AuthType.Header; }

  public String getName() { return this.name; }

  public String[] getFieldNames() { return this.fieldNames; }

  /**
   * Not pre-emptive, and no password is needed, because the token itself is the credential.
   */
  public boolean isPreemptive() { return false; }

  public boolean requiresPassword() { return false; }

  public void authenticate(final AuthContext context)
  {
    if (this.tokenNames != null)
    {
      // Requires the context to be a RestSession; a null option value leaves needsAuthentication
      // true.
      this.token = ((RestSession)context).getOptionValue(this.tokenNames);
    }
    else
    {
      // The secret is copied into a String because the header value must be a String.
      char[] token = context.getProperties().getSecret("SecurityToken");
      this.token = token == null ? null : new String(token);
    }
  }

  public void reauthenticate(AuthContext context) {
    authenticate(context);
  }

  public void logout(final AuthContext context) { this.token = null; }

  public boolean needsAuthentication() { return this.token == null; }

  public void addAuthHeader(final AuthContext context, final HttpRequestBase request, final CommandType commandType)
  {
    String headerName = this.header;
    // Header name order: constructor argument, then the metadata settings' AuthHeader attribute,
    // then the AuthHeader property, then "Authorization" when all are null or empty.
    if (headerName == null)
    {
      final SchemaDatabase metadata = ((RestSession)context).getMetadata();
      // Either a missing metadata object or missing settings skips to the property lookup.
      final NativeMetaData settings = metadata == null ? null : (NativeMetaData) metadata.getSettings();
      headerName = settings == null ? null : (String) settings.getAttribute("AuthHeader");
    }
    if (headerName == null)
      headerName = context.getProperties().getString("AuthHeader");
   if (StringUtils.isEmpty(headerName))
      headerName = "Authorization";

    // Login requests go out without the token.
    if (commandType != CommandType.LOGIN)
    {
      if (this.token != null)
        request.setHeader(headerName, this.token);
    }
  }

  public void processResponse(HttpResponse response, CommandType commandType) { }
}
