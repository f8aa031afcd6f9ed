package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.client.utils.URIBuilder;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrDriver;

class AuthUtils
{
  private AuthUtils()
  {
  }

  /**
   * Resolves a possibly-relative authentication URI.  If the uri is relative (doesn't start with http: or https:), then
   * the server, port and path properties are used along with the encryption method to create an absolute URI.
   *
   * @param properties The properties for the connection.
   * @param uri The possibly-relative URI.
   * @return A fully-resolved URI.
   */
  static ResolvedUri resolveUri(final PropertyStore properties, final String uri)
  {
    if (uri == null)
      return null;

    // Any leading HTTP method is parsed off first, so the http:/https: test below sees only the
    // address.
    ResolvedUri resolved = new ResolvedUri(uri);
    String result = resolved.uri;
    if (!result.startsWith("http:") && !result.startsWith("https:"))
    {
      // A "{host}" prefix (6 characters) is dropped so the remainder is placed under the
      // configured server like any relative path.
      if (result.startsWith("{host}"))
        result = result.substring(6);

      final String encryptionMethod = properties.getString("encryptionMethod");
      final Integer portNumber = properties.getInteger("portnumber");
      String serverName = null;
      final DriverBase driver = properties.getContext();
      // A Zephyr driver's base URI takes precedence; the servername property is used only when
      // that yields null.
      if (driver instanceof ZephyrDriver)
        serverName = ((ZephyrDriver) driver).getBaseUri();
      if (serverName == null)
        serverName = properties.getString("servername");

      URIBuilder uriBuilder = RestSession.buildUriBuilder(encryptionMethod,
        serverName,
        portNumber,
        properties.getString("ServerPath"),
        result,
        null);
      result = uriBuilder.toString();
      // The method parsed from the original string is kept, since the builder received only the
      // path part.
      return new ResolvedUri(resolved.protocol, result);
    }
    // Absolute URIs come back unchanged apart from the method being split off.
    return resolved;
  }

  /**
   * Checks whether a name occurs in the given entries.  Each entry may hold alternatives
   * separated by '|'; empty entries and entries starting with a quote are skipped.
   *
   * @param names An array of names.
   * @param name The name to look for.
   * @return <code>true</code> if the name is present; <code>false</code> otherwise.
   */
  static boolean containsToken(final String[] names, final String name)
  {
    // names must not be null. Example: {"User", "':'", "Password"} with "Password" is true, and so
    // is an entry "Pass|Password".
    for (String n : names)
    {
      if (StringUtils.isEmpty(n))
        continue;
      if (n.charAt(0) == '\'')
        continue;

      final String[] s = StringUtils.split(n, '|');
      for (String s1 : s)
      {
        // Exact, case-sensitive match; "password" does not match "Password".
        if (s1.equals(name))
          return true;
      }
    }
    return false;
  }
}
