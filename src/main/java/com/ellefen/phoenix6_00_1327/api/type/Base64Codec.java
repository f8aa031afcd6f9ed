package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.core.LcgRandom;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

/**
 * Base64 (RFC 4648, standard alphabet, '=' padding) over char arrays, so that encoded secrets
 * need not pass through Strings. Decoding skips whitespace and stops at the first '='.
 */
public final class Base64Codec {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	private static final int[] VALUES = new int[128];

	static {
		java.util.Arrays.fill(VALUES, -1);
		for (int i = 0; i < ALPHABET.length; i++)
			VALUES[ALPHABET[i]] = i;
		// the URL-safe spellings are accepted too
		VALUES['-'] = 62;
		VALUES['_'] = 63;
	}

	private Base64Codec() {
	}

	private static int encodedLength(int byteCount) {
		return (byteCount + 2) / 3 * 4;
	}

	public static String encode(byte[] data) {
		return new String(encode(data, 0, null, 0, data.length));
	}

	/** The UTF-8 bytes of text, encoded. */
	public static char[] encode(String text) {
		byte[] b = StringUtils.toBytes(text);
		return encode(b, 0, null, 0, b.length);
	}

	/**
	 * Encodes len bytes of src from srcOff into dst from dstOff (a new array when dst is null)
	 * and returns the array written.
	 */
	public static char[] encode(byte[] src, int srcOff, char[] dst, int dstOff, int len) {
		if (dst == null) {
			dst = new char[encodedLength(len)];
			dstOff = 0;
		}
		int o = dstOff;
		int end = srcOff + len;
		for (int i = srcOff; i < end; i += 3) {
			int b0 = src[i] & 0xff;
			int b1 = i + 1 < end ? src[i + 1] & 0xff : 0;
			int b2 = i + 2 < end ? src[i + 2] & 0xff : 0;
			dst[o++] = ALPHABET[b0 >>> 2];
			dst[o++] = ALPHABET[((b0 & 3) << 4) | (b1 >>> 4)];
			dst[o++] = i + 1 < end ? ALPHABET[((b1 & 15) << 2) | (b2 >>> 6)] : '=';
			dst[o++] = i + 2 < end ? ALPHABET[b2 & 63] : '=';
		}
		return dst;
	}

	/**
	 * Decodes len chars of src from srcOff into dst from dstOff; with dst null, returns a new
	 * array of exactly the decoded bytes, otherwise dst.
	 */
	public static byte[] decode(char[] src, int srcOff, byte[] dst, int dstOff, int len) {
		byte[] out = decodeRange(src, srcOff, len);
		if (dst == null)
			return out;
		System.arraycopy(out, 0, dst, dstOff, out.length);
		return dst;
	}

	/**
	 * Decodes len Base64 characters held as bytes in src from off; the result is dst when it has
	 * exactly the decoded length.
	 */
	public static byte[] decode(byte[] src, int off, int len, byte[] dst) {
		char[] c = new char[len];
		for (int i = 0; i < len; i++)
			c[i] = (char) (src[off + i] & 0xff);
		byte[] out = decodeRange(c, 0, len);
		if (dst != null && dst.length == out.length) {
			System.arraycopy(out, 0, dst, 0, out.length);
			return dst;
		}
		return out;
	}

	public static byte[] decodeText(CharSequence text, int off, int len) {
		char[] c = new char[len];
		for (int i = 0; i < len; i++)
			c[i] = text.charAt(off + i);
		return decodeRange(c, 0, len);
	}

	public static byte[] decodeBase64(CharSequence text) {
		return decodeText(text, 0, text.length());
	}

	private static byte[] decodeRange(char[] src, int off, int len) {
		byte[] out = new byte[len * 3 / 4 + 3];
		int n = 0;
		int acc = 0;
		int bits = 0;
		for (int i = off; i < off + len; i++) {
			char c = src[i];
			if (c == '=')
				break;
			if (Character.isWhitespace(c))
				continue;
			int v = c < 128 ? VALUES[c] : -1;
			if (v < 0)
				throw new IllegalArgumentException("Invalid Base64 character '" + c + "' at " + (i - off));
			acc = (acc << 6) | v;
			bits += 6;
			if (bits >= 8) {
				bits -= 8;
				out[n++] = (byte) (acc >>> bits);
				acc &= (1 << bits) - 1;
			}
		}
		byte[] r = new byte[n];
		System.arraycopy(out, 0, r, 0, n);
		return r;
	}

	/** Fills buf[from..to) with random characters of the Base64 alphabet and returns buf. */
	public static char[] fillRandom(char[] buf, int from, int to) {
		for (int i = from; i < to; i++)
			buf[i] = ALPHABET[LcgRandom.nextInt(0, 63)];
		return buf;
	}
}
