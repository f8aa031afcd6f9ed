package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;

/**
 * Interface for objects to be used to authenticate REST requests.
 */
public interface Authenticator
{
  /**
   * Shared by every authenticator that takes no credential parameters. Interface fields are
   * implicitly public static final, but array contents can still be changed, and all users see the
   * same instance, so nothing may write into it.
   */
  String[] NO_PARAMS = new String[0];
  /**
   * Default user/password field names, returned by DigestAuthenticator. This is also one shared
   * mutable array; callers must treat it as read-only, or every authenticator that hands it out
   * would change with it.
   */
  String[] CREDENTIAL_FIELDS = new String[] {"User", "Password"};

  /**
   * Gets the type of the authenticator.
   *
   * @return the type of the authenticator
   */
  AuthType getType();

  /**
   * Gets the name of the authentication type.
   *
   * @return the name of the authentication type
   */
  String getName();

  /**
   * Gets the names of the necessary credential parameters.
   *
   * @return the names of the necessary credential parameters
   */
  String[] getFieldNames();

  /**
   * Indicates whether this authenticator is pre-emptive.
   *
   * @return <code>true</code> if pre-emptive;
   * <code>false</code> otherwise.
   */
  boolean isPreemptive();

  /**
   * Indicates whether this authenticator requires a password property be set
   * in the connection properties.
   *
   * @return <code>true</code> if this authenticator requires a password property;
   * <code>false</code> otherwise.
   */
  boolean requiresPassword();

  /**
   * Authenticates the session.
   *
   * @param context The authentication context.
   */
  void authenticate(AuthContext context) throws PhoenixException;

  /**
   * Re-authenticates the session.
   *
   * @param context The authentication context.
   */
  void reauthenticate(AuthContext context) throws PhoenixException;

  /**
   * Logs out of the current session.
   *
   * @param context The authentication context.
   */
  void logout(AuthContext context) throws PhoenixException;

  /**
   * Returns a value indicating whether the authenticator needs to authenticate
   * before subsequent requests are allowed to be sent.
   *
   * @return False if the authenticator does not need to authenticate.
   */
  boolean needsAuthentication();

  /**
   * Called to enable the Authenticator to add headers/content to the outgoing request.
   * This can be thought of as the post authentication callback.
   *
   * @param context The authentication context.
   * @param request The request to add authentication headers to.
   * @param commandType The type of the command being processed.
   */
  void addAuthHeader(AuthContext context, final HttpRequestBase request, final CommandType commandType) throws PhoenixException;

  /**
   * Called to allow the Authenticator to process the response of the request.
   * This can be thought of as the post response callback.
   *
   * @param response The response from the request.
   * @param commandType The type of the command being processed.
   */
  void processResponse(HttpResponse response, CommandType commandType) throws PhoenixException;
}
