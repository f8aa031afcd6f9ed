package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * The Content-Encoding of a response body and how its raw bytes are decoded.
 */
public enum ContentEncoding {
	IDENTITY, GZIP, DEFLATE;

	/** The encoding the response's Content-Encoding header names (identity when absent or unknown). */
	public static ContentEncoding fromResponse(HttpResponse response) {
		HttpEntity entity = response.getEntity();
		Header h = entity == null ? null : entity.getContentEncoding();
		if (h == null)
			h = response.getFirstHeader("Content-Encoding");
		if (h == null)
			return IDENTITY;
		String v = h.getValue().trim().toLowerCase();
		if (v.equals("gzip") || v.equals("x-gzip"))
			return GZIP;
		if (v.equals("deflate"))
			return DEFLATE;
		return IDENTITY;
	}

	public InputStream decode(InputStream raw) throws IOException {
		switch (this) {
		case GZIP:
			return new GZIPInputStream(raw);
		case DEFLATE:
			return new InflaterInputStream(raw);
		default:
			return raw;
		}
	}
}
