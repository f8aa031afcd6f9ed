package com.ellefen.phoenix6_00_1327.api.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

/**
 * Shared helpers of the cloud layer: text, streams, JSON paths and the common HTTP constants.
 */
public final class StringUtils {

	/** The one JSON mapper of the layer. */
	public static final ObjectMapper objectMapper = new ObjectMapper();

	/** Text is exchanged as UTF-8 everywhere. */
	public static final Charset CHARSET = StandardCharsets.UTF_8;

	public static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");

	public static final Header XML_CONTENT_TYPE = new BasicHeader("Content-Type", "application/xml");
	public static final Header JSON_CONTENT_TYPE = new BasicHeader("Content-Type", "application/json");
	public static final Header YAML_CONTENT_TYPE = new BasicHeader("Content-Type", "application/yaml");
	public static final ContentType FORM_CONTENT_TYPE = ContentType.create("application/x-www-form-urlencoded", CHARSET);

	/** Sent with every request the layer builds itself. */
	public static final Header commonHeader = new BasicHeader("User-Agent", "CloudDriver/6.0");
	/** Put before and after {@link #commonHeader} by requests made on behalf of a document. */
	public static final Header requestorFirstHeader = new BasicHeader("Accept", "application/json");
	public static final Header requestorLastHeader = new BasicHeader("Cache-Control", "no-cache");

	private StringUtils() {
	}

	// ---------------------------------------------------------------- text

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(Object[] a) {
		return a == null || a.length == 0;
	}

	public static boolean isEmptyChars(char[] c) {
		return c == null || c.length == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static String orDefault(String s, String dflt) {
		return isEmpty(s) ? dflt : s;
	}

	public static String[] split(String s, char sep) {
		return split(s, 0, sep, Integer.MAX_VALUE, false);
	}

	/**
	 * Splits s from start on sep into at most max pieces; the last piece keeps the rest.
	 * With skipEmpty, runs of separators count as one and empty pieces are dropped.
	 */
	public static String[] split(String s, int start, char sep, int max, boolean skipEmpty) {
		List<String> out = new ArrayList<>();
		int pos = start;
		int len = s.length();
		while (pos <= len) {
			if (skipEmpty) {
				while (pos < len && s.charAt(pos) == sep)
					pos++;
				if (pos == len)
					break;
			}
			int next = out.size() == max - 1 ? -1 : s.indexOf(sep, pos);
			if (next < 0) {
				out.add(s.substring(pos));
				break;
			}
			out.add(s.substring(pos, next));
			pos = next + 1;
		}
		return out.toArray(new String[0]);
	}

	public static String join(String[] parts, char sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append(sep);
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	/** Removes every leading and trailing c. */
	public static String trim(String s, char c) {
		if (s == null)
			return null;
		int b = 0;
		int e = s.length();
		while (b < e && s.charAt(b) == c)
			b++;
		while (e > b && s.charAt(e - 1) == c)
			e--;
		return s.substring(b, e);
	}

	/** s without any of the characters in chars. */
	public static String removeChars(CharSequence s, CharSequence chars) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (chars.toString().indexOf(c) < 0)
				sb.append(c);
		}
		return sb.toString();
	}

	/** Position of s in the array (exact match), or -1. */
	public static int indexOf(String[] a, String s) {
		if (a == null)
			return -1;
		for (int i = 0; i < a.length; i++) {
			if (equals(a[i], s))
				return i;
		}
		return -1;
	}

	/** Ordinal of token in the sep-separated list, or -1. */
	public static int indexOfToken(String list, String token, char sep) {
		if (list == null || token == null)
			return -1;
		String[] items = split(list, sep);
		for (int i = 0; i < items.length; i++) {
			if (items[i].trim().equals(token))
				return i;
		}
		return -1;
	}

	/** The index-th sep-separated part of text, or null when there are fewer parts. */
	public static String nthToken(CharSequence text, int index, char sep) {
		String[] parts = split(text.toString(), sep);
		return index < parts.length ? parts[index] : null;
	}

	/** The part of s from start up to the first c (the rest of s when c is absent). */
	public static String substringBefore(String s, int start, char c) {
		int i = s.indexOf(c, start);
		return i < 0 ? s.substring(start) : s.substring(start, i);
	}

	/** s padded on the right with c to len characters (longer text is cut). */
	public static String pad(String s, int len, char c) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < len)
			sb.append(c);
		sb.setLength(len);
		return sb.toString();
	}

	/** s padded on the left with c to at least len characters. */
	public static String padTo(CharSequence s, int len, char c) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < len; i++)
			sb.append(c);
		return sb.append(s).toString();
	}

	/**
	 * Shortens a long identifier to at most 64 characters: the head is kept and the tail is
	 * replaced by a hash of the whole name so that distinct names stay distinct.
	 */
	public static String shortenName(String name) {
		if (name.length() <= 64)
			return name;
		String tail = Integer.toHexString(name.hashCode());
		return name.substring(0, 64 - tail.length() - 1) + '_' + tail;
	}

	/** The integer value of s, or -1 when s is not a non-negative decimal int. */
	public static int toInt(String s) {
		if (s == null)
			return -1;
		try {
			int v = Integer.parseInt(s.trim());
			return v < 0 ? -1 : v;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The text of the JSON member key in json text, found without parsing the whole text. */
	public static String extract(String json, String key) {
		if (json == null)
			return null;
		int k = json.indexOf('"' + key + '"');
		if (k < 0)
			return null;
		int colon = json.indexOf(':', k + key.length() + 2);
		if (colon < 0)
			return null;
		int b = colon + 1;
		while (b < json.length() && Character.isWhitespace(json.charAt(b)))
			b++;
		if (b >= json.length())
			return null;
		if (json.charAt(b) == '"') {
			int e = json.indexOf('"', b + 1);
			return e < 0 ? null : json.substring(b + 1, e);
		}
		int e = b;
		while (e < json.length() && ",}] \t\r\n".indexOf(json.charAt(e)) < 0)
			e++;
		return json.substring(b, e);
	}

	public static String asString(byte[] b) {
		return b == null ? null : new String(b, CHARSET);
	}

	public static String asString(CharSequence s) {
		return s == null ? null : s.toString();
	}

	public static byte[] toBytes(CharSequence s) {
		return s.toString().getBytes(CHARSET);
	}

	/** Hex and printable view of the first len bytes of b, 16 a line. */
	public static String formatBytes(byte[] b, int len) {
		StringBuilder sb = new StringBuilder();
		for (int line = 0; line < len; line += 16) {
			StringBuilder text = new StringBuilder();
			for (int i = line; i < line + 16; i++) {
				if (i < len) {
					sb.append(String.format("%02x ", b[i] & 0xff));
					char c = (char) (b[i] & 0xff);
					text.append(c >= 0x20 && c < 0x7f ? c : '.');
				} else {
					sb.append("   ");
				}
			}
			sb.append(' ').append(text).append('\n');
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- digests

	public static String md5Hex(CharSequence s) {
		return digestHex("MD5", s);
	}

	/** SHA-256 of s in hex. */
	public static String hash(String s) {
		return digestHex("SHA-256", s);
	}

	private static String digestHex(String algorithm, CharSequence s) {
		try {
			byte[] d = MessageDigest.getInstance(algorithm).digest(toBytes(s));
			StringBuilder sb = new StringBuilder(d.length * 2);
			for (byte x : d)
				sb.append(String.format("%02X", x & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String base64Encode(String s) {
		return Base64.getEncoder().encodeToString(toBytes(s));
	}

	/** The Authorization header value for "id:secret". */
	public static String toBasicAuth(String idAndSecret) {
		return "Basic " + base64Encode(idAndSecret);
	}

	/**
	 * The first site address of this machine (loopback too when allowLoopback), or null.
	 */
	public static String getLocalAddress(boolean allowLoopback) {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				Enumeration<InetAddress> as = ni.getInetAddresses();
				while (as.hasMoreElements()) {
					InetAddress a = as.nextElement();
					if (a instanceof Inet4Address && (allowLoopback || !a.isLoopbackAddress()))
						return a.getHostAddress();
				}
			}
		} catch (IOException e) {
			// no address
		}
		return null;
	}

	// ---------------------------------------------------------------- streams

	public static void closeQuietly(AutoCloseable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception e) {
			// ignored
		}
	}

	public static void release(HttpRequestBase req) {
		if (req != null)
			req.releaseConnection();
	}

	/**
	 * Reads is to its end (buf null) or until buf is full; returns the bytes read (a fresh array
	 * of the length read).
	 */
	public static byte[] readBytes(InputStream is, byte[] buf) throws IOException {
		if (buf == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = is.read(b)) > 0)
				out.write(b, 0, n);
			return out.toByteArray();
		}
		int total = 0;
		while (total < buf.length) {
			int n = is.read(buf, total, buf.length - total);
			if (n < 0)
				break;
			total += n;
		}
		byte[] r = new byte[total];
		System.arraycopy(buf, 0, r, 0, total);
		return r;
	}

	/** The text of is, at most limit characters (0: all). */
	public static String readString(InputStream is, int limit) throws IOException {
		return readString(new InputStreamReader(is, CHARSET), limit);
	}

	/** The text of r, at most limit characters (0: all). */
	public static String readString(Reader r, int limit) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] b = new char[4096];
		int n;
		while ((limit <= 0 || sb.length() < limit) && (n = r.read(b, 0, limit <= 0 ? b.length : Math.min(b.length, limit - sb.length()))) > 0)
			sb.append(b, 0, n);
		return sb.toString();
	}

	// ---------------------------------------------------------------- JSON

	/**
	 * The node at a slash-separated path under node ("a/b/0/c", a leading "#" or "/" is allowed),
	 * or null when a step is absent.
	 */
	public static JsonNode getNode(JsonNode node, String path) {
		if (node == null || path == null)
			return null;
		String p = path.startsWith("#") ? path.substring(1) : path;
		for (String step : split(p, 0, '/', Integer.MAX_VALUE, true)) {
			if (node == null)
				return null;
			if (node.isArray() && !step.isEmpty() && step.chars().allMatch(Character::isDigit))
				node = node.get(Integer.parseInt(step));
			else
				node = node.get(step);
		}
		return node;
	}

	/** Looks name up in the innermost object of the stack that has it. */
	public static JsonNode resolvePath(Stack<JsonNode> stack, String name) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			JsonNode n = getNode(stack.get(i), name);
			if (n != null)
				return n;
		}
		return null;
	}

	/** The text of a value node, or dflt for null, JSON null and containers. */
	public static String getText(JsonNode node, String dflt) {
		if (node == null || node.isNull() || node.isContainerNode())
			return dflt;
		return node.asText();
	}

	/** The text at path under node, or null. */
	public static String getString(JsonNode node, String path) {
		return getText(getNode(node, path), null);
	}
}
