/*
 * Builds the driver's exception objects from numeric error codes. Most builders get the code's
 * text through lookupMessage, which picks one of two message bundles at 9000; they may join a
 * sub-code's text and fill "$$" placeholders, then log the text at CONFIG on the current
 * connection's logger when there is one. The text is expected to begin with a five-character
 * state, one separator character and then the readable message, because the builders split it with
 * substring(0, 5) and substring(6). The exception's vendor code is the negated error code in every
 * builder except createCloudError, which passes the code unchanged.
 */
package com.ellefen.phoenix6_00_1327.sql.error;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.lib.MessageFormatter;
import com.ellefen.phoenix6_00_1327.sql.resources.BundleHandler;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.lang.reflect.Field;
import java.util.logging.Level;

/**
 * Static factory methods for SQL errors.
 *
 */

public abstract class SqlErrorFactory {
	private static final String STATE_MESSAGES_BUNDLE = "sql-state-messages";
	/**
	 * Both bundle handles are resolved once, when the class is initialized; lookupMessage uses
	 * this one for codes below 9000 and cloudMessagesKey for the rest.
	 */
	private static final int stateMessagesKey = BundleHandler.getBundleHandle( STATE_MESSAGES_BUNDLE, null);
	static String cloudMessagesBundle = "cloud-error-messages";
	static int      cloudMessagesKey = BundleHandler.getBundleHandle(cloudMessagesBundle, null) ;
		
	// Placeholder for arguments.
	protected static final String PLACEHOLDER = "$$";
	
	// The standard length of a state code.
	protected static final int STATE_CODE_LENGTH = 5;
	
	// The number of digits used when formatting a message code.
	protected static final int MESSAGE_DIGITS = 4;
	
	// Sub-codes equal to or above this value replace the main code
	// in the created exception.
	protected static final int CODE_THRESHOLD = 11;
	
	public static boolean TRACE = false;
	public static boolean debugEnabled = false;
	
	/**
	 * Builds a runtime exception carrying the message of the given error.
	 */
	
	public static RuntimeException createRuntimeException( int code, String message ) {
	    // Only the message text survives: the PhoenixException's state, vendor code and cause are
	    // not attached to the returned RuntimeException.
	    PhoenixException se = SqlErrorFactory.buildError(code, message);
	    RuntimeException e = new RuntimeException(se.getMessage());
	    return e;
	}

	public static PhoenixException buildError(int code, java.lang.String m)
	{
		return createError(null, code, m);
	}

	public static PhoenixException createError(Throwable source, int code, String message)
	{
		String m = getMessage(code);
		
		if (message != null)
		{
			// The extra message goes after the code's own text, so the five-character state split
			// off below still comes from the code's text.
			m = m + ": " + message;
		}
		CloudLogger logger = null;
		// If there is no current connection or no logger, or CONFIG is not loggable, logging is
		// skipped; the exception is built either way.
		ConnectionContext conn = ConnectionContext.getCurrent();
		if ( conn != null ) {
			logger = conn.getLogger();
		}
		if ( logger != null && logger.isLoggable( Level.CONFIG ) ) {
			logger.withName( m );
			if ( source != null ) {
				logger.log( Level.CONFIG, "Error.error", source );
			} else {
				logger.log( Level.CONFIG, "Error.error" );
			}
		}

		// The looked-up text must have at least six characters, otherwise substring(6) throws
		// StringIndexOutOfBoundsException.
		return new DriverException(source, m.substring(6), m.substring(0, 5), -code);
	}
		
	public static PhoenixException createParseError(int code, String message, int line)
	{
		String m = getMessage(code);
		
		if (message != null)
		{
			m = m + ": " + message;
		}
		
		if (line > 1)
		{
			m = m + " :" + getMessage(SqlErrorCodes.ERROR_CODE_24) + String.valueOf(line);
		}
		CloudLogger logger = null;
		ConnectionContext conn = ConnectionContext.getCurrent();
		if ( conn != null ) {
			logger = conn.getLogger();
		}
		if ( logger != null && logger.isLoggable( Level.CONFIG ) ) {
			logger.withName( m );
			logger.log( Level.CONFIG, "Error.parseError" );
		}

		return new DriverException(null, m.substring(6), m.substring(0, 5), -code);
	}

	public static PhoenixException createErrorByCode(int code)
	{
	    return createErrorWithArgs(null, code, 0, null);
	}
	
	public static PhoenixException createErrorWithCause(int code, Throwable source)
	{
	    String m = buildMessage(code, 0, null);
        
	    CloudLogger logger = null;
		ConnectionContext conn = ConnectionContext.getCurrent();
		if ( conn != null ) {
			logger = conn.getLogger();
		}
		if ( logger != null && logger.isLoggable( Level.CONFIG ) ) {
			logger.withName( m );
			if ( source != null ) {
				logger.log( Level.CONFIG, "Error.error", source );
			} else {
				logger.log( Level.CONFIG, "Error.error" );
			}
		}

		// Unlike the other builders, this one passes only the state and the negated code, not the
		// text after the state.
		return new DriverException(source, m.substring(0, 5), -code);
	}
	
	public static PhoenixException createErrorWithArgs(Throwable source, int code, int sub_code, Object[] arguments)
	{
	    int err_code = code;
	    String m = buildMessage(code, sub_code, arguments);
        
	    // For example, sub_code 0 or 5 keeps code as the vendor code, while sub_code 457 makes it
	    // -457.
	    if (sub_code < CODE_THRESHOLD)
        {
            err_code = code;
        }
        else
        {
            err_code = sub_code;
        }

	    CloudLogger logger = null;
		ConnectionContext conn = ConnectionContext.getCurrent();
		if ( conn != null ) {
			logger = conn.getLogger();
		}
		if ( logger != null && logger.isLoggable( Level.CONFIG ) ) {
			logger.withName( m );
			if ( source != null ) {
				logger.log( Level.CONFIG, "Error.error", source );
			} else {
				logger.log( Level.CONFIG, "Error.error" );
			}
		}

		return new DriverException(source, m.substring(6), m.substring(0, 5), -err_code);
	}

	public static PhoenixException createParseErrorWithArgs(int code, int sub_code, int line, Object[] arguments)
	{
	    int err_code = code;

	    String m = buildMessage(code, sub_code, arguments);
        
	    if (line > 1)
        {
            m = m + " :" + getMessage(SqlErrorCodes.ERROR_CODE_24) + String.valueOf(line);
        }
	    
	    if (sub_code < CODE_THRESHOLD)
        {
            err_code = code;
        }
        else
        {
            err_code = sub_code;
        }       
        
        CloudLogger logger = null;
		ConnectionContext conn = ConnectionContext.getCurrent();
		if ( conn != null ) {
			logger = conn.getLogger();
		}
		if ( logger != null && logger.isLoggable( Level.CONFIG ) ) {
			logger.withName( m );
			logger.log( Level.CONFIG, "Error.parseError" );
		}

		return new DriverException(null, m.substring(6), m.substring(0, 5), -err_code);
	}
	
    public static PhoenixException createErrorFromMessageCode(int code, int msg_code)
    {
        return buildError(code, getMessage(msg_code));
    }
	
	public static PhoenixException createCloudError(String message, String errorCode )
	{
		int code = findErrorCode( errorCode ) ;
		// findErrorCode returns -1 when nothing matches, so that case also falls back to 5800; the
		// errorCode string is still passed through as the state.
		if ( code < 1000 ) { code = 5800; } 
        if (message == null) { message = getMessage(code); }

        CloudLogger logger = null;
		ConnectionContext conn = ConnectionContext.getCurrent();
		if ( conn != null ) {
			logger = conn.getLogger();
		}
		if ( logger != null && logger.isLoggable( Level.CONFIG ) ) {
			logger.withName( message );
			logger.log( Level.CONFIG, "Error.error" );
		}
		
		return new DriverException(null, message, errorCode, code);
	}

	/**
	 * Applies the arguments to the message and return the result.
	 */
	private static String substituteArgs( String message, Object[] arguments ) {
		StringBuilder messageBuffer = new StringBuilder( message.length() + 32 );
		int positionOfNextArgument = 0;
		int positionOfNextPlaceholder = 0;
		int endIndexOfPlaceholder = PLACEHOLDER.length();
		final int messageLength = message.length();

		// Each argument fills the next "$$" from left to right: "Table $$ in $$" with {"T", "S"}
		// gives "Table T in S"; with {"T"} the second "$$" stays as it is; with three arguments
		// the loop stops at the missing third placeholder.
		for ( Object argument : arguments ) {
			positionOfNextPlaceholder = message.indexOf( PLACEHOLDER,
			                                             positionOfNextArgument );

			if ( positionOfNextPlaceholder == -1 ) {
				break;
			}
			messageBuffer.append( message.substring( positionOfNextArgument,
			                                         positionOfNextPlaceholder ) );
			// A null argument is written as the fixed text "null exception message".
			String string = argument == null ? "null exception message" : argument.toString();
			messageBuffer.append( string );
			positionOfNextArgument = positionOfNextPlaceholder
			                         + endIndexOfPlaceholder;
		}
		// Copies whatever follows the last filled placeholder, or the whole message if none was
		// filled.
		messageBuffer.append( message.substring( positionOfNextArgument ,
                                                 messageLength ) );
		return messageBuffer.toString();
	}

	/**
	 * Retrieves the message for the given error code.
	 */

	public static String getMessage(int code)
	{
		return lookupMessage(code);
	}

	/**
	 * Get the string representation (state string) of the given integer code
	 */

	public static String getStateString(int code)
	{
		// Applies neither a sub code nor arguments before taking the first STATE_CODE_LENGTH
		// characters.
		return buildMessage(code, 0, null).substring(0, STATE_CODE_LENGTH);
	}

	/**
	 * Assembles the message string for an error code, appending the
	 * message of the sub code if it is not 0 and substituting the
	 * arguments if there are any.
	 * @param error_code The error code itself.
	 * @param sub_code The sub code, or 0.
	 * @param arguments The substitution arguments, or null.
	 * @return The message string associated with the code
	 */

	public static String buildMessage(int error_code, int sub_code, Object[] arguments)
	{
		String m = lookupMessage(error_code);							
		if (sub_code != 0)
		{
		    // The sub-code text is appended with no separator, and placeholders are filled after
		    // the join, so arguments can land in either part.
		    m = m + lookupMessage(sub_code);
		}
		if (arguments != null)
		{
			m = substituteArgs(m, arguments);
		}
		return m;
	}
	
	private static String lookupMessage(int messageCode)
	{
	    // The bundle key comes from MessageFormatter.zeroPad, with MESSAGE_DIGITS as both width
	    // arguments.
	    String result = MessageFormatter.zeroPad(messageCode, MESSAGE_DIGITS, MESSAGE_DIGITS);
	    if (messageCode < 9000) {
	        return BundleHandler.getString(stateMessagesKey, result) ;
	    } else {
	        return BundleHandler.getString(cloudMessagesKey, result) ;
	    }
	}

	public static PhoenixException fromResult(Result r) {

		return new DriverException(r);

	}

	public static void debugPrint(String m)
	{
		if (debugEnabled)
		{
			// Output goes to standard output only while debugEnabled is set.
			System.out.println(m);
		}
	}
	
	public static int findErrorCode(String stateValue)
	{
		try {
			Class<SqlErrorCodes> c = SqlErrorCodes.class;
			Field[] flds = c.getDeclaredFields();
			for ( Field fld : flds ) {
				String nm = fld.getName();
				// Only fields whose name is exactly seven characters long and ends with stateValue
				// qualify; the first such field in getDeclaredFields order wins, and since it is
				// static, getInt ignores its argument.
				if ( nm.length() != 7 ) { continue; }
				if ( ! nm.endsWith( stateValue ) ) { continue; }
				return fld.getInt( c );
			}
		} catch ( IllegalAccessException e ) {
		}
		// Both no match and an IllegalAccessException end here, as -1.
		return -1;
	}
}
