/*
 * Mutable holder for OAuth credential material, using public fields and no methods. The
 * constructor sets every field to null, so callers fill only what their flow needs. Secret values
 * are kept as char arrays rather than Strings.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;

/**
 * This is Credentials class used to store Credentials.
 *
 */
public class OAuthCredentials {
  public String userName;

  public String hostName;

  public char[] tokenChars;
  
  public char[] secretChars;

  public char[] keyChars;

  public char[] nonceChars;

  public char[] sessionChars;
  
  public char[] passwordChars;

  /**
   * An HTTP response body associated with these credentials; it starts null.
   */
  public HttpResponseBody context;
  
  /** 
   * Create a new instance. 
   */
  public OAuthCredentials(){
    userName = null;
    hostName = null;
    tokenChars = null;
    secretChars = null;
    keyChars = null;
    nonceChars = null;
    sessionChars = null;
    passwordChars = null;
    context = null;
  }
  
} //end OAuthCredentials
