package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;

/**
 * This immutable class provides context to help convert data during reads and writes.
 * <p>
 * The two major sources of data are the request document and an XML stream reader. These things have no common
 * base type other than the Object, so they must be wrapped so the formatter code can use them.
 */
public class ConversionContext {
	/**
	 * Shared context with no request, document or reader. It uses the local timezone.
	 */
	public static final ConversionContext EMPTY = new ConversionContext();

	final XMLStreamReader reader;
	final SforceSession request;
	final Document document;
	final CloudLogger logger;
	final boolean localTimezone;

	/**
	 * Constructor for the empty context without any source.
	 */
	private ConversionContext() {
		logger = ErrorFactory.getDefaultContext();
		request = null;
		document = null;
		reader = null;
		localTimezone = true;
	}

	/**
	 * Constructor using a request without a response document.
	 */
	public ConversionContext(SforceSession request) {
		// request must be non-null, because its properties are read for the timezone setting.
		this(request, (Document) null);
	}

	/**
	 * Constructor using request and a Response document.
	 */
	public ConversionContext(SforceSession request, Document document) {
		logger = ErrorFactory.getDefaultContext();
		this.request = request;
		this.document = document;
		reader = null;
		final String timezone = request.getProperties().getString("TimeLiteralDefaultTimezone");
		// Only the exact, case-sensitive value "Local" selects the local timezone. Any other
		// value, or null, does not.
		localTimezone = "Local".equals(timezone);
	}

	/**
	 * Constructor using a stream reader as the formatting source.
	 */
	public ConversionContext(XMLStreamReader reader, SforceNativeAdapter adapter) {
		logger = ErrorFactory.getDefaultContext();
		request = null;
		document = null;
		this.reader = reader;
		// The timezone choice comes from the adapter rather than from request properties.
		localTimezone = adapter.usesLocalTimezone();
	}
}
