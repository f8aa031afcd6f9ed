/*
 * Wraps an Apache CXF port for the SOAP Metadata API on top of an existing web service session,
 * reusing the session's logger, fault mapper and session id. The constructor only prepares the
 * session header and call options. connect must run before any API method: it creates the port and
 * the HTTP client policy those methods use, wires proxy, logging and gzip settings, points the
 * port at the session's metadata server URL, and calls describeMetadata to learn the organization
 * namespace prefix. Each API method checks its arguments, applies timeouts, counts and logs the
 * call, bumps the caller's limiter, calls the port, converts WebServiceException through the fault
 * mapper and logs the exit.
 */
package com.ellefen.jdbc.sforce.adapter;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.ClientImpl;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.RowLimiter;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.sforce.soap._2006._04.metadata.AllOrNoneHeader;
import com.sforce.soap._2006._04.metadata.CallOptions;
import com.sforce.soap._2006._04.metadata.DeleteResult;
import com.sforce.soap._2006._04.metadata.DescribeMetadataResult;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.ListMetadataQuery;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.MetadataPortType;
import com.sforce.soap._2006._04.metadata.MetadataService;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap._2006._04.metadata.SaveResult;
import com.sforce.soap._2006._04.metadata.SessionHeader;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Client interface for SForce Metadata API.
 * <p>
 * All API methods can throw WebServiceException, which will be wrapped into a
 * PhoenixException.
 */
class MetadataClient {
	private static String footprint = "$Revision$";

	/**
	 * Null until connect runs, and every API method dereferences it.
	 */
	private MetadataPortType metadataPort;
	final SessionHeader sessionHeader;
	private final CallOptions callOptions;
	private final SfWebServiceSession connection;
	/**
	 * Taken from the port's HTTP conduit in connect and shared by all calls, so each applyTimeouts
	 * call changes the timeouts for the whole port.
	 */
	private HTTPClientPolicy httpClientPolicy;
	private final CloudLogger logBuilder;
	private final SForceErrorMapper errorTranslator;

	// Number of items handled per batch
	private final int batchSize = 10;

	/**
	 * Stays null if describeMetadata was skipped or returned null during connect.
	 */
	private String namespacePrefix = null;

	// Setup the metadata client
	MetadataClient(SfWebServiceSession wsSession) {
		connection = wsSession;
		this.logBuilder = connection.getContext();
		errorTranslator = connection.faultMapper;

		callOptions = new CallOptions();
		callOptions.setClient("ProgressDataDirectConnectWS/200");

		// Setup session header for the metadata connection
		sessionHeader = new SessionHeader();
		// Every call reuses this header; a relogin (SfWebServiceSession.openRequest) puts the new
		// session id in it.
		sessionHeader.setSessionId(wsSession.sessionId);
	}

	/** Establishes the WS connection for the metadata. */
	void connect(SforceSession request) throws PhoenixException
	{
		// Configure and create the metadata client object
		URL wsdlLocation = connection.getResourceURL("metadata.wsdl");
		MetadataService metadataService = new MetadataService(wsdlLocation);

		final PropertyStore props = request.getProperties();
		// Compress data?
		final boolean compressData = props.getString("WSCompressData")
		                                  .equalsIgnoreCase("Compress");

		metadataPort = metadataService.getMetadata();

		Client client = ClientProxy.getClient(metadataPort);
		
		// The conduit's client policy is kept in a field so that timeouts can be reapplied before
		// each call.
		HTTPConduit httpConduit = (HTTPConduit) ((ClientImpl) client).getConduit();
		httpClientPolicy = httpConduit.getClient();
		
		// If a proxy is set, assign proxy authorization policy to the http conduit.
		ProxyAuthorizationPolicy proxyAuthorizationPolicy = 
				connection.createProxyPolicy(props);
		// Without a proxy policy, the conduit keeps its defaults.
		if (null != proxyAuthorizationPolicy) {
			httpConduit.setProxyAuthorization(proxyAuthorizationPolicy);
		}

		List inInterceptors = client.getInInterceptors();
		List outInterceptors = client.getOutInterceptors();
		// SObjectUnmarshaller is added before the optional interceptors, so it is present whether
		// or not logging or compression is on.
		inInterceptors.add(new SObjectUnmarshaller());
		
		// With LogSOAP set, CXF logs each inbound and outbound message.
		if (props.getBoolean("LogSOAP")) {
			inInterceptors.add(new LoggingInInterceptor());
			outInterceptors.add(new LoggingOutInterceptor());
		}

		// Gzip interceptors are added in both directions together when WSCompressData equals
		// Compress in any letter case. Requests are then compressed and compressed responses
		// decoded.
		if (compressData) {
			inInterceptors.add(new GZIPInInterceptor());
			outInterceptors.add(new GZIPOutInterceptor());
		}
		
		((BindingProvider) metadataPort).getRequestContext().put("javax.xml.ws.service.endpoint.address",
				connection.metadataServerUrl);
		
		// Read the namespace prefix of the logged in organization
		DescribeMetadataResult dmr = describeMetadata(request.getVersion(), props, request.getRowLimits());
		// The describe call counts against the session and against the request's row limits. If it
		// is skipped because the version, props or limiter is missing, dmr is null and the prefix
		// stays null.
		if (dmr != null) {
			namespacePrefix = dmr.getOrganizationNamespace();
		}
	}

	public int getBatchSize() {
		return batchSize;
	}

	public String getNamespacePrefix() {
		return namespacePrefix;
	}

	/**
	 * Call the metadata API createMetadata method.
	 */
	List<SaveResult> createMetadata(List<Metadata> metadataList, PropertyStore props, RowLimiter callCountLimiter)
			throws PhoenixException {
		List<SaveResult> results = null;
		// The operands use &, so every test runs, but each null check is paired with && inside its
		// parentheses, so nothing is dereferenced when null. An empty list, or missing props or
		// limiter, skips the call and returns null.
		if (true
				& ((metadataList != null) && (metadataList.size() > 0)) & (props != null) & (callCountLimiter != null)) {
			final boolean loggable = logBuilder.isLoggable(Level.FINE);

			// Timeouts are reread from WSTimeout before every call, so a property change takes
			// effect on the next call.
			applyTimeouts(httpClientPolicy, props);
			// wsCallCount counts calls on the shared session, separately from the caller's
			// limiter.
			connection.wsCallCount++;
			if (loggable) {
				connection.logWsEnter("METADATA createMetadata", "count: " + metadataList.size());
			}
			callCountLimiter.increment();

			try {
				AllOrNoneHeader allOrNoneHeader = new AllOrNoneHeader();
				// All-or-none asks the service to save the whole list or none of it, so one bad
				// item fails the whole batch.
				allOrNoneHeader.setAllOrNone(true);
				results = metadataPort.createMetadata(metadataList, sessionHeader, callOptions, allOrNoneHeader);

			} catch (WebServiceException ex) {
				// Faults become PhoenixException through the session's fault mapper. When that
				// happens, logWsExit is not reached.
				throw errorTranslator.webServiceFault(ex, false);
			}

			if (loggable) {
				connection.logWsExit(null);
			}
		}

		return results;
	}

	/**
	 * Call the metadata API readMetadata method.
	 */
	ReadResult readMetadata(String metadataType, List<String> fullNames, PropertyStore props,
			RowLimiter callCountLimiter) throws PhoenixException {

		ReadResult readResult = null;
		// Needs a non-empty type and at least one full name, as well as props and a limiter;
		// otherwise it returns null without calling the port.
		if (true
				& ((metadataType != null) && (metadataType.length() > 0)) & ((fullNames != null) && (fullNames.size() > 0)) & (props != null)
				& (callCountLimiter != null)) {
			final boolean loggable = logBuilder.isLoggable(Level.FINE);

			applyTimeouts(httpClientPolicy, props);
			connection.wsCallCount++;
			if (loggable) {
				connection.logWsEnter("METADATA readMetadata", "type: " + metadataType + ", count: " + fullNames.size());
			}
			callCountLimiter.increment();

			try {
				// No all-or-none header is sent here, since a read saves nothing.
				readResult = metadataPort.readMetadata(metadataType, fullNames, sessionHeader, callOptions);

			} catch (WebServiceException ex) {
				throw errorTranslator.webServiceFault(ex, false);
			}

			if (loggable) {
				connection.logWsExit(null);
			}
		}

		return readResult;
	}

	/**
	 * Call the metadata API updateMetadata method.
	 */
	List<SaveResult> updateMetadata(List<Metadata> updateMetadata, PropertyStore props, RowLimiter callCountLimiter)
			throws PhoenixException {
		List<SaveResult> results = null;
		if (true
				& ((updateMetadata != null) && (updateMetadata.size() > 0)) & (props != null) & (callCountLimiter != null)) {
			final boolean loggable = logBuilder.isLoggable(Level.FINE);

			applyTimeouts(httpClientPolicy, props);
			connection.wsCallCount++;
			if (loggable) {
				connection.logWsEnter("METADATA updateMetadata", "count: " + updateMetadata.size());
			}
			callCountLimiter.increment();

			try {
				AllOrNoneHeader allOrNoneHeader = new AllOrNoneHeader();
				allOrNoneHeader.setAllOrNone(true);
				results = metadataPort.updateMetadata(updateMetadata, sessionHeader, callOptions, allOrNoneHeader);

			} catch (WebServiceException ex) {
				throw errorTranslator.webServiceFault(ex, false);
			}

			if (loggable) {
				connection.logWsExit(null);
			}
		}

		return results;
	}

	/**
	 * Call the metadata API deleteMetadata method.
	 */
	List<DeleteResult> deleteMetadata(String metadataType, List<String> fullNames, PropertyStore props,
			RowLimiter callCountLimiter) throws PhoenixException {
		List<DeleteResult> results = null;
		if (true
				& ((metadataType != null) && (metadataType.length() > 0)) & ((fullNames != null) && (fullNames.size() > 0)) & (props != null)
				& (callCountLimiter != null)) {
			final boolean loggable = logBuilder.isLoggable(Level.FINE);

			applyTimeouts(httpClientPolicy, props);
			connection.wsCallCount++;
			if (loggable) {
				connection.logWsEnter("METADATA deleteMetadata", "type: " + metadataType + ", count: " + fullNames.size());
			}
			callCountLimiter.increment();

			try {

				AllOrNoneHeader allOrNoneHeader = new AllOrNoneHeader();
				allOrNoneHeader.setAllOrNone(true);
				// Deletes by type and full name are all-or-none as well, so one failure leaves
				// every named item in place.
				results = metadataPort.deleteMetadata(metadataType, fullNames, sessionHeader, callOptions,
						allOrNoneHeader);

			} catch (WebServiceException ex) {
				throw errorTranslator.webServiceFault(ex, false);
			}

			if (loggable) {
				connection.logWsExit(null);
			}
		}

		return results;
	}

	/**
	 * Call the metadata API describeMetadata method.
	 */

	DescribeMetadataResult describeMetadata(String apiVersion, PropertyStore props, RowLimiter callCountLimiter)
			throws PhoenixException {
		DescribeMetadataResult metadataDescription = null;
		Double asOfVersion = Double.valueOf(0);
		if (true & ((apiVersion != null) && (apiVersion.length() > 0)) & (props != null)
				& (callCountLimiter != null)) {
			final boolean loggable = logBuilder.isLoggable(Level.FINE);

			applyTimeouts(httpClientPolicy, props);
			connection.wsCallCount++;
			if (loggable) {
				connection.logWsEnter("METADATA describeMetadata", "API version: " + apiVersion);
			}

			try {
				// apiVersion must parse as a decimal, such as 30.0. Text such as abc raises error
				// 10022 after wsCallCount was incremented and entry was logged, but before the
				// limiter is bumped.
				asOfVersion = Double.valueOf(apiVersion);
			} catch (NumberFormatException ex) {
				throw errorTranslator.fromException(ex, 10022);
			}

			callCountLimiter.increment();

			try {
				metadataDescription = metadataPort.describeMetadata(asOfVersion, sessionHeader, callOptions);
			} catch (WebServiceException ex) {
				throw errorTranslator.webServiceFault(ex, false);
			}

			if (loggable) {
				connection.logWsExit(null);
			}
		}

		return metadataDescription;
	}

	/**
	 * Call the metadata API listMetadata method.
	 */
	List<FileProperties> listMetadata(String type, String apiVersion, PropertyStore props,
			RowLimiter callCountLimiter) throws PhoenixException {
		List<FileProperties> fileProperties = null;
		Double asOfVersion = Double.valueOf(0);
		if (true
				& ((type != null) && (type.length() > 0)) & ((apiVersion != null) && (apiVersion.length() > 0))
				& (props != null) & (callCountLimiter != null)) {
			final boolean loggable = logBuilder.isLoggable(Level.FINE);

			applyTimeouts(httpClientPolicy, props);
			connection.wsCallCount++;
			if (loggable) {
				connection.logWsEnter("METADATA listMetadata", "type: " + type + ", API version: " + apiVersion);
			}

			// Construct a ListMetadataQuery object and add it to a list of queries
			ListMetadataQuery query = new ListMetadataQuery();
			query.setType(type);
			List<ListMetadataQuery> queries = new ArrayList<ListMetadataQuery>();
			queries.add(query);

			try {
				asOfVersion = Double.valueOf(apiVersion);
			} catch (NumberFormatException ex) {
				throw errorTranslator.fromException(ex, 10022);
			}

			callCountLimiter.increment();

			try {
				fileProperties = metadataPort.listMetadata(queries, asOfVersion, sessionHeader, callOptions);
			} catch (WebServiceException ex) {
				throw errorTranslator.webServiceFault(ex, false);
			}

			if (loggable) {
				connection.logWsExit(null);
			}
		}

		return fileProperties;
	}

	private void applyTimeouts(HTTPClientPolicy httpClientPolicy, PropertyStore props) {
		// WSTimeout is in seconds, so a value of 30 gives 30,000 ms, which is used for both the
		// receive and the connection timeout.
		final long timeout = props.getInteger("WSTimeout") * 1000L;
		httpClientPolicy.setReceiveTimeout(timeout);
		httpClientPolicy.setConnectionTimeout(timeout);
	}

}
