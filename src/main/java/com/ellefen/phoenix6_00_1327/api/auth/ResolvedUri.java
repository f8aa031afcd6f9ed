/*
 * Splits an optional leading HTTP method off a URI string and keeps the rest as the target.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import com.ellefen.phoenix6_00_1327.api.core.HttpMethod;

public class ResolvedUri
{
  public final String uri;
  public final HttpMethod protocol;

  public ResolvedUri(final String uri)
  {
    this.protocol = HttpMethod.parse(uri);
    if (this.protocol == null)
      this.uri = uri;
    else
      this.uri = uri.substring(this.protocol.name().length() + 1);
  }

  public ResolvedUri(final HttpMethod protocol, final String uri)
  {
    this.protocol = protocol;
    this.uri = uri;
  }
}
