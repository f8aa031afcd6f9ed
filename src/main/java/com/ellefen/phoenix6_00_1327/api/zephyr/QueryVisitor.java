package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.UrlBuilder;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;

import java.util.LinkedList;
import java.util.List;

/**
 * Analyzes parsed query expression tree obtained from parser and generates
 * URL parameters.
 * @see QueryExpression
 */
public abstract class QueryVisitor extends com.ellefen.phoenix6_00_1327.api.query.QueryVisitor {

  /** footprint */
  private static String footprint = "$Revision$";

  /**
   * Constructor
   * @param connection The Driver Connection object.
   */
  public QueryVisitor(RestSession connection) {
    this.queryContext = (ZephyrConnection) connection;
  }
  
  /**
   * Prepares bound cursor conditions
   */
  public abstract void visitQuery(
      UrlBuilder result,
      QueryExpression query) throws PhoenixException;
  
  /**
   * Prepares sequence of cursor for the query
   */
  public List<UrlBuilder> collectQueries(
      UrlBuilder queryBase,
      PagedQuery query,
      QueryExpression filter) throws PhoenixException {
    // Each URL returned becomes one binding that PagedQuery.next() steps through in order.
    List<UrlBuilder> result = new LinkedList<UrlBuilder>();
    // visitQuery adds filter parameters to queryBase in place, so the single result is the builder
    // that was passed in.
    visitQuery(queryBase, filter);
    result.add(queryBase);
    return result;
  }

  /** Connection object. */
  protected final ZephyrConnection queryContext;

}
