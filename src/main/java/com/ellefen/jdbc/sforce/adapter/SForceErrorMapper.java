package com.ellefen.jdbc.sforce.adapter;

import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;
import org.apache.http.conn.ConnectTimeoutException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.fault.ExceptionCode;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.logging.Level;

/***
 * Class for creating phoenix errors based on exceptions thrown from the Sforce
 * api.
 */
class SForceErrorMapper extends ErrorFactory
{

  /**
   * class footprint.
   */
  static String footprint = "$Revision$";

  /**
   * Each SQLSTATE has five characters. The first two give the class: 08 connection, 22 data, 23
   * integrity constraint, 28 authorization, HY general.
   */
  static final String SQLSTATE_COMMUNICATION_LINK_FAILURE = "08S01";
  static final String SQLSTATE_GENERAL_ERROR = "HY000";
  static final String SQLSTATE_TIMEOUT = "HYT00";
  static final String SQLSTATE_CONNECTION_TIMEOUT = "HYT01";
  static final String SQLSTATE_INVALID_AUTHORIZATION = "28000";
  static final String SQLSTATE_INTEGRITY_VIOLATION = "23000";
  static final String SQLSTATE_SERVER_REJECTED = "08004";
  static final String SQLSTATE_NUMERIC_OUT_OF_RANGE = "22003";
  static final String SQLSTATE_STRING_TOO_LONG = "22001";
  
  // BEGIN_LOCAL_ERROR_DEFS
  static final int ERROR_CODE_MALFORMED_URL = 10004; 
  static final int ERROR_CODE_ROW_ERROR =10005;
  static final int ERROR_CODE_HTTP_REQUEST = 10006;
  static final int ERROR_CODE_HTTP = 10007;
  static final int ERROR_CODE_BULK = 10008;
  static final int ERROR_CODE_SAX = 10009;
  static final int ERROR_CODE_PARSER_CONFIG = 10010;
  static final int ERROR_CODE_BULK_REQUEST = 10011;
  static final int ERROR_CODE_REPORT_LIST = 10012;
  static final int ERROR_CODE_METADATA = 10013;
  static final int ERROR_CODE_UNEXPECTED = 10014;
  static final int LOGIN_FAULT_CODE = 10015;
  static final int ERROR_CODE_INVALID_ID = 10016;
  static final int ERROR_CODE_INVALID_FIELD = 10017;
  static final int ERROR_CODE_MALFORMED_QUERY = 10018;
  static final int ERROR_CODE_INVALID_SOAP_OBJECT = 10019;
  static final int ERROR_CODE_PRIVILEGED_ACTION = 10020;
  static final int ERROR_CODE_INVALID_QUERY_LOCATOR = 10021;
  static final int ERROR_CODE_GENERAL = 10022;
  static final int ERROR_CODE_WEB_SERVICE = 10023;
  static final int ERROR_CODE_INCOMPATIBLE_CONFIG = 10024;
  static final int ERROR_CODE_RETRY = 10025;
  static final int ERROR_CODE_SOQL_TOO_LONG = 10026;
  static final int ERROR_CODE_CSV_PARSE = 10027;
  static final int ERROR_CODE_JOB_TIMEOUT = 10028;
  static final int ERROR_CODE_DDL = 10029;
  static final int ERROR_CODE_PARAMETER_CHOICE = 10030;
  // END_LOCAL_ERROR_DEFS

  static final String SQLSTATE_WARNING = "01000";
  static final String SQLSTATE_SYNTAX_ERROR = "42000";

  
  SForceErrorMapper(CloudLogger logger)
  {
    super("SForce", logger);
  }

  private static HashMap<ExceptionCode, String> sqlStateByExceptionCode = new HashMap<ExceptionCode, String>();
  static
  {
    sqlStateByExceptionCode.put(ExceptionCode.INVALID_LOGIN,
        SQLSTATE_INVALID_AUTHORIZATION);
    sqlStateByExceptionCode.put(ExceptionCode.INVALID_SESSION_ID,
        SQLSTATE_COMMUNICATION_LINK_FAILURE);
    sqlStateByExceptionCode.put(
        ExceptionCode.QUERY_TIMEOUT, SQLSTATE_TIMEOUT);
  }

  /**
   * Server status codes that are not in this map become the general error HY000 in both rowError
   * and sqlStateFor.
   */
  private static HashMap<StatusCode, String> sqlStateByStatusCode = new HashMap<StatusCode, String>();
  static
  {
    sqlStateByStatusCode.put(StatusCode.DUPLICATE_VALUE,
        SQLSTATE_INTEGRITY_VIOLATION);
    sqlStateByStatusCode.put(
        StatusCode.FIELD_INTEGRITY_EXCEPTION, SQLSTATE_INTEGRITY_VIOLATION);
    sqlStateByStatusCode.put(
        StatusCode.NUMBER_OUTSIDE_VALID_RANGE,
        SQLSTATE_NUMERIC_OUT_OF_RANGE);
    sqlStateByStatusCode.put(StatusCode.STRING_TOO_LONG,
        SQLSTATE_STRING_TOO_LONG);
  }

  /**
   * Every local error code needs an entry here and in sqlStateByErrorCode, because fromException
   * looks up both by code. A code that is missing gives a null message and a null SQLSTATE.
   */
  private static HashMap<Integer,String> messageByCode = new HashMap<Integer,String>();
  static
  {
    messageByCode.put(ERROR_CODE_MALFORMED_URL, "Malformed URL Code");
    // The row error has an empty message here because rowError sets the server's own text on each
    // row error.
    messageByCode.put(ERROR_CODE_ROW_ERROR, "");
    messageByCode.put(ERROR_CODE_HTTP_REQUEST, "HTTP request error");
    messageByCode.put(ERROR_CODE_HTTP, "HTTP error");
    messageByCode.put(ERROR_CODE_BULK, "Bulk error");
    messageByCode.put(ERROR_CODE_SAX, "SAX Exception");
    messageByCode.put(ERROR_CODE_PARSER_CONFIG, "Parser Configuration error");
    messageByCode.put(ERROR_CODE_BULK_REQUEST, "Bulk request error");
    messageByCode.put(ERROR_CODE_REPORT_LIST, "Report List error");
    messageByCode.put(ERROR_CODE_METADATA, "Metadata error");
    messageByCode.put(ERROR_CODE_UNEXPECTED, "Unexpected error");
    messageByCode.put(LOGIN_FAULT_CODE, "Login fault");
    messageByCode.put(ERROR_CODE_INVALID_ID, "Invalid Id");
    messageByCode.put(ERROR_CODE_INVALID_FIELD, "Invalid field");
    messageByCode.put(ERROR_CODE_MALFORMED_QUERY, "Malformed Query");
    messageByCode.put(ERROR_CODE_INVALID_SOAP_OBJECT, "Invalid Soap Object");
    messageByCode.put(ERROR_CODE_PRIVILEGED_ACTION, "Previleged action error");
    messageByCode.put(ERROR_CODE_INVALID_QUERY_LOCATOR, "Invalid query locator");
    messageByCode.put(ERROR_CODE_GENERAL, "General error");    
    messageByCode.put(ERROR_CODE_WEB_SERVICE, "Web service error");    
    messageByCode.put(ERROR_CODE_INCOMPATIBLE_CONFIG, "Incompatible config option values");    
    messageByCode.put(ERROR_CODE_RETRY, "Request retried");
    messageByCode.put(ERROR_CODE_SOQL_TOO_LONG, "SOQL statement too long");
    messageByCode.put(ERROR_CODE_CSV_PARSE, "CSV parse error");
    messageByCode.put(ERROR_CODE_JOB_TIMEOUT, "Bulk job timeout");
    messageByCode.put(ERROR_CODE_DDL, "Invalid column definition");
    messageByCode.put(ERROR_CODE_PARAMETER_CHOICE, "Invalid parameter value");
  }
  
  private static HashMap<Integer,String> sqlStateByErrorCode = new HashMap<Integer,String>();
  static
  {
    sqlStateByErrorCode.put(ERROR_CODE_MALFORMED_URL, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_ROW_ERROR, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_HTTP_REQUEST, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_HTTP, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_BULK, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_SAX, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_PARSER_CONFIG, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_BULK_REQUEST, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_REPORT_LIST, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_METADATA, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_UNEXPECTED, SQLSTATE_GENERAL_ERROR);
    // The login fault is the only local code mapped to an authorization state. Every other local
    // code is a general error.
    sqlStateByErrorCode.put(LOGIN_FAULT_CODE, SQLSTATE_INVALID_AUTHORIZATION);
    sqlStateByErrorCode.put(ERROR_CODE_INVALID_ID, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_INVALID_FIELD, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_MALFORMED_QUERY, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_INVALID_SOAP_OBJECT, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_PRIVILEGED_ACTION, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_INVALID_QUERY_LOCATOR, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_GENERAL, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_WEB_SERVICE, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_INCOMPATIBLE_CONFIG, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_RETRY, SQLSTATE_WARNING);
    sqlStateByErrorCode.put(ERROR_CODE_SOQL_TOO_LONG, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_CSV_PARSE, SQLSTATE_GENERAL_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_JOB_TIMEOUT, SQLSTATE_TIMEOUT);
    sqlStateByErrorCode.put(ERROR_CODE_DDL, SQLSTATE_SYNTAX_ERROR);
    sqlStateByErrorCode.put(ERROR_CODE_PARAMETER_CHOICE, SQLSTATE_GENERAL_ERROR);
  }

  /**
   * Every unexpected fault gets ERROR_CODE_UNEXPECTED. Only the SQLSTATE depends on the message
   * text.
   */
  PhoenixException unexpectedFault(UnexpectedErrorFault ufe)
  {
    PhoenixException e;
    String text = ufe.getMessage();
    String sqlState = SQLSTATE_GENERAL_ERROR;
    // The prefix match is case-sensitive and checks only the start of the text. A null message
    // keeps the general state.
    if (text != null && text.startsWith("INVALID_SESSION_ID:"))
    {
      // Invalid or expired session is reported as a communication link failure.
      sqlState = SQLSTATE_COMMUNICATION_LINK_FAILURE;
    }
    if (logger.isLoggable(Level.CONFIG))
    {
        logger.log(Level.CONFIG, text,ufe);
    }
    e = createErrorWithState(ufe, text, sqlState,ERROR_CODE_UNEXPECTED);
    return e;
  }

  /**
   * Create a connection or statement error from the given web service fault.
   * 
   * @param wse
   *          service fault.
   * @param connError
   *          if true error is to be used on the connection, false for statement
   *          side.
   * @return new phoenix error instance.
   */
  PhoenixException webServiceFault(WebServiceException wse, boolean connError)
  {
    String message = wse.getMessage();
    // The default depends on whether the error is for a connection or a statement. When there is a
    // cause, its text replaces the wrapper's message.
    String sqlState = connError ? SQLSTATE_SERVER_REJECTED : SQLSTATE_GENERAL_ERROR;
    Throwable t = wse.getCause();
    if (t != null)
    {
      message = t.toString();
      // For example, a SocketTimeoutException cause gives HYT01 on a connection and HYT00 on a
      // statement.
      if (t instanceof SocketTimeoutException
          || t instanceof ConnectTimeoutException)
      {
        sqlState = connError ? SQLSTATE_CONNECTION_TIMEOUT : SQLSTATE_TIMEOUT;
      }
      // The socket check runs after the timeout check, so a cause that matched both would end with
      // the link-failure state.
      if (t instanceof SocketException)
      {
        sqlState = SQLSTATE_COMMUNICATION_LINK_FAILURE;
      }
    }
    // A fault no operation declares (the metadata API declares none) for an expired session is a
    // link failure too, as in unexpectedFault, so the metadata calls log in again and retry.
    if (wse instanceof SOAPFaultException && String.valueOf(wse.getMessage()).startsWith("INVALID_SESSION_ID:"))
    {
      sqlState = SQLSTATE_COMMUNICATION_LINK_FAILURE;
    }
    if (logger.isLoggable(Level.CONFIG))
    {
        logger.log(Level.CONFIG, message, wse);
    }
    return createErrorWithState(wse, message,sqlState, ERROR_CODE_WEB_SERVICE);
  }

  /**
   * Create an error for a failed HTTP request.
   */
  PhoenixException httpRequestError(int httpStatus)
  {
    // For example, status 503 gives the text "HTTP Request Error: 503". The error has no cause
    // attached.
    String text = "HTTP Request Error: " + httpStatus;
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection().withText(text).log(Level.CONFIG, "SfError.httpRequestError");
    
    return createErrorWithState(null, text, SQLSTATE_GENERAL_ERROR, ERROR_CODE_HTTP_REQUEST);
  }

  /**
   * Create an error from an I/O exception.
   */
  PhoenixException ioError(IOException ex)
  {
    // The default SQLSTATE is whatever getSqlState returns for 467, which is also the error code
    // used below. Timeout and socket failures override it.
    String sqlState = getSqlState(467);
    String msg = "IO exception";
    if (ex instanceof SocketTimeoutException
        || ex instanceof ConnectTimeoutException)
    {
      sqlState = SQLSTATE_TIMEOUT;
      msg = "Timeout exception";
    }
    if (ex instanceof SocketException)
    {
      sqlState = SQLSTATE_COMMUNICATION_LINK_FAILURE;
      msg = "Socket exception";
    }
    if (logger.isLoggable(Level.CONFIG))
    {
        logger.withName("SfError.socketOrIOException").log(Level.CONFIG, msg, ex);
    }
    // msg is written only to the log. The error carries the exception's own message.
    return createErrorWithState(ex, ex.getMessage(), sqlState, 467);
  }

  /**
   * Create a row error from a reader error structure.
   * 
   * @param row
   *          query or batch row number.
   * @param chunk
   *          index of chunk
   * @param src
   *          error instance from the reader.
   * @return new row error.
   */
  RowError rowError(int row, int chunk, com.sforce.soap.partner.Error src)
  {
    String text = src.getMessage();
    // This is the same lookup as sqlStateFor. An unknown or null status code falls back to HY000.
    String sqlState = sqlStateByStatusCode.get(src.getStatusCode());
    if (sqlState == null)
    {
      sqlState = SQLSTATE_GENERAL_ERROR;
    }
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection().withText(text)
          .log(Level.CONFIG, "SfError.getRowError");
    
    RowError re = new RowError(row,chunk);
    re.setMessage(text);
    re.setSqlState(sqlState);
    re.setErrorCode(ERROR_CODE_ROW_ERROR);
    return re;
  }

  /**
   * Create errors from bulk server operations.
   * 
   * @param summary
   *          error summary text.
   * @return new phoenix error instance.
   */
  PhoenixException bulkError(String summary)
  {
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection().withText(summary)
          .log(Level.CONFIG, "SfError.bulkError");
    
    return createErrorWithState(null, summary,
        SQLSTATE_GENERAL_ERROR, ERROR_CODE_BULK);
  }

  /**
   * Invalid request to bulk server.
   * 
   * @param code
   *          bulk error code.
   * @param msg
   *          bulk error message.
   * @return new phoenix error instance.
   */
  PhoenixException bulkRequestError(String code, String msg)
  {
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection()
          .withText("Bulk Request Code: " + code + " Message: " + msg)
          .log(Level.CONFIG, "SfError.bulkRequestError");
    
    // The match ignores case. An invalid session is reported as a link failure whose text is only
    // the code. Any other code gives "code: msg", and a null code shows as "null: msg".
    if (code != null && code.equalsIgnoreCase("InvalidSessionId"))
    {
      return createErrorWithState(null, "InvalidSessionId",
          SQLSTATE_COMMUNICATION_LINK_FAILURE, ERROR_CODE_BULK_REQUEST);
    }
    else
    {
      return createErrorWithState(null, code + ": " + msg,
          SQLSTATE_GENERAL_ERROR, ERROR_CODE_BULK_REQUEST);
    }
  }

  /**
   * Get standard SQL state value for given Sforce status code.
   * 
   * @param code
   *          server status code.
   * @return 5 character SQL state value, general error if not recognized.
   */
  static String sqlStateFor(StatusCode code)
  {
    String state = sqlStateByStatusCode.get(code);
    if (state == null)
    {
      state = SQLSTATE_GENERAL_ERROR;
    }
    return state;
  }

  /**
   * Report list error.
   * 
   * @param msg
   *          error message.
   * @return new phoenix exception.
   */
  PhoenixException reportListError(String msg)
  {
    String state = SQLSTATE_GENERAL_ERROR;
    // msg must not be null. Only a message that starts with "Session timed out" counts as a link
    // failure.
    if (msg.startsWith("Session timed out"))
    {
      state = SQLSTATE_COMMUNICATION_LINK_FAILURE;
    }
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection().withText(msg)
          .log(Level.CONFIG, "SfError.reportListError");
    
    return createErrorWithState(null, msg, state,ERROR_CODE_REPORT_LIST);
  }

  /**
   * Create errors from schema metadata description server operations.
   * 
   * @param code
   *          server error code.
   * @param detail
   *          error detail, if any - may be null.
   * @return new phoenix error instance.
   */
  PhoenixException metaDataError(com.sforce.soap._2006._04.metadata.StatusCode code, String detail)
  {
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection()
          .withText("MetaData Request Code: " + code + " Message: " + detail)
          .log(Level.CONFIG, "SfError.metaDataError");
    
    // A null detail shows up in the text, for example "<code>: null".
    return createErrorWithState(null, code + ": " + detail,
        SQLSTATE_GENERAL_ERROR, ERROR_CODE_METADATA);
  }

  /**
   * Create error for case where config options are incompatible with some state.
   * 
   * @param property
   *          the primary property.
   * @param value
   *          the primary property's value.
   * @param property2
   *          second property.
   * @param value2
   *          secnd property's value.
   * @return new phoenix exception
   */
  PhoenixException incompatibleConfigOptions(String property, String value,
      String property2, String value2)
  {
    // For example, ("a", "1", "b", "2") gives "... a=1 is incompatible with b=2".
    String msg = String.format("Incompatible config option values: %s=%s is incompatible with %s=%s",
        property, value, property2, value2);
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection()
          .withText(msg)
          .log(Level.CONFIG, "SfError.incompatibleConfigOptionValues");
    return createErrorWithState(null, msg, SQLSTATE_GENERAL_ERROR, ERROR_CODE_INCOMPATIBLE_CONFIG);
  }

  /**
   * Create a general error from a java exception.
   * 
   * @param exc
   *          original exception thrown.
   * @param code
   *          local error code.
   * @return new {@link PhoenixException} instance.
   */
  PhoenixException fromException(Exception exc, int code)
  {
    String message = exc.getMessage();

    if (logger.isLoggable(Level.CONFIG))
      logger.withName(message)
          .log(Level.CONFIG, messageByCode.get(code), exc);

    if (logger.isLoggable(Level.FINE))
    {
      // At FINE the full stack trace is logged as well as the CONFIG entry. The 2000 is only the
      // writer's starting capacity.
      StringWriter sw = new StringWriter(2000);
      exc.printStackTrace(new PrintWriter(sw));
      logger.log(Level.FINE, sw.getBuffer().toString());
    }

    // The SQLSTATE comes from sqlStateByErrorCode, so code should be one of the local codes
    // defined above.
    return createErrorWithState(exc, message, sqlStateByErrorCode.get(code), code);
  }


  /**
   * Create an error with the given text and SQLSTATE; cause may be null.
   */
  PhoenixException createErrorWithState(Throwable cause, String message, String sqlState, int code)
  {
    return new DriverException(cause, message, sqlState, code);
  }

  /**
   * Create an error from a local code and its message text followed by the detail.
   */
  private PhoenixException localError(int code, String detail)
  {
    String text = messageByCode.get(code) + ": " + detail;
    if (logger.isLoggable(Level.CONFIG))
      logger.beginSection().withText(text).log(Level.CONFIG, "SfError.localError");
    return createErrorWithState(null, text, sqlStateByErrorCode.get(code), code);
  }

  /**
   * Warning that a request succeeded only after the given number of retries.
   */
  PhoenixException newRetryWarning(int retries)
  {
    return localError(ERROR_CODE_RETRY, "succeeded after " + retries + " retries");
  }

  /**
   * The generated SOQL text is longer than MaxSOQLLength.
   */
  PhoenixException newSoqlTooLongException(int maxLength)
  {
    return localError(ERROR_CODE_SOQL_TOO_LONG, "generated SOQL exceeds MaxSOQLLength=" + maxLength);
  }

  /**
   * Malformed CSV in a bulk or report result.
   */
  PhoenixException createParseException(int row, int position)
  {
    return localError(ERROR_CODE_CSV_PARSE, "row " + row + ", position " + position);
  }

  /**
   * A bulk job did not finish within its timeout.
   */
  PhoenixException jobTimeoutError(String jobId)
  {
    return localError(ERROR_CODE_JOB_TIMEOUT, "job " + jobId + " did not complete in time");
  }

  /**
   * A custom object cannot be created with more than the given number of fields.
   */
  PhoenixException createOffsetError(int maxFields)
  {
    return localError(ERROR_CODE_DDL, "a table can be created with at most " + maxFields + " columns");
  }

  /**
   * A column option is not allowed for the column's type.
   */
  PhoenixException invalidTypeOption(String option, String type)
  {
    return localError(ERROR_CODE_DDL, option + " is not allowed for type " + type);
  }

  /**
   * The row-id type may only be used for the row-id column.
   */
  PhoenixException rowIdColumnRequired(String rowIdColumn)
  {
    return localError(ERROR_CODE_DDL, "this type is allowed only for the column " + rowIdColumn);
  }

  /**
   * A foreign key column does not have the type of the referenced key.
   */
  PhoenixException typeMismatch(String table, String expectedType)
  {
    return localError(ERROR_CODE_DDL, "a column referencing " + table + " must have type " + expectedType);
  }

  /**
   * A report parameter value is not one of the parameter's choices.
   */
  PhoenixException invalidParameterChoice(String parameter, String value)
  {
    return localError(ERROR_CODE_PARAMETER_CHOICE, "\"" + value + "\" is not a choice of parameter " + parameter);
  }
}
