/*
 * Exposes a PropertyStore through the java.util.Properties API as a read-only view. Reads such as
 * getProperty, get, keys, elements, size and the collection views go to the store's value map, its
 * resolve method or its typed getters. They never use the inherited Hashtable table. Methods that
 * would write, load, store, list or rehash throw UnsupportedOperationException, so the view shows
 * only what the store holds. The key DRIVER is special: it returns the store's context URL.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.core.ImmutableCollection;
import com.ellefen.phoenix6_00_1327.api.core.ImmutableSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

class PropertiesBridge extends Properties {

	private static final long serialVersionUID = 6782853441020086108L;
	/**
	 * The backing store for every read. It is transient, so it is not written when the inherited
	 * Properties state is serialized.
	 */
	private final transient PropertyStore settings;

	PropertiesBridge(PropertyStore settings) {
		this.settings = settings;
	}

	/**
	 * Writes are refused so the view cannot drift from the store it wraps.
	 */
	@Override
	public synchronized Object setProperty(String key, String value) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.setProperty(String key, String value)");
	}

	@Override
	public synchronized void load(Reader reader) throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.load(Reader reader)");
	}

	@Override
	public synchronized void load(InputStream inStream) throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.load(InputStream inStream)");
	}

	@Override
	public void store(Writer writer, String comments) throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.store(Writer writer, String comments)");
	}

	@Override
	public void store(OutputStream out, String comments) throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.store(OutputStream out, String comments)");
	}

	@Override
	public synchronized void loadFromXML(InputStream in) throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.loadFromXML(InputStream in)");
	}

	@Override
	public synchronized void storeToXML(OutputStream os, String comment)
			throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.storeToXML(OutputStream os, String comment)");
	}

	@Override
	public synchronized void storeToXML(OutputStream os, String comment,
			String encoding) throws IOException {
		throw new UnsupportedOperationException(
				"PropertiesBridge.storeToXML(OutputStream os, String comment, String encoding)");
	}

	@Override
	public String getProperty(String key) {
		// DRIVER is answered from the store's context URL instead of through resolve.
		if ("DRIVER".equals(key)) {
			return settings.getContext().getUrl();
		}
		return settings.resolve(key, null);
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		// Unlike the one-argument form, this goes straight to resolve, so defaultValue is returned
		// whenever resolve yields null.
		String value = settings.resolve(key, null);
		return (value == null) ? defaultValue : value;
	}

	@Override
	public Enumeration<String> propertyNames() {
		// Walks the key set of the store's value map as it is when the enumeration is created.
		return new Enumeration<String>() {
			private Iterator<String> keyIterator = settings.getValues()
					.keySet().iterator();

			@Override
			public boolean hasMoreElements() {
				return keyIterator.hasNext();
			}

			@Override
			public String nextElement() {
				return keyIterator.next();
			}
		};
	}

	@Override
	public Set<String> stringPropertyNames() {
		// Wrapped in ImmutableSet so callers cannot change the store's keys through the returned
		// set.
		return new ImmutableSet<String>(this.settings.getValues().keySet());
	}

	@Override
	public void list(PrintStream out) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.list(PrintStream out)");
	}

	@Override
	public void list(PrintWriter out) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.list(PrintWriter out)");
	}

	@Override
	public synchronized int size() {
		// Size and emptiness come from the store's value map, not from the inherited table.
		return settings.getValues().size();
	}

	@Override
	public synchronized boolean isEmpty() {
		return settings.getValues().isEmpty();
	}

	@Override
	public synchronized Enumeration<Object> keys() {
		return new Enumeration<Object>() {
			private Iterator<String> keyIterator = settings.getValues().keySet()
					.iterator();

			@Override
			public boolean hasMoreElements() {
				return keyIterator.hasNext();
			}

			@Override
			public Object nextElement() {
				return keyIterator.next();
			}
		};
	}

	@Override
	public synchronized Enumeration<Object> elements() {
		// Walks the same key set as keys(), so elements line up with keys. Each element is the
		// string from resolve, so an INTEGER property comes back as text here but as the value of
		// getInteger from get.
		return new Enumeration<Object>() {
			private Iterator<String> keyIterator = settings.getValues().keySet()
					.iterator();

			@Override
			public boolean hasMoreElements() {
				return keyIterator.hasNext();
			}

			@Override
			public Object nextElement() {
				return settings.resolve(keyIterator.next(), null);
			}
		};
	}

	@Override
	public synchronized boolean contains(Object value) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.contains(Object value)");
	}

	@Override
	public boolean containsValue(Object value) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.containsValue(Object value)");
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		// Only keys in the store's value map count, so DRIVER is reported here only if that map
		// holds it, even though get answers it.
		return settings.getValues().containsKey(key);
	}

	@Override
	public synchronized Object get(Object key) {
		if ("DRIVER".equals(key)) {
			return settings.getContext().getUrl();
		}

		// The metadata's declared type picks the typed getter. A key with no declared type yields
		// null, and a non-String key fails the cast with ClassCastException.
		PropertyConverter type = settings.getMetadata().getType(
				(String) key);
		if (type == null) {
			return null;
		}

		switch (type) {
		case BOOLEAN:
			return settings.getBoolean((String) key);
		case CHARACTER:
			return settings.getCharacter((String) key);
		case DOUBLE:
			return settings.getDouble((String) key);
		case INTEGER:
			return settings.getInteger((String) key);
		case JSON:
			return settings.getJson((String) key);
		case LONG:
			return settings.getLong((String) key);
		case MAP:
			return settings.getMap((String) key);
		case SECRET:
			return settings.getSecret((String) key);
		// ENUM values are returned as plain strings through getString.
		case ENUM:
		case STRING:
			return settings.getString((String) key);
		case URI:
			return settings.getUri((String) key);
		}
		// Reached only for a type that none of the cases above handles.
		return null;
	}

	@Override
	protected void rehash() {
		throw new UnsupportedOperationException("PropertiesBridge.rehash()");
	}

	@Override
	public synchronized Object remove(Object key) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.remove(Object key)");
	}

	@Override
	public synchronized void putAll(Map<? extends Object, ? extends Object> t) {
		throw new UnsupportedOperationException(
				"PropertiesBridge.putAll(Map<? extends Object,? extends Object> t)");
	}

	@Override
	public synchronized void clear() {
		throw new UnsupportedOperationException("PropertiesBridge.clear()");
	}

	@Override
	public synchronized String toString() {
		// Prints the store's value map, not the inherited table.
		return settings.getValues().toString();
	}

	@Override
	public Set<Object> keySet() {
		// A raw ImmutableSet over the String keys, typed as Set<Object> to match the Hashtable
		// signature.
		return new ImmutableSet(settings.getValues().keySet());
	}

	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		return new ImmutableSet(settings.getValues().entrySet());
	}

	@Override
	public Collection<Object> values() {
		return new ImmutableCollection(settings.getValues().values());
	}

	@Override
	public synchronized boolean equals(Object o) {
		// Equality and hash depend only on the backing store, so two bridges over equal stores are
		// equal.
		return o == this || (o instanceof PropertiesBridge
				&& settings.equals(((PropertiesBridge) o).settings));
	}

	@Override
	public synchronized int hashCode() {
		return settings.hashCode();
	}

}
