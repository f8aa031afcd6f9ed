package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.DateUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP response cache of a session: GET responses keyed by their URI, dropped oldest-first
 * when their total size passes HTTPCacheSize. With HTTPCacheShare the sessions share one cache.
 */
public final class CacheManager {
	/** computeExpiry's answer when the response says nothing about caching. */
	public static final long NO_EXPIRY_GIVEN = -9223372036854775807L;

	private static CacheManager shared;

	private final Map<String, HttpResponseBody> entries = new LinkedHashMap<>(16, 0.75f, true);
	private final long maxBytes;
	private final boolean pinned;
	private long totalBytes;

	private CacheManager(long maxBytes, boolean pinned) {
		this.maxBytes = maxBytes;
		this.pinned = pinned;
	}

	/**
	 * The cache for the session. A session that plays back recorded responses has its cache
	 * pinned: what it holds answers without going to the server.
	 */
	public static CacheManager getManager(RestSession session) {
		PropertyStore props = session.getProperties();
		Long size = props.getLong("HTTPCacheSize");
		long max = size == null ? 0 : size.longValue();
		boolean pin = !StringUtils.isEmpty(props.getString("DebugPlayback"));
		if (props.isTrue("HTTPCacheShare")) {
			synchronized (CacheManager.class) {
				if (shared == null)
					shared = new CacheManager(max, pin);
				return shared;
			}
		}
		return new CacheManager(max, pin);
	}

	/**
	 * The expiry time (ms) the response's Cache-Control max-age or Expires header gives, 0 when
	 * it must not be reused (no-store, no-cache), or {@link #NO_EXPIRY_GIVEN} when it says nothing.
	 */
	public static long computeExpiry(HttpResponse response) {
		Header cc = response.getFirstHeader("Cache-Control");
		if (cc != null) {
			for (String part : cc.getValue().split(",")) {
				String p = part.trim().toLowerCase();
				if (p.equals("no-store") || p.equals("no-cache") || p.equals("private"))
					return 0;
				if (p.startsWith("max-age=")) {
					int secs = StringUtils.toInt(p.substring(8));
					if (secs >= 0)
						return System.currentTimeMillis() + secs * 1000L;
				}
			}
		}
		Header exp = response.getFirstHeader("Expires");
		if (exp != null) {
			Date d = DateUtils.parseDate(exp.getValue());
			return d == null ? 0 : d.getTime();
		}
		return NO_EXPIRY_GIVEN;
	}

	public boolean isPinned() {
		return pinned;
	}

	public synchronized HttpResponseBody find(HttpRequestBase request) {
		if (!"GET".equals(request.getMethod()))
			return null;
		HttpResponseBody body = entries.get(request.getURI().toString());
		return body == null ? null : body.copy();
	}

	/** Keeps a GET response that may be reused (cacheable, or tagged for revalidation). */
	public synchronized void stash(CommandType type, HttpRequestBase request, HttpResponseBody body) {
		if (maxBytes <= 0 || !"GET".equals(request.getMethod()))
			return;
		if (!body.isCacheable() && body.getEtag() == null)
			return;
		long size = body.getSize();
		if (size > maxBytes)
			return;
		HttpResponseBody old = entries.put(request.getURI().toString(), body.copy());
		if (old != null)
			totalBytes -= old.getSize();
		totalBytes += size;
		Iterator<HttpResponseBody> it = entries.values().iterator();
		while (totalBytes > maxBytes && it.hasNext()) {
			totalBytes -= it.next().getSize();
			it.remove();
		}
	}
}
