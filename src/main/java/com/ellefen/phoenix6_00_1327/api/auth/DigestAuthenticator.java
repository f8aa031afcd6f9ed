/*
 * Implements HTTP Digest authentication driven by server challenges rather than an up-front login.
 * processResponse captures realm, nonce, opaque, algorithm and qop from the first 401
 * WWW-Authenticate header, creates a random client nonce and resets the nonce count. After that,
 * addAuthHeader signs each non-login request by calling computeDigestHeader with the User and
 * Password properties and an incremented nonce count. Until a challenge arrives no header is sent,
 * and logout clears the challenge so the next 401 is captured again. authenticate does nothing,
 * and needsAuthentication is always false.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.type.NumericFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.UUID;

public class DigestAuthenticator implements Authenticator {
    private final String name;
    private final String prefix;
    private final String header;
    /**
     * Challenge values from the captured WWW-Authenticate header; a non-null realm marks that a
     * challenge is held.
     */
    private String realm;
    private String nonce;
    private String clientNonce;
    private String qop;
    private String algorithm;
    private String opaque;
    /**
     * Requests signed under the current nonce; it is reset to zero on each new challenge and on
     * logout.
     */
    private int nonceCount;

    public DigestAuthenticator(String name, final String prefix, final String header) {
        this.name = name;
        this.prefix = prefix;
        this.header = header;
    }

    public AuthType getType() {
        return AuthType.Digest;
    }

    public String getName() {
        return this.name;
    }

    public String[] getFieldNames() {
        return CREDENTIAL_FIELDS;
    }

    public boolean isPreemptive() {
        return true;
    }

    public boolean requiresPassword() {
        return true;
    }

    public void authenticate(final AuthContext context) {
        // Left empty intentionally.
    }

    public void reauthenticate(final AuthContext context) {
        authenticate(context);
    }

    public void logout(final AuthContext context) {
        this.realm = null;
        this.algorithm = null;
        this.qop = null;
        this.nonce = null;
        this.clientNonce = null;
        this.opaque = null;
        this.nonceCount = 0;
    }

    public boolean needsAuthentication() {
        return false;
    }

    public void addAuthHeader(final AuthContext context, final HttpRequestBase request, final CommandType commandType) {
        // No header is sent before a challenge has set realm, or for login commands.
        if (commandType != CommandType.LOGIN && this.realm != null) {
            final PropertyStore properties = ((RestSession) context).getProperties();
            final String digestHeader;
            final String userName = properties.getString("User");
            final char[] password = properties.getSecret("Password");
            // Pre-increment, so the first signed request sends nc 1 and each later one sends the
            // next value; the password is re-read from the properties on every request.
            digestHeader = computeDigestHeader(getPrefix(), userName, this.realm, password, this.algorithm, this.nonce, request, this.qop, this.clientNonce, ++this.nonceCount, this.opaque);
            request.setHeader(getHeaderName(), digestHeader);
        }
    }

    static String md5Hex(CharSequence sequence) {
        return StringUtils.md5Hex(sequence).toLowerCase();
    }


      /**
       * Computes the response value as MD5 over H(A1), nonce, optionally nc, cnonce and qop, and
       * H(A2), then assembles the header parameters. digestUri is the request path plus any query,
       * e.g. "/api/items?x=1".
       */
      static String computeDigestHeader(final String prefix, final String userName, final String realm, final char[] password,
                                        final String algorithm, final String nonce, final HttpRequestBase request, final String qop,
                                        final String clientNonce, final int nonceCount, final String opaque)
      {
        final StringBuilder sb = new StringBuilder();
        String digestUri = request.getURI().getPath();
        if (request.getURI().getQuery() != null)
          digestUri += '?' + request.getURI().getQuery();

        // When the algorithm is "MD5", then,
        // A1 = user ":" realm ":" password;

        // After md5sess has been selected as the algorithm, then,
        // A1 = MD5( user : realm : password ) : nonce : cnonce
        
        String A1Hash = null;
        // The char[] password is appended as characters, giving e.g. "bob:realm1:secret" before
        // hashing.
        sb.append(userName).append(':').append(realm).append(':').append(password);
        String A1HashBase = md5Hex(sb);

        // An empty or MD5 algorithm uses H(user:realm:password) directly as H(A1).
        if (StringUtils.isEmpty(algorithm) || "MD5".equalsIgnoreCase(algorithm))
        {
          A1Hash = A1HashBase;
        }
        else if ("MD5-sess".equalsIgnoreCase(algorithm))
        {
          // For MD5-sess, H(A1) is rehashed together with the server nonce and the client nonce.
          sb.setLength(0);
          sb.append(A1HashBase).append(':').append(nonce).append(':').append(clientNonce);
          A1Hash = md5Hex(sb);
        }
        

        String entityBodyHash = null;
        sb.setLength(0);
        // A2 starts as method:uri, e.g. "GET:/api/items".
        sb.append(request.getMethod()).append(':').append(digestUri);

        // For auth-int, A2 also carries the MD5 of the request body.
        if ("auth-int".equalsIgnoreCase(qop))
        {
          sb.append(':');
          if (request instanceof HttpEntityEnclosingRequestBase)
          {
            final HttpEntity entity = ((HttpEntityEnclosingRequestBase) request).getEntity();
            if (entity != null)
            {
              // The body is read here and must be readable again when the request is sent, so a
              // non-repeatable entity raises error 9922.
              if (!entity.isRepeatable())
                throw ErrorFactory.createErrorWithArgs(9922, new Object[] {entity.getClass()});

              InputStream is = null;
              try
              {
                is = entity.getContent();
                final MessageDigest md = MessageDigest.getInstance("MD5");
                // The whole body is read into memory, hashed with MD5, and written as lowercase
                // hex.
                final byte[] input = StringUtils.readBytes(is, null);
                final byte[] digest = md.digest(input);
                final String output = HexFormat.of().formatHex(digest);
                sb.append(output);
              }
              catch (UnsupportedOperationException hex)
              {
                throw ErrorFactory.createErrorWithContextArgs(null, hex, 9922, new Object[] {entity.getClass()});
              }
              catch (IOException iex)
              {
                throw ErrorFactory.fromIoExceptionWithValue(iex, entity.getClass().toString());
              }
              catch (NoSuchAlgorithmException aex)
              {
                // Should never happen since MD5 is part of java.
                throw ErrorFactory.createErrorWithContextArgs(null, aex, 9922, new Object[] {entity.getClass()});
              }
              finally
              {
                // The content stream is closed on every path, including failures.
                StringUtils.closeQuietly(is);
              }
            }
          }
        }

        final String request2Hash = md5Hex(sb);

        // Without qop, the response is effectively,
        // response = MD5( H(A1) : nonce : H(A2) )

        // When qop is "auth" or "auth-int", the response is effectively,
        // response := MD5( H(A1) : nonce : nc : cnonce : qop : H(A2) )

        sb.setLength(0);
        sb.append(A1Hash).append(':').append(nonce).append(':');
        // nc, cnonce and qop enter the hash only for auth or auth-int; nc is the count in
        // hexadecimal, lowercased.
        if ("auth".equalsIgnoreCase(qop) || "auth-int".equalsIgnoreCase(qop))
          sb.append(NumericFormatter.toRadixString(nonceCount, 16, 8).toLowerCase()).append(':').append(clientNonce).append(':').append(qop).append(':');
        sb.append(request2Hash);

        final String responseHash = md5Hex(sb);

        // Assemble the authorization header value:

        sb.setLength(0);
        // The prefix comes from getPrefix, so it is "Digest " unless a custom prefix was
        // configured.
        sb.append(prefix);

        // Make sure the prefix is followed by a space
        if (sb.charAt(sb.length() - 1) != ' ')
          sb.append(' ');

        // A null algorithm is reported as "MD5", which matches the plain-MD5 branch used for the
        // hash.
        sb.append("username=\"").append(userName)
          .append("\", realm=\"").append(realm)
          .append("\", nonce=\"").append(nonce)
          .append("\", uri=\"").append(digestUri)
          .append("\", algorithm=\"").append(algorithm == null ? "MD5" : algorithm)
          .append('"');

        if (!StringUtils.isEmpty(qop))
        {
          sb.append(", qop=").append(qop)
            .append(", nc=").append(NumericFormatter.toRadixString(nonceCount, 16, 8).toLowerCase())
            .append(", cnonce=\"").append(clientNonce).append('"');
        }

        // The response and the optional opaque value come last; opaque is echoed back unchanged
        // when the server sent one.
        sb.append(", response=\"").append(responseHash).append('"');
        if (opaque != null)
          sb.append(", opaque=\"").append(opaque).append('"');

        return sb.toString();
      }

    public void processResponse(HttpResponse response, CommandType commandType) {
        // Only 401 responses carry a challenge worth reading; other statuses leave the state as it
        // is.
        if (response.getStatusLine().getStatusCode() == 401) {
            // Once a realm is held, later 401s are ignored until logout clears it.
            if (this.realm != null) return;

            Header header = response.getFirstHeader("WWW-Authenticate");
            if (header == null)
                return;

            // Clears old challenge values so parameters missing from the new header do not carry
            // over.
            this.algorithm = null;
            this.nonce = null;
            this.opaque = null;
            this.qop = null;
            this.realm = null;

            // A random UUID with dashes removed gives a 32-character hex client nonce.
            this.clientNonce = UUID.randomUUID().toString().replace("-", "");
            this.nonceCount = 0;

            final HeaderElement[] elements = header.getElements();
            for (final HeaderElement element : elements)
            {
                String name = element.getName();
                // The first parsed element's name carries the scheme, e.g. "Digest realm" becomes
                // "realm" after stripping and trimming.
                if (name.startsWith("Digest"))
                    name = name.substring(6).trim();

                if (name.equals("algorithm")) this.algorithm = element.getValue();
                else if (name.equals("nonce")) this.nonce = element.getValue();
                else if (name.equals("opaque")) this.opaque = element.getValue();
                else if (name.equals("qop")) this.qop = selectQop(element.getValue());
                else if (name.equals("realm")) this.realm = element.getValue();
            }
        }
    }

    /**
     * A single value, or null, is returned unchanged. From a comma list, "auth" is preferred:
     * "auth-int, auth" gives "auth". "auth-int, x" gives "auth-int", and a list with neither is
     * returned as offered.
     */
    private static String selectQop(final String offered) {
        if (offered == null || offered.indexOf(',') < 0)
            return offered;
        boolean authInt = false;
        for (final String option : offered.split(",")) {
            if ("auth".equalsIgnoreCase(option.trim()))
                return "auth";
            if ("auth-int".equalsIgnoreCase(option.trim()))
                authInt = true;
        }
        return authInt ? "auth-int" : offered;
    }

    public String getPrefix() {
        return this.prefix == null ? "Digest " : this.prefix;
    }

    public String getHeaderName() {
        return this.header == null ? "Authorization" : this.header;
    }
}
