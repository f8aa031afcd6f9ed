/*
 * Builds PhoenixException instances, as DriverException, from numbered error codes, using a
 * catalog of SQLSTATE and message text loaded from resource bundles into one static map shared by
 * all instances. The main path, createErrorWithContextArgs, which most helpers delegate to, runs
 * lookupMessage2 to find the catalog entry, then buildMessage to fill its placeholders and append
 * the cause chain, then logErrorDetails to write code, state and cause to a CloudLogger at CONFIG
 * level. Static helpers fall back to the current ConnectionContext's logger, while instance
 * methods use the instance logger and map HTTP, socket, URI and field-parse failures to specific
 * codes. A few range and URI-match helpers pass their own text to ExceptionFactory and take only
 * the SQLSTATE from the catalog.
 */
package com.ellefen.phoenix6_00_1327.api;

import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.ErrorCodes;
import com.ellefen.phoenix6_00_1327.api.io.LoggerHolder;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.zephyr.ResourceSpec;
import com.ellefen.phoenix6_00_1327.api.zephyr.ZephyrColumnType;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

/**
 * Factory to construct errors.
 */
public class ErrorFactory extends LoggerHolder {
	/**
	 * Source names checked before a source's local bundle is loaded; initMessages skips that load
	 * for any name this set contains.
	 */
	private static Set<String> loadedResources = new HashSet<String>();

	protected final String source;

	/**
	 * SQLSTATE values; GENERAL_ERROR is the state given to any code absent from the catalog.
	 */
	public static final String COMMUNICATION_LINK_FAILURE = "08S01";
	public static final String GENERAL_ERROR = "HY000";
	public static final String TIMEOUT_EXPIRED = "HYT00";
	public static final String CONNECTION_TIMEOUT = "HYT01";
	public static final String INVALID_AUTHORIZATION = "28000";

	/**
	 * Catalog codes used as keys into errorMessages; socketIoError, for one, chooses among
	 * HOST_CONNECT_FAILURE, SOCKET_TIMEOUT, CONNECT_TIMEOUT, UNKNOWN_HOST and IO_ERROR by the
	 * exception class.
	 */
	public static final int IO_ERROR = 9900;
	public static final int ERROR_CODE_9901 = 9901;
	public static final int NO_URI_MATCH = 9902;
	public static final int ERROR_CODE_9903 = 9903;
	public static final int MESSAGE_ERROR = 9904;
	public static final int REST_HTTP_ERROR = 9905;
	public static final int ERROR_CODE_9906 = 9906;
	public static final int ERROR_CODE_9907 = 9907;
	public static final int ERROR_CODE_9908 = 9908;
	public static final int ERROR_CODE_9909 = 9909;
	public static final int ERROR_CODE_9910 = 9910;
	public static final int ERROR_CODE_9911 = 9911;
	public static final int ERROR_CODE_9912 = 9912;
	public static final int ERROR_CODE_9913 = 9913;
	public static final int ERROR_CODE_9914 = 9914;
	public static final int ERROR_CODE_9915 = 9915;
	public static final int ERROR_CODE_9916 = 9916;
	public static final int ERROR_CODE_9917 = 9917;
	public static final int UNKNOWN_HOST = 9918;
	public static final int ERROR_CODE_9919 = 9919;
	public static final int ERROR_CODE_9920 = 9920;
	public static final int ERROR_CODE_9921 = 9921;
	public static final int ERROR_CODE_9922 = 9922;
	public static final int ERROR_CODE_9923 = 9923;
	public static final int ERROR_CODE_9924 = 9924;
	public static final int ERROR_CODE_9925 = 9925;
	public static final int ERROR_CODE_9926 = 9926;
	public static final int ERROR_CODE_9927 = 9927;
	public static final int ERROR_CODE_9928 = 9928;
	public static final int ERROR_CODE_9929 = 9929;
	public static final int ERROR_CODE_9930 = 9930;
	public static final int ERROR_CODE_9931 = 9931;
	public static final int HOST_CONNECT_FAILURE = 9932;
	public static final int ERROR_CODE_9933 = 9933;
	public static final int ERROR_CODE_9934 = 9934;
	public static final int ERROR_CODE_9935 = 9935;
	public static final int ERROR_CODE_9936 = 9936;
	public static final int ERROR_CODE_9937 = 9937;
	public static final int ERROR_CODE_9938 = 9938;
	public static final int ERROR_CODE_9939 = 9939;
	public static final int ERROR_CODE_9940 = 9940;
	public static final int MALFORMED_URL = 9941;

	/**
	 * Chosen by fromUriSyntax when the URISyntaxException reports a position; MALFORMED_URL is
	 * used when it does not.
	 */
	public static final int URI_SYNTAX_INDEX = 9942;

	public static final int ERROR_CODE_9943 = 9943;
	public static final int ERROR_CODE_9944 = 9944;
	public static final int ERROR_CODE_9945 = 9945;
	public static final int ERROR_CODE_9946 = 9946;
	public static final int ERROR_CODE_9947 = 9947;
	public static final int ERROR_CODE_9948 = 9948;
	public static final int ERROR_CODE_9949 = 9949;
	public static final int ERROR_CODE_9950 = 9950;
	public static final int ERROR_CODE_9951 = 9951;
	public static final int ERROR_CODE_9952 = 9952;
	public static final int ERROR_CODE_9953 = 9953;
	public static final int ERROR_CODE_9954 = 9954;
	public static final int ERROR_CODE_9955 = 9955;
	public static final int ERROR_CODE_9956 = 9956;
	public static final int ERROR_CODE_9957 = 9957;
	public static final int ERROR_CODE_9958 = 9958;
	public static final int ERROR_CODE_9959 = 9959;
	public static final int ERROR_CODE_9960 = 9960;
	public static final int ERROR_CODE_9961 = 9961;
	public static final int ERROR_CODE_9962 = 9962;
	public static final int ERROR_CODE_9963 = 9963;
	public static final int ERROR_CODE_9964 = 9964;
	public static final int ERROR_CODE_9965 = 9965;
	public static final int ERROR_CODE_9966 = 9966;
	public static final int ERROR_CODE_9967 = 9967;
	public static final int ERROR_CODE_9968 = 9968;
	public static final int ERROR_CODE_9969 = 9969;
	public static final int ERROR_CODE_9970 = 9970;
	public static final int ERROR_CODE_9971 = 9971;
	public static final int ERROR_CODE_9972 = 9972;
	public static final int ERROR_CODE_9973 = 9973;
	public static final int ERROR_CODE_9974 = 9974;
	public static final int ERROR_CODE_9975 = 9975;
	public static final int ERROR_CODE_9976 = 9976;
	public static final int SOCKET_TIMEOUT = 9977;
	public static final int CONNECT_TIMEOUT = 9978;

	/**
	 * Catalog shared by every instance, keyed by code; written and read only inside the static
	 * synchronized methods initMessages and lookupMessage2 (loadBundle runs only from
	 * initMessages), so the empty check there doubles as the load-once flag.
	 */
	private final static Map<Integer, ErrorMessage> errorMessages = new HashMap<>();

	/**
	 * One catalog entry: the numeric code, its five-character SQLSTATE and the message text, which
	 * may hold $$ placeholders.
	 */
	static class ErrorMessage {
		private final int errorCode;
		private final String sqlState;
		private final String message;

		/**
		 * Splits a bundle value of the form loadBundle accepts: "08S01 Link lost" gives sqlState
		 * "08S01" and message "Link lost"; character 5 is the separating space and is dropped.
		 */
		ErrorMessage(int code, String msg) {
			errorCode = code;
			sqlState = msg.substring(0, 5);
			message = msg.substring(6).trim();
		}

		/**
		 * Used for entries that do not come from a bundle, such as 6097 and the HY000 fallback.
		 */
		ErrorMessage(int code, String state, String msg) {
			errorCode = code;
			sqlState = state;
			message = msg;
		}
	}

	/**
	 * Constructs this object with the provide logger.
	 * 
	 * @param sqlState
	 *            - the source name used to locate its local message bundle;
	 *            may be <code>null</code>.
	 * @param logger
	 *            - the logger to use; may be <code>null</code>.
	 */
	public ErrorFactory(String sqlState, CloudLogger logger) {
		// With no logger given, the current ConnectionContext's logger is used, and that may
		// itself be null when no context is current.
		super(logger == null ? getDefaultContext() : logger);
		source = sqlState;
		// Every construction reruns initMessages, which re-registers 6097 and may load this
		// source's local bundle over the common entries.
		initMessages(source);
	}

	private static synchronized void initMessages(String resBundleName) {
		// Common bundles load only while the map is empty, so only the first caller pays the cost;
		// sql-state-messages goes first, and cloud-error-messages overwrites any code both define.
		if (errorMessages.isEmpty()) {
			loadBundle(ResourceBundle.getBundle("com.ellefen.phoenix6_00_1327.sql.resources.sql-state-messages"));
			loadBundle(ResourceBundle.getBundle("com.ellefen.phoenix6_00_1327.sql.resources.cloud-error-messages"));
		} // end if init common messages

		// A source named "Foo" loads bundle com.ellefen.jdbc.foo.FooLocal, whose entries replace
		// common ones with the same code; ResourceBundle.getBundle throws MissingResourceException
		// if it is absent.
		if (resBundleName != null && !loadedResources.contains(resBundleName)) {
			loadBundle(ResourceBundle.getBundle("com.ellefen.jdbc."
					+ resBundleName.toLowerCase() + "." + resBundleName
					+ "Local"));
		}

		// Message 6097 is registered directly with its "$$" placeholder
		errorMessages
				.put(6097, new ErrorMessage(6097, "08001",
						"A value was not specified for a required property: $$"));
	}

	/**
	 * Copies each entry whose key parses to a positive code and whose value starts with five
	 * uppercase letters or digits followed by a space; other entries are ignored, and a later
	 * bundle replaces codes already present.
	 */
	private static void loadBundle(ResourceBundle bundle) {
		for (String key : bundle.keySet()) {
			int code = StringUtils.toInt(key);
			if (code > 0) {
				String msg = bundle.getString(key);
				if (msg.matches("[A-Z0-9]{5} .*")) {
					errorMessages.put(code, new ErrorMessage(code, msg));
				}
			}
		}
	}

	/**
	 * Creates an exception given an error code.
	 * 
	 * @param cause
	 *            - the cause; may be <code>null</code>.
	 * @param errno
	 *            - the error number.
	 * @param args
	 *            - message parameters.
	 * @return - A matching exception.
	 */
	public PhoenixException createError(Exception cause, int errno,
			Object... args) {
		// Logs through this instance's logger rather than the connection default.
		return createErrorWithContextArgs(logger, cause, errno, args);
	}

	/**
	 * Creates an exception given an error code. The exception messages is taken
	 * from the error catalog.
	 * 
	 * @param errorNumber
	 *            - the catalogued error number.
	 * @return - A matching exception.
	 */
	public static PhoenixException createErrorByCode2(int errorNumber) {
		// The cast passes a null array rather than an array holding one null, so buildMessage sees
		// no arguments.
		return createErrorWithContextArgs(null, null, errorNumber,
				(Object[]) null);
	}

	/**
	 * Creates an exception given an error code and message parameters.
	 * 
	 * @param errorNumber
	 *            - the catalogued error number.
	 * @return - A matching exception.
	 */
	public static PhoenixException createErrorWithArgs(int errorNumber,
			Object... args) {
		return createErrorWithContextArgs(null, null, errorNumber, args);
	}

	/**
	 * Creates an exception given a logging context, an error code and a cause.
	 * The exception messages is taken from the error catalog.
	 * 
	 * @param context
	 *            - the context; may be <code>null</code>.
	 * @param cause
	 *            - the causing exception; may be <code>null</code>.
	 * @param errorCode
	 *            - the catalogued error number.
	 * @return - A matching exception.
	 */
	public static PhoenixException createErrorWithContext(
			CloudLogger context, Exception cause, int errorCode) {
		return createErrorWithContextArgs(context, cause, errorCode,
				(Object[]) null);
	}

	/**
	 * Creates an exception given a logging context, an error code and a cause.
	 * The exception messages is taken from the error catalog.
	 * 
	 * @param context
	 *            - the context; may be <code>null</code>.
	 * @param cause
	 *            - the causing exception; may be <code>null</code>.
	 * @param errorCode
	 *            - the catalogued error number.
	 * @param args
	 *            - the message parameters, if any.
	 * @return - A matching exception.
	 */
	public static PhoenixException createErrorWithContextArgs(
			CloudLogger context, Exception cause, int errorCode,
			Object... args) {
		// Unknown codes come back as HY000 with message "$$", so the arguments alone become the
		// text: code 1234 with "disk full" yields "disk full".
		ErrorMessage errorMessage = lookupMessage2(errorCode);
		String message = buildMessage(cause, errorMessage, args);
		// Logging happens here, before the exception is returned, whether or not the caller throws
		// it.
		logErrorDetails(context, cause, errorMessage, message);

		// The exception carries the code as passed, even when the catalog had no entry for it.
		return new DriverException(cause, message, errorMessage.sqlState,
				errorCode);
	}

	/**
	 * Logs and returns an error for a missing required property.
	 * 
	 * @param propName
	 *            - the name of the missing property.
	 * @return - A matching exception.
	 */
	public static PhoenixException missingRequiredProperty(String propName) {
		// Uses the entry registered in initMessages: propName fills its single $$ slot, and the
		// code comes from that entry.
		ErrorMessage errorMessage = lookupMessage2(6097);
		String message = buildMessage(null, errorMessage,
				new Object[] { propName });
		logErrorDetails(null, null, errorMessage, message);

		return new DriverException(null, message, errorMessage.sqlState,
				errorMessage.errorCode);
	}
	
	/**
	 * Creates an error given a URI syntax error.
	 * 
	 * @param e
	 *            - the URI syntax exception.
	 * @return The matching PhoenixException instance.
	 */
	public static PhoenixException fromUriSyntax(URISyntaxException e) {
		// URISyntaxException reports index -1 when no position is known; the input and the index
		// are passed as arguments to either message.
		return createErrorWithContextArgs(null, e,
				e.getIndex() == -1 ? MALFORMED_URL : URI_SYNTAX_INDEX,
				new Object[] { e.getInput(), e.getIndex() });
	}

	public static PhoenixException fromMalformedUrl(MalformedURLException e,
			Object uri) {
		// The uri argument is rendered with toString, so it must not be null.
		return createErrorWithContextArgs(null, e, MALFORMED_URL,
				new Object[] { uri.toString() });
	}

	public static PhoenixException fromIoException(IOException e) {
		// With no arguments, buildMessage uses the IOException's message as the argument and lists
		// only the causes beneath it.
		return createErrorWithContext(null, e, IO_ERROR);
	}

	public static PhoenixException fromIoExceptionWithValue(IOException e, String value) {
		// With an argument supplied, the IOException itself appears as a Caused by line instead of
		// as the message argument.
		return createErrorWithContextArgs(null, e, IO_ERROR, new Object[] { value });
	}

	/**
	 * Logs an error for the given exception appropriate to the exception.
	 * 
	 * @param context
	 *            - the context; may be <code>null</code>.
	 * @param e
	 *            - the causing exception; may be <code>null</code>.
	 * @param errorCode
	 *            - the catalogued error number.
	 * @param args
	 *            - the message parameters, if any.
	 */
	public static void logError(CloudLogger context, Exception e,
			int errorCode, Object... args) {
		// Same steps as createErrorWithContextArgs, but no exception is built.
		ErrorMessage errorMessage = lookupMessage2(errorCode);
		String message = buildMessage(e, errorMessage, args);
		logErrorDetails(context, e, errorMessage, message);
	}

	public PhoenixException fromException(Exception e, String what) {
		// The what text fills the MESSAGE_ERROR template, and e is appended as a Caused by line.
		return createError(e, MESSAGE_ERROR, what);
	}

	public PhoenixException logAndCreate(int errno, HttpResponseBody body, Object... args) {
		// The response body is written only when CONFIG is on; body and formatted message go into
		// one section before createErrorWithContextArgs logs the error a second time through the
		// same logger.
		if (body != null && logger.isLoggable(Level.CONFIG)) {
			logger.beginSection();
			logger.withObject("error", errno);
			logger.withPair("state", lookupMessage2(errno).sqlState);
			body.writeRaw(logger, logger.isConfigLoggable());
			logger.log(Level.CONFIG, formatMessage(errno, args));
		}

		return createErrorWithContextArgs(logger, null, errno, args);
	}

	public PhoenixException socketIoError(IOException e, String server, String operation, boolean canRetry) {
		// A null operation falls back to the exception's own message for the log entry.
		if (operation == null) {
			operation = e.getMessage();
		}
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(operation);
			if (!StringUtils.isEmpty(server)) {
				logger.withText(server);
			}
			logger.log(Level.CONFIG, "PhoenixError.socketIoException", e);
		}

		PhoenixException ex = null;
		// HttpHostConnectException is a ConnectException and therefore a SocketException, so it
		// has to be tested before the next branch or it would be reported as a timeout.
		if (e instanceof HttpHostConnectException) {
			ex = createErrorWithContext(null, e, HOST_CONNECT_FAILURE);
		}
		else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException 
			|| e instanceof SocketException) {
			// canRetry picks SOCKET_TIMEOUT, otherwise CONNECT_TIMEOUT; both take the server as
			// their argument.
			if (canRetry) {
				ex = createErrorWithContextArgs(null, e, SOCKET_TIMEOUT, new Object[] { server });
			}
			else {
				ex = createErrorWithContextArgs(null, e, CONNECT_TIMEOUT, new Object[] { server });
			}
		}
		else if (e instanceof UnknownHostException) {
			ex = createErrorWithContextArgs(null, e, UNKNOWN_HOST, new Object[] { server });
		}
		else {
			// Any other IOException falls to IO_ERROR, again with the server as argument.
			ex = createErrorWithContextArgs(null, e, IO_ERROR, new Object[] { server });
		}
		return ex;
	}

	public PhoenixException fromException(Exception e) {
		return createError(e, REST_HTTP_ERROR);
	}

	public PhoenixException restHttpError(HttpRequestBase request,
			StatusLine status, String message) {
		// Method, URI, status and reason are gathered as pairs, and logger.toString() then
		// supplies the single argument of REST_HTTP_ERROR.
		logger.beginSection();
		logger.withPair("method", request.getMethod());
		logger.withPair("uri", request.getURI().toASCIIString());
		logger.withObject("status", status.getStatusCode());
		logger.withPair("reason", status.getReasonPhrase());
		if (!StringUtils.isEmpty(message)) {
			logger.withPair("message", message);
		}
		PhoenixException ex = createErrorWithArgs(REST_HTTP_ERROR,
				logger.toString());
		if (logger.isLoggable(Level.CONFIG)) {
			logger.log(Level.CONFIG, "PhoenixError.restHttpError");
		} else {
			logger.beginSection(); // Create context for future calls
		}
		return ex;
	}

	public static PhoenixException fieldSyntaxError(RestSession restSession, NativeMetaField nativeMetaField, Exception e, String value) {
		int errno;
		String detail = null;
		// Numeric SQL types map to 9906, date and time types to 9901, and booleans and every other
		// type to 9903; only booleans add a detail line.
		switch (nativeMetaField.getSqlType()) {
		case Types.TINYINT:
		case Types.BIGINT:
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			errno = ERROR_CODE_9906;
			break;
		case Types.BOOLEAN:
			errno = ERROR_CODE_9903;
			// A ZephyrColumnType supplies its own true and false spellings: with "Y" and "N" and
			// the value "maybe", the detail reads Saw "maybe", expected "Y" or "N".
			if (nativeMetaField.getDataType() instanceof ZephyrColumnType) {
				ZephyrColumnType type = (ZephyrColumnType) nativeMetaField
						.getDataType();
				detail = "Saw \"" + value + "\", expected \""
						+ type.getTrueValue() + "\" or \""
						+ type.getFalseValue() + '"';
			} else {
				detail = "Saw \"" + value + "\", expected \"true\" or \"false\"";
			}
			break;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			errno = ERROR_CODE_9901;
			break;
		default:
			errno = ERROR_CODE_9903;
		}

		// Pairs go into the session's logger, and its toString text becomes the argument of the
		// chosen message; a null value, detail or exception is left out.
		restSession.logger.beginSection();

		restSession.logger.withPair("field",	nativeMetaField.getPath2());
		restSession.logger.withPair("type", nativeMetaField.getNativeTypeName());
		if (value != null) {
			restSession.logger.withPair("value", value);
		}
		if (detail != null) {
			restSession.logger.withPair("message", detail);
		}
		if (e != null) {
			restSession.logger.withPair("exception", e.getMessage());
		}
		PhoenixException ex = createErrorWithContextArgs(restSession.logger, e, errno,
				new Object[] { restSession.logger.toString() });

		if (restSession.logger.isLoggable(Level.CONFIG)) {
			restSession.logger.log(Level.CONFIG, "PhoenixError.fieldSyntaxError");
		} else {
			restSession.logger.beginSection(); // Create context for future
											// calls
		}
		return ex;
	}

	public PhoenixException valueOutOfRange(String value) {
		// Unlike the catalog path, the message here is the value text itself; only the SQLSTATE
		// comes from the catalog entry for 9916, and logErrorDetails is not called.
		int error = ERROR_CODE_9916;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(value);
			logger.log(Level.CONFIG, "PhoenixError.valueOutOfRange");
		}
		return ExceptionFactory.createException(value,
				lookupMessage2(error).sqlState, error);
	}

	public PhoenixException beyondRange(Object min, Object max) {
		// For min 5 and max 10 the message is "Value 5 is beyond range 10".
		return valueOutOfRange("Value " + min + " is beyond range " + max);
	}

	public PhoenixException noUriMatch(MetaObject table,
			ResourceSpec[] readSpecs) {
		int error = NO_URI_MATCH;

		// Each spec contributes the names inside its braces, in order, and specs are joined by "
		// or ".
		StringBuilder buf = new StringBuilder("");
		for (ResourceSpec spec: readSpecs) {
			if (buf.length() > 0) {
				buf.append(" or ");
			}
			buf.append(" (");
			// Every spec URI needs at least one {...} pair: with none, begin and end are -1 and
			// substring throws.
			int begin = spec.uri().indexOf('{');
			int end = spec.uri().indexOf('}');
			for (;;) {
				String param = spec.uri().substring(begin + 1, end);
				if (param.endsWith("/*")) {
					param = param.substring(0, param.length() - 2);
				}
				buf.append(param);
				begin = spec.uri().indexOf('{', end);
				end = spec.uri().indexOf('}', begin);
				if (begin == -1) {
					break;
				}
				buf.append(", ");
			}
			buf.append(")");
		}
		// The header is inserted only after all specs are appended, so the first spec's leading
		// space separates the list from the colon.
		buf.insert(0, "No URI could satisfy the request on table "
				+ table.getParent().getName() + '.'
				+ table.getName() + ". Supply one of the following sets of criteria:");
		String message = buf.toString();
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.path");
		}

		// As in valueOutOfRange, the built text is the message and only the SQLSTATE is looked up.
		return ExceptionFactory.createException(message, getSqlState(error),
				error);
	}

	/** Code of a connection string that can't be parsed at the given position. */
	public static final int CONNECTION_STRING_SYNTAX = 9504;

	/** An operation the driver does not support (SQLSTATE from the catalog entry of code 9134). */
	public static PhoenixException notSupported(String operation) {
		return createErrorWithArgs(ErrorCodes.METHOD_NOT_SUPPORTED, operation);
	}

	/** Wraps any throwable (an Error included) under the catalogued code. */
	public static PhoenixException fromThrowable(Throwable t, int errorCode, String detail) {
		// A non-Exception throwable such as an Error is wrapped to fit the Exception cause; since
		// one argument is always passed, the cause itself is listed as the first Caused by line.
		Exception cause = t instanceof Exception ? (Exception) t : new RuntimeException(t);
		return createErrorWithContextArgs(null, cause, errorCode, detail == null ? t.toString() : detail);
	}

	/** A file or protocol of another version than the one this driver reads. */
	public static PhoenixException versionMismatch(int expected, int found) {
		// For expected 3 and found 2 the argument reads "version 2 found, version 3 expected".
		return createErrorWithArgs(ErrorCodes.ERROR_CODE_9089, "version " + found + " found, version " + expected + " expected");
	}

	/** A warning that an option keeps the value already in effect. */
	public static PhoenixException beyondRange(String option, Object requested, Object inEffect) {
		// Builds its own text, such as "timeout 5 ignored; 30 stays in effect", with the SQLSTATE
		// of 9916, and skips both the catalog message and logging.
		return ExceptionFactory.createException(option + " " + requested + " ignored; " + inEffect + " stays in effect",
				lookupMessage2(ERROR_CODE_9916).sqlState, ERROR_CODE_9916);
	}

	public PhoenixException parseError(int position) {
		// The position fills the catalog message for CONNECTION_STRING_SYNTAX; with no catalog
		// entry it becomes the whole HY000 message.
		return createError(null, CONNECTION_STRING_SYNTAX, position);
	}

	public PhoenixException createNameError(String name) {
		return createError(null, ErrorCodes.ERROR_CODE_9502, name);
	}

	public PhoenixException createValueError(String value) {
		return createError(null, ErrorCodes.ERROR_CODE_9503, value);
	}

	public PhoenixException createPositionError(String name, int slot, int value) {
		// Name, slot and value fill the first three placeholders of the 9514 message in that
		// order.
		return createError(null, ErrorCodes.ERROR_CODE_9514, name, slot, value);
	}

	public PhoenixException createLimitError(int limit) {
		return createError(null, ErrorCodes.ERROR_CODE_9534, limit);
	}

	static synchronized ErrorMessage lookupMessage2(int errorCode) {
		// Static callers may arrive before any ErrorFactory is built, so the common bundles load
		// here, without a source bundle.
		if (errorMessages.isEmpty()) {
			initMessages(null);
		}
		ErrorMessage msg = errorMessages.get(errorCode);
		if (msg == null) {
			// The fallback is built per call and not cached; its "$$" makes the arguments the
			// whole message.
			msg = new ErrorMessage(errorCode, GENERAL_ERROR, "$$");
		}
		return msg;
	}

	protected String getSqlState(int errorCode) {
		return lookupMessage2(errorCode).sqlState;
	}

	public static CloudLogger getDefaultContext() {
		ConnectionContext ctx = ConnectionContext.current();

		// Null when no ConnectionContext is current, which makes logErrorDetails skip logging.
		return ctx == null ? null : ctx.getLogger();
	}
	
	public static String formatMessage(int errno, Object... args) {
		return buildMessage(null, lookupMessage2(errno), args);
	}

	/**
	 * Fills the catalog text in three steps: $$ substitution, then String.format if no $$ was
	 * found, then appending the arguments if the text is unchanged; the cause chain is added last.
	 */
	static String buildMessage(Exception e, ErrorMessage errorMessage, Object... args) {
		Throwable cause = e;
		String msg = errorMessage.message;
		// With a cause and no arguments, the cause's message becomes the only argument and the
		// chain starts at its cause, so that message is not printed twice.
		if (cause != null && (args == null || args.length == 0)) {
			args = new String[] { cause.getMessage() };
			cause = cause.getCause();
		}
		if (args != null) {
			int count = 0;
			boolean replaced = false;
			String var;
			// Each search resumes after the inserted text, so a value containing $$ is not
			// substituted again; extra arguments are ignored and unmatched $$ stay. "Bad $$ at $$"
			// with ("x", 3) gives "Bad x at 3".
			for (int index = msg.indexOf("$$"); index > -1 && count < args.length; index = msg.indexOf("$$", index + var.length()), count++) {
				replaced = true;
				var = args[count] == null ? "" : args[count].toString().trim();
				msg = msg.substring(0, index) + var + msg.substring(index+2 );
			}
			if (!replaced) {
				// Without $$ the text is treated as a format string, so %s slots take the
				// arguments in order.
				msg = String.format(msg, args);
			}

			// Nothing was substituted: append the arguments to the message
			if(msg.equals(errorMessage.message)) {
				Object[] argArray = args;
				for (int i = 0; i < argArray.length; i++) {
					// Null and empty arguments are skipped; each other one is trimmed and joined
					// with a single space.
					String arg = argArray[i] == null ? null : argArray[i].toString().trim();
					if (!StringUtils.isEmpty(arg)) {
						msg = msg.trim() + ' ' + arg;
					}
				}
			}
		}

		// Each remaining cause adds a line with its class name and, when non-empty, its message.
		while(cause != null) {
			msg = msg.concat("\nCaused by: " + cause.getClass().getName());
			if (cause.getMessage() != null && !cause.getMessage().isEmpty()) {
				msg = msg.concat( ": " + cause.getMessage());
			}
			cause = cause.getCause();
		}

		return msg.trim();
	}

	private static void logErrorDetails(CloudLogger context, Exception cause,
			ErrorMessage errorMessage, String message) {
		// Nothing is logged when neither a context nor a current connection logger exists, or when
		// CONFIG is off.
		CloudLogger log = context == null ? getDefaultContext() : context;
		if (log != null && log.isLoggable(Level.CONFIG)) {
			log.beginSection();
			log.withObject("code", errorMessage.errorCode);
			log.withPair("sqlState", errorMessage.sqlState);
			if (cause != null) {
				log.withPair("exception", cause.getMessage());
				// Stack frames are added only at FINE, keyed by their index from 0.
				if (log.isLoggable(Level.FINE)) {
					StackTraceElement[] stack = cause.getStackTrace();
					for (int i = 0; i < stack.length; i++) {
						log.withPair(Integer.toString(i), stack[i].toString());
					}
				}
			}
			log.log(Level.CONFIG, message);
		}
	}
}
