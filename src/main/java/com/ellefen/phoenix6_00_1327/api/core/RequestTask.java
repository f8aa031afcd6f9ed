package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.client.methods.HttpGet;

import java.net.URI;

/**********************************************************************************************************************
 * Runnable that executes an HTTP GET request through a session on behalf of a paged result, unless that result has
 * been closed, and keeps either the response or the exception that occurred.
 *
 */
public class RequestTask implements Runnable
{
  protected final com.ellefen.phoenix6_00_1327.api.RestSession executor;
  protected final com.ellefen.phoenix6_00_1327.api.AbstractPagedResult connection;
  protected final HttpGet request;
  protected final ResultFormat responseHandler;
  protected HttpResponseBody response;
  protected java.lang.Exception failure;

  /**
   * Volatile so that run() can test it without the lock. execute() rechecks it under the lock, so
   * the request runs at most once.
   */
  protected volatile boolean done;

  public RequestTask(
    final com.ellefen.phoenix6_00_1327.api.RestSession p_executor,
    final com.ellefen.phoenix6_00_1327.api.AbstractPagedResult p_connection,
    final HttpGet p_request,
    final ResultFormat p_responseHandler)
  {
    executor = p_executor;
    connection = p_connection;
    request = p_request;
    responseHandler = p_responseHandler;
    done = false;
    response = null;
    failure = null;
  } /* END CTOR */

  /**
   * Creates a task without a request or response handler.
   *
   * @param p_executor
   * @param p_connection
   */
  protected RequestTask(
    final com.ellefen.phoenix6_00_1327.api.RestSession p_executor,
    final com.ellefen.phoenix6_00_1327.api.AbstractPagedResult p_connection)
  {
    // Leaves request and responseHandler null.
    executor = p_executor;
    connection = p_connection;
    request = null;
    responseHandler = null;
    done = false;
    response = null;
    failure = null;
  } /* END CTOR(x,y) */

  public com.ellefen.phoenix6_00_1327.api.AbstractPagedResult getConnection()
  {
    return connection;
  } /* END getConnection() */

  @Override
  public void run()
  {
    if (!done) {
      execute();
    }
  } /* END run() */

  /****************************************************************************************************************
   * Executes the request at most once; nothing is requested when the connection has been closed. An exception
   * thrown by the request is kept and returned by getException().
   */
  protected synchronized void execute()
  {
    if (done) {
      return;
    }

    try {
      // If the paged result is already closed, nothing is requested: done becomes true with both
      // response and failure still null.
      if (!connection.isClosed()) {
        response = executor.executeGet(request, responseHandler, "");
      }
    }
    catch (final java.lang.Exception v_e) {
      // Any exception is kept rather than thrown, so run() never fails; callers must check
      // getException().
      failure = v_e;
    }
    done = true;
  } /* end execute() */

  public URI getURI()
  { return request.getURI(); }

  public HttpResponseBody getResponse()
  { return response; }

  public Exception getException()
  { return failure; }

} /* END CLASS RequestTask */
