package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

/**
 * Specialization of the SqlErrorFactory that provides objects for
 * generating error messages from error codes and optionally parameters.
 * Also maintains a CloudLogger that is used to log the errors.
 */
public abstract class ErrorFactory extends SqlErrorFactory {
	
	/**
	 * Redeclared with the same name in several classes and interfaces of this package; each
	 * declaration is separate.
	 */
	static String footprint = "$Revision$";
	
	/**
	 * CloudLogger to use for reporting errors. 
	 */
	public final CloudLogger logger;
	
	/**
	 * Constructor.
	 * Instantiate with a CloudLogger to use for reporting.
	 * @param logger CloudLogger
	 */
	public ErrorFactory(CloudLogger logger) {
		this.logger = logger;
	}
	

	/**
	 * Constructor.
	 * Instantiate with a Logger to use for reporting.
	 * @param logger Logger
	 */
	public ErrorFactory(Logger logger) {
		// Wraps the plain Logger, so a factory built this way always has a non-null CloudLogger.
		// The other constructor stores whatever it is given, null included.
		this.logger = new CloudLogger(logger);
	}
	
	/**
	 * Build a PhoenixException, given an errorCode.
	 */
	public PhoenixException createError(int errorCode) {
		// Passes no cause, no arguments and sqlCode 0. Since 0 is below 11, the exception carries
		// -errorCode.
		return buildError(null,errorCode,0,null);
	}

	/**
	 * Build a PhoenixException, provided an app error code,
	 * a SQL error code, and an optional set of message 
	 * arguments.
	 */
	public PhoenixException buildError(Throwable t, int errorCode, int sqlCode, Object[]args) {
		// A sqlCode below 11 counts as the default and is ignored: errorCode 9501 with sqlCode 0
		// gives code -9501. A sqlCode of 1234 gives -1234.
		String composite = buildMessage(errorCode,sqlCode,args);
		// For SQL Exceptions, we will use the SQL code..
		// unless it's the default one (sqlCode < 11).
		int pCode = sqlCode < 11 ? errorCode : sqlCode;
		// log the error
		if (logger != null && logger.isLoggable(Level.CONFIG)) {
			// The composed message is set on the logger before either log call, so both branches
			// report it. Nothing is logged unless a logger is present and CONFIG is enabled.
			logger.withName(composite);
			if (t!=null)
				logger.log(Level.CONFIG,"PhoenixError.error",t);
			else
				logger.log(Level.CONFIG,"PhoenixError.error");
		}
		// The first five characters of the composed message become the SQL state and the text from
		// index 6 on becomes the message. The character at index 5 is dropped. The composed
		// message must be at least six characters long, or substring throws.
		return new DriverException(
				t,
				composite.substring(6),
				composite.substring(0, 5),
				-pCode);
	}
	
	
	/**
	 * Creates a pair error.
	 * @param a integer
	 * @param b integer
	 * @return PhoenixException
	 */
	public PhoenixException createPairError(int a, int b) {
		// This helper and the other ExceptionFactory-based ones below never touch this factory's
		// logger. Only buildError logs.
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9518, 
				new Object[] {a,b});
	}

	/**
	 * Creates an index error.
	 * @param value int
	 * @return PhoenixException
	 */
	public PhoenixException createIndexError(
			int value) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9501, new Object[] {value});
	}
	
	/**
	 * Creates an invalid name error.
	 * @param name String
	 * @return PhoenixException
	 */
	public PhoenixException createNameError(String name) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9502, new Object[] {name});
	}
	
	/**
	 * Creates an invalid value error.
	 * @param value String
	 * @return PhoenixException
	 */
	public PhoenixException createValueError(String value) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9503, new Object[] {value});
	}

	/**
	 * Creates an error for a pair of names.
	 * @param name1 String
	 * @param name2 String
	 * @return PhoenixException
	 */
	public PhoenixException createPairNameError(
			String name1,
			String name2) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9551, new Object[] {name1,name2});
	}

	/**
	 * Create a position/count error.
	 * @param name String
	 * @param slot int
	 * @param value int
	 * @return PhoenixException
	 */
	public PhoenixException createPositionError(
			String name,
			int slot,
			int value) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9514, 
				new Object[] {name,slot,value});
	}
	
	/**
	 * Creates an error from the message of the given exception.
	 * @param exception Exception 
	 */
	public PhoenixException createExceptionError(Exception exception) {
		// Throwable.getMessage may return null, and the null is passed on as the single argument.
		// A null exception throws NullPointerException here.
		String sMessage = exception.getMessage();
		final String sOutputMessage = sMessage;
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9513, 
				new Object[] {sOutputMessage});
	}

	/**
	 * Creates an error from the message of the given XMLStreamException.
	 * @param x XMLStreamException 
	 */	
	public static PhoenixException createXmlError(javax.xml.stream.XMLStreamException x) {
		// Static, so no instance logger is involved. The XMLStreamException is kept as the cause
		// and sqlCode 0 is used.
		String sMessage = x.getMessage();
		final String sOutputMessage = sMessage;
		return SqlErrorFactory.createErrorWithArgs(
				x,
				ErrorCodes.ERROR_CODE_9517, 0, 
				new Object[] {sOutputMessage});
	}
	
	/**
	 * Creates a count error.
	 * @param value int
	 */
	public PhoenixException createCountError(int value) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9509, 
				new Object[] {value});
	}
	
	/**
	 * Generates an error from the provided message.
	 * @param message String
	 */
	public PhoenixException createMessageError(String message) {
		// The message is handed over directly rather than inside an argument array.
		return SqlErrorFactory.buildError(
				ErrorCodes.ERROR_CODE_9510, message);
	}

	/**
	 * Generates an error with the provided target.
	 * The source argument is an additional argument
	 * for generating the error.
	 * @param target String
	 * @param source String
	 * @return PhoenixException
	 */
	public PhoenixException createMismatchError(String target, String source) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9511, 
				new Object[] {target,source});
	}
	
	public PhoenixException createConflictError(String name1, String name2) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9523, 
				new Object[] {name1,name2});
	}
	
	public PhoenixException createDuplicateError(String name1, String name2) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9524, 
				new Object[] {name1,name2});
	}
	
	public static PhoenixException createLengthError(
			String name, int length, int max) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9525, 
				new Object[] {name,length,max});
	}
	
	public static PhoenixException createObjectError(Object object) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9526, 
				new Object[] {object});
	}
	
	public PhoenixException createPairObjectError(
			Object name1, Object name2) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9527, 
				new Object[] {name1, name2});
	}
	
	public static PhoenixException createSourceError(
			String source, String value) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9537, 
				new Object[] {source, value});
	}
	
	public PhoenixException createOffsetError(
			int offset) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9532, 
				new Object[] {offset});
	}
	
	public PhoenixException createLimitError(
			int limit) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9534, 
				new Object[] {limit});
	}
	
	public PhoenixException createStateError(
			String state) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9536, 
				new Object[] {state});
	}
	
	public PhoenixException createTypeError(
			String type) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9540, 
				new Object[] {type});
	}

	public static PhoenixException createFormatError(
			String message) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9541, 
				new Object[] {message});
	}
	
	/**
	 * Creates a text error from the provided message.
	 * @param message String
	 */
	public static PhoenixException createTextError(String message) {
	    
		// Supplies two arguments for code 9270: the message and an empty second argument.
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
			ErrorCodes.ERROR_CODE_9270, 
			new String[] {message, ""});
	}
    
    /**
     * Creates a text error for the given primary error message. 
     * 
     * @param primaryMessage The text message.
     * @return A new PhoenixException.
     */
    public PhoenixException createTextMessageError(String primaryMessage) {
		// Instance entry point for the static createTextError.
		return createTextError(primaryMessage);
    }
	
	public static PhoenixException createRangeError(int slot, int value) {
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9545, 
				new Object[] {slot,value});
	}
	
	public static PhoenixException createUnknownError() {
		return SqlErrorFactory.createErrorByCode(ErrorCodes.ERROR_CODE_9552);
	}
	
	public static PhoenixException createArgumentError(String field,Object expected,Object found) {
		// field is passed twice, so the arguments are field, expected, field, found at positions 0
		// to 3.
		return com.ellefen.phoenix6_00_1327.api.ErrorFactory.createErrorWithArgs(
				ErrorCodes.ERROR_CODE_9554, 
				new Object[] { field,expected,field,found });
	}
	
	/**
	 * Throws a DriverException built from the given values.
	 * @param cause Throwable
	 * @param message String
	 * @param sqlState String
	 * @param errorCode int
	 */
	@Deprecated
	public PhoenixException wrapError(
			Throwable cause,
			String message,
			String sqlState,
			int errorCode) {
		// Always throws the DriverException and never returns a value, whatever the declared
		// return type.
		throw new DriverException(cause, message, sqlState, errorCode);
	}

}
