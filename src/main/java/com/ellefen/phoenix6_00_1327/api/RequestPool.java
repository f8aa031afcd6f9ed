/*
 * Shares a bounded set of requests among connections. The first attach fixes the pool size from
 * WSPoolSize and opens a bootstrap request. The second attach pools that request, and later ones
 * open new requests until the pool is full, then reuse the least-used one. A shared request must
 * have the same server settings as the attaching connection, or attach fails with the option
 * differences. detach closes the request and lowers its use count. attach and detach lock the pool
 * instance, and subclasses supply openRequest and closeRequest.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Maintains a finite pool of open requests shared by connections.
 */
public abstract class RequestPool {

	/**
	 * Pairs one pooled request with useCount, the number of connections counted as attached to it.
	 */
	public class PoolEntry {

		private int useCount = 0;
		private AbstractSession request = null;

		protected PoolEntry() {
		}

		public AbstractSession getRequest() {
			return this.request;
		}
	}

	/**
	 * Keyed by the request itself; created by the first attach, so it is null before then.
	 */
	private Map<AbstractSession, PoolEntry> requestEntries;
	private int poolSize = 1;
	private boolean initialized = false;
	private AbstractSession bootstrapRequest = null;

	// Gets either the first request or null if no request
	protected AbstractSession getBootstrapRequest() {
		return this.bootstrapRequest;
	}

	public Collection<PoolEntry> getPooledEntries() {
		return requestEntries.values();
	}

	/**
	 * Splits on ';', then at the first '=' of each piece, e.g. "a=1;b;c=x=y" gives a=1, b="" and
	 * c=x=y. A piece with no '=', or one starting with '=', becomes a key with an empty value; a
	 * repeated key keeps its last value.
	 */
	static HashMap<String, String> parseOptions(String requestOptions) {

		HashMap<String, String> optionsMap = new HashMap<String, String>();

		String[] optionsList = requestOptions.split(";");
		for (int opt = 0; opt < optionsList.length; opt++) {

			String option = optionsList[opt];
			int equalsIndex = option.indexOf('=');
			if (equalsIndex > 0) {
				optionsMap.put(option.substring(0, equalsIndex),
						option.substring(equalsIndex + 1));
			} else {
				optionsMap.put(option, "");
			}
		}

		return optionsMap;
	}

	/**
	 * Writes removed keys as -key=old;, changed ones as key=old -> new; and added ones as
	 * +key=new;, e.g. "a=1;b=2" against "a=1;b=3;c=4" gives "b=2 -> 3;+c=4;". Removed and changed
	 * keys come first in hash order, added keys last.
	 */
	static String diffOptions(String previousOptions, String currentOptions) {

		HashMap<String, String> previousMap = parseOptions(previousOptions);
		HashMap<String, String> currentMap = parseOptions(currentOptions);

		StringBuilder diffs = new StringBuilder(512);
		for (String key : previousMap.keySet()) {
			String previousValue = previousMap.get(key);
			String currentValue = currentMap.get(key);
			if (currentValue == null) {
				diffs.append('-' + key + '=' + previousValue + ';');
			} else {
				currentMap.remove(key);
				if (!currentValue.equals(previousValue)) {
					diffs.append(key + '=' + previousValue + " -> "
							+ currentValue + ';');
				}
			}
		}
		for (String key : currentMap.keySet()) {
			String currentValue = currentMap.get(key);
			diffs.append('+' + key + '=' + currentValue + ';');
		}
		return diffs.toString();
	}

	synchronized AbstractSession attach(RestSession connection) {

		PropertyStore props = connection.getProperties();
		CloudLogger context = connection.logger;
		int poolMaxSize = props.getInteger("WSPoolSize");

		AbstractSession request;
		PoolEntry entry = null;

		// The first attach opens a bootstrap request and returns it without putting it in the map
		// or giving it a use count.
		if (!initialized) {

			poolSize = poolMaxSize;
			requestEntries = new HashMap<AbstractSession, PoolEntry>(poolSize);
			request = openRequest(connection);
			bootstrapRequest = request;
			initialized = true;

			if (context.isLoggable(Level.FINE)) {
				context.beginSection().withObject("wsPoolSize", poolSize)
						.withBoolean("bootstrapping", true)
						.withObject("session", this.bootstrapRequest.getSessionId())
						.log(Level.FINE, "PhoenixRequestPool.attach");
			}

			return this.bootstrapRequest;

		} else {

			// The pool size never changes after the first attach; a different WSPoolSize is
			// reported and then ignored.
			if (this.poolSize != poolMaxSize) {
				connection.getConnection().reportError(ErrorFactory.beyondRange(
						"WSPoolSize", 
						poolMaxSize,
						this.poolSize));
				
				if (context.isLoggable(Level.CONFIG)) {
					context.beginSection()
							.withText("Web Service Session pool already initialized. Ignoring wsPoolSize option.")
							.withObject("current-wsPoolSize", this.poolSize)
							.withObject("ignored-wsPoolSize", poolMaxSize)
							.log(Level.CONFIG, "PhoenixRequestPool.attach");
				}
			}

			boolean resetInitialized = false;
			// The second attach adds the bootstrap request with useCount 1 for the first
			// connection, and the increment below raises it to 2 for this one.
			if (this.bootstrapRequest != null) {
				resetInitialized = true;
				entry = new PoolEntry();
				entry.request = this.bootstrapRequest;
				entry.useCount = 1;
				// The bootstrap request joins the pool only once.
				this.bootstrapRequest = null;
				requestEntries.put(entry.request, entry);
			} else {
				// Reuse the least used entry from the pool
				if (requestEntries.size() == this.poolSize) {
					for (PoolEntry entryPool : requestEntries.values()) {
						if ((entry == null)
								|| (entry.useCount > entryPool.useCount)) {
							entry = entryPool;
						}
					}
				}
			}

			if (entry == null) {

				// Pool not full, or first PoolEntry, so we increase the request count and assign it
				entry = new PoolEntry();
				entry.request = openRequest(connection);
				requestEntries.put(entry.request, entry);
			}

			// A shared request must carry exactly the same server settings string as the attaching
			// connection; otherwise error 9090 is thrown with the option differences, before the
			// use count is raised.
			if (!entry.request.getIdentifier().equals(
					props.getServerSettings())) {
				String diffs = diffOptions(entry.request.getIdentifier(),
						props.getServerSettings());

				if (context.isLoggable(Level.FINE)) {
					context.beginSection()
							.withPair("leastFilled.request",
									entry.request.getIdentifier())
							.withPair("sessionOptions",
									props.getServerSettings())
							.withPair("diffs", diffs)
							.log(Level.FINE, "PhoenixRequestPool.attach");
				}
				throw ErrorFactory.createErrorWithArgs(9090, diffs);
			}

			// Increment usage count of least used entry
			entry.useCount += 1;

			if (context.isLoggable(Level.FINE)) {
				context.beginSection()
						.withBoolean("reusingBootstrapSession", resetInitialized)
						.withObject("useCount", entry.useCount)
						.withObject("request", entry.request.getSessionId())
						.log(Level.FINE, "PhoenixRequestPool.attach");
			}
			return entry.request;
		}
	}

	/**
	 * closeRequest runs on every detach of a known request, whether or not other connections still
	 * use it; only the use count tells those cases apart.
	 */
	synchronized void detach(RestSession connection) {

		AbstractSession request = connection.getRequest();
		CloudLogger context = connection.logger;
		if (request == null) {
			if (context.isLoggable(Level.FINE)) {
				context.beginSection().withPair("session", (String) null)
						.log(Level.FINE, "PhoenixRequestPool.detach");
			}
			return;
		}

		// A request not in the map, which includes the bootstrap request until a second attach
		// pools it, is closed with no count to update.
		if (requestEntries.containsKey(request)) {
			// we can locate the entry in the pool
			PoolEntry entry = requestEntries.get(request);
			closeRequest(connection);
			entry.useCount -= 1;
			if (context.isLoggable(Level.FINE)) {
				context.beginSection().withObject("newUseCount", entry.useCount)
						.withObject("session", request.getSessionId())
						.log(Level.FINE, "PhoenixRequestPool.detach");
			}
			if (entry.useCount < 0) {
				// Guards against detach calls without a matching attach.
				entry.useCount = 0;
			}
		} else {
			// We cannot locate the entry, we will just closeRequest the
			// request.
			if (context.isLoggable(Level.FINE)) {
				context.beginSection()
						.withObject("session", request.getSessionId())
						.log(Level.FINE, "PhoenixRequestPool.detach");
			}
			closeRequest(connection);
		}
	}

	protected abstract AbstractSession openRequest(RestSession connection);
	protected abstract void closeRequest(RestSession connection);
}
