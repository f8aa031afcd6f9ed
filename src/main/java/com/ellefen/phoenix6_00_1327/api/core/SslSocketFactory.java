/*
 * Builds a TLS context, an enabled-protocol list and a hostname verifier from connection
 * properties and passes all three to the HttpClient socket factory constructor. When validation
 * stays on and neither a truststore nor a keystore is named, every factory reuses one process-wide
 * default context that is loaded only once; otherwise each factory gets its own context built from
 * the named stores. Property lookups try the exact name first and then scan case-insensitively.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * The HTTPS socket factory of a connection, set up from its properties (names in any case): Truststore /
 * TruststorePassword, Keystore / KeystorePassword, ValidateServerCertificate,
 * CryptoProtocolVersion (comma-separated protocols) and hostNameInCertificate.
 */
public class SslSocketFactory extends SSLConnectionSocketFactory {

	private static volatile SSLContext defaultContext;

	public SslSocketFactory(Properties properties) {
		// The null argument leaves cipher suites to the context's defaults, and a null protocol
		// array likewise keeps the context's default protocols.
		super(createContext(properties), protocols(properties), null, verifier(properties));
	}

	/** Loads the platform's default TLS context once, before the first connection needs it. */
	public static synchronized void initialize() {
		if (defaultContext == null) {
			try {
				defaultContext = SSLContext.getDefault();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static String get(Properties p, String name) {
		String v = p.getProperty(name);
		if (v != null)
			return v;
		// Falls back to a linear case-insensitive scan; if several keys differ only in case,
		// whichever one the set iteration yields first wins.
		for (String key : p.stringPropertyNames()) {
			if (key.equalsIgnoreCase(name))
				return p.getProperty(key);
		}
		return null;
	}

	private static char[] secret(Properties p, String name) {
		String v = get(p, name);
		return v == null ? null : v.toCharArray();
	}

	private static boolean validates(Properties p) {
		String v = get(p, "ValidateServerCertificate");
		// Only the text false, in any case, turns validation off; an absent, empty or other value
		// keeps it on.
		return v == null || !v.equalsIgnoreCase("false");
	}

	private static String[] protocols(Properties p) {
		String v = get(p, "CryptoProtocolVersion");
		if (StringUtils.isBlank(v))
			return null;
		// For example, "TLSv1.2, TLSv1.3" yields {"TLSv1.2", "TLSv1.3"} once each part is trimmed.
		String[] parts = StringUtils.split(v, ',');
		for (int i = 0; i < parts.length; i++)
			parts[i] = parts[i].trim();
		return parts;
	}

	private static HostnameVerifier verifier(Properties p) {
		if (!validates(p))
			return NoopHostnameVerifier.INSTANCE;
		final String expected = get(p, "hostNameInCertificate");
		final DefaultHostnameVerifier standard = new DefaultHostnameVerifier();
		if (StringUtils.isBlank(expected))
			return standard;
		// The host actually connected to is ignored, and the certificate is checked against the
		// configured name instead.
		return (String host, SSLSession session) -> standard.verify(expected, session);
	}

	private static KeyStore load(String path, char[] password) throws IOException, GeneralSecurityException {
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, password);
		}
		return ks;
	}

	private static SSLContext createContext(Properties p) {
		try {
			String trust = get(p, "Truststore");
			String keys = get(p, "Keystore");
			if (validates(p) && StringUtils.isBlank(trust) && StringUtils.isBlank(keys)) {
				initialize();
				return defaultContext;
			}
			TrustManager[] tms = null;
			// With validation off, any configured truststore is ignored and every server chain is
			// accepted.
			if (!validates(p)) {
				tms = new TrustManager[] { new X509TrustManager() {
					@Override
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}

					@Override
					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}

					@Override
					public X509Certificate[] getAcceptedIssuers() {
						return new X509Certificate[0];
					}
				} };
			} else if (!StringUtils.isBlank(trust)) {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(load(trust, secret(p, "TruststorePassword")));
				tms = tmf.getTrustManagers();
			}
			KeyManagerFactory kmf = null;
			if (!StringUtils.isBlank(keys)) {
				char[] pw = secret(p, "KeystorePassword");
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				// The same password opens the keystore file and unlocks its private keys.
				kmf.init(load(keys, pw), pw);
			}
			SSLContext ctx = SSLContext.getInstance("TLS");
			// Null managers make the context use the platform defaults, so a keystore given alone
			// still trusts the default CA set.
			ctx.init(kmf == null ? null : kmf.getKeyManagers(), tms, null);
			return ctx;
		} catch (IOException | GeneralSecurityException e) {
			// Store-loading and context failures are wrapped through ErrorFactory with the
			// IO_ERROR code and no context object.
			throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.IO_ERROR);
		}
	}
}
