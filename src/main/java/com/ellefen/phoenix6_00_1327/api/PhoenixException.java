/*
 * Unchecked base exception that carries a SQLSTATE and a numeric error code next to its message;
 * subclasses build it through the protected constructors.
 */
package com.ellefen.phoenix6_00_1327.api;

/**
 * Root class for exceptions thrown by the Phoenix implementation.
 */
public class PhoenixException extends RuntimeException {
	private static final long serialVersionUID = 6777296358053388657L;

    protected String message = null;     // This "overrides" the message in Throwable
    protected String sqlStateCode = null;
    protected int errorCode = 0;

    protected PhoenixException(Throwable cause, String message, String sqlStateCode, int errorCode) {
        // A null message falls back to the cause's toString for getMessage, while the message
        // field keeps the null.
        super(message != null ? message : (cause == null ? null : cause.toString()), cause);
        this.message = message;
        this.sqlStateCode = sqlStateCode;
        this.errorCode = errorCode;
    }

    /**
     * This and the remaining constructors leave the SQLSTATE null and the error code 0.
     */
    protected PhoenixException() {
    }

    protected PhoenixException(String message, Throwable cause) {
        super(message, cause);      
    }

    protected PhoenixException(String message) {
        super(message);
    }
   
    protected PhoenixException(Throwable cause) {
        super(cause);
    }
	
     public final String getSQLState() {
    	return sqlStateCode;
    }
    
     public final int getErrorCode() {
    	return errorCode;
    } 

}
