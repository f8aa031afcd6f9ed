package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpRequestBase;

import java.util.HashMap;
import java.util.Map;

/**
 * The record of a single HTTP exchange resulting from a command to a data source
 */
public class HttpTraceRecord {
  /** A map to hold strings to compress repeated values */
  private final Map<String,String> internPool = new HashMap<String, String>();
  
  // Provided in the constructor
  /** The name of the data source */
  private final String source;
  /** The HTTP method for this exchange */
  private final String _method;
  /** The URI of this exchange */
  private final String uri;
  /** The number of this attempt (starting with zero for the initial) */
  private final int attempt;
  /** The number of retries (if any) so far for this exchange */
  private final int retryCount;
  /** The maximum number of attempts allowed */
  private final int maxRetries;
  /** The execution duration of this exchange */
  private final int duration;
  /** The HTTP status code response */
  private final int statusCode;

  // Set later as information is available
  /** The execution rows for this request */
  private int rows;
  /** The execution bytes for this request */
  private long bytes;
  /** The data format requested by the application */
  private String _format;
  /** The content type of the response */
  private String contentType;
  /** The error message if the exchange failed */
  private String error;
  
  /**
   * Construct the record immediately after an exchange is completed.
   * @param source The name of the datasource
   * @param op The operation
   * @param response The HTTP response
   * @param duration The real time in milliseconds of this attempt
   * @param attempt The number of this attempt (starting at zero for the initial)
   * @param retryCount The number of retries so far
   * @param maxRetries The maximum number of retries allowed
   */
  public HttpTraceRecord(String source, HttpRequestBase op, HttpResponse response, long duration, int attempt, int retryCount, int maxRetries) {
    // The response is null after a connection error. The status code is then 0 and the content
    // type is null.
    StatusLine status = response == null ? null : response.getStatusLine();
    this.source = intern(source);
    // The response may be null in case of connection error
    this._method = intern(op.getMethod());
    this.uri = intern(op.getURI().toString());
    this.attempt = attempt;
    this.retryCount = retryCount;
    this.maxRetries = maxRetries;
    // Narrowed to int, so durations above Integer.MAX_VALUE milliseconds wrap.
    this.duration = (int)duration;
    this.statusCode = status == null ? 0 : status.getStatusCode();
    contentType = response == null ? null : intern(contentTypeOf(response)); 
    error = null;
  }
  
  /**
   * Get the value of the Content-Type header, or null if header not present
   */
  private static String contentTypeOf(final HttpResponse response) {
    // The response is never null when this method is called
    final Header header = response.getFirstHeader("Content-Type");
    return header == null ? null : header.getValue();
  }
  
  /**
   * Reuses an existing identical string if possible.
   * @param text The string to replace (or remember)
   * @return A canonized string
   */
  private String intern(String text) {
    // The pool belongs to this record, so repeated strings are shared only within it. A null text
    // is stored and returned as null.
    String canon = internPool.get(text);
    if(canon == null)
      internPool.put(canon = text, canon);
    return canon;
  }
  
  /**
   * Set the requested format
   * @param format An enum or <code>null</code>
   */
  public void setFormat(ResultFormat format) {
    _format = format == null ? null : intern(format.toString());
  }

  /**
   * Set the byte count
   * @param bytes The number of bytes
   */
  public void setBytes(long bytes) {
    this.bytes = bytes;
  }

  /**
   * Set the row count
   * @param rows The number of rows
   */
  public void setRows(int rows) {
    this.rows = rows;
  }

  /**
   * Set the error message if the request had an incorrect response
   * @param e The exception
   */
  public void setError(Throwable e) {
    // e must not be null; an exception with no message leaves error null.
    error = intern(e.getMessage());
  }

  /**
   * Provide the array for a single execution
   * @param row The row number to use as a key
   * @param columns The data values held by a row
   */
  public void fillRow(final int row, final Object[] columns) {
    // columns must hold at least 14 entries. The zero-based row becomes a one-based key.
    columns[0] = row + 1;
    columns[1] = source;
    columns[2] = _method;
    columns[3] = uri;
    // Negative counts are reported as null. rows stays 0 unless set, and bytes is always reported,
    // 0 if never set.
    columns[4] = attempt < 0 ? null : attempt;
    columns[5] = retryCount < 0 ? null : retryCount;
    columns[6] = maxRetries < 0 ? null : maxRetries;
    columns[7] = rows < 0 ? null : rows;
    columns[8] = bytes;
    columns[9] = duration;
    columns[10] = statusCode;
    columns[11] = _format;
    columns[12] = contentType;
    columns[13] = error;
  }
}
