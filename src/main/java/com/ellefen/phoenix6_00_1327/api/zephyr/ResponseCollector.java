/*
 * Keeps the per-request state for paging through a PagedQuery and parses each HTTP response body
 * into rows. The constructor builds the URL builder from the query and sets the row capacity to
 * the smaller of the query's row limit and the fetch task's count. setState has to be called with
 * a body before readResponse, because it stores the body and also allocates the fresh rows list
 * whose size readResponse returns. getBatchSize reports an explicit batch size when one has been
 * set; otherwise it derives a value from the bookmark left by the last read.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import org.apache.http.HttpResponse;
import com.ellefen.phoenix6_00_1327.api.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.PagedResponseHandler;
import com.ellefen.phoenix6_00_1327.api.UrlBuilder;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.util.ArrayList;

class ResponseCollector implements PagedResponseHandler
{
    private final PagedQuery pagedQuery;
    private final UrlBuilder urlBuilder;

    private HttpResponseBody responseBody;
    private ArrayList<String[]> rows;
    private boolean cancelled;
    /**
     * -2 means no batch size has been set; setBatchSize replaces it, including from a has-more
     * value in the response.
     */
    private int rowCount = -2;
    private final FetchTask fetchTask;
    private String nextLink = null;

    // Rows read from the last response; -1 until a response has been read
    private int bookmark = -1;

    private final int maxRows;

    ResponseCollector(RequestHandler requestHandler, PagedQuery query, FetchTask resultsHandler)
    {
        pagedQuery = query;
        urlBuilder = query.buildPageQuery(requestHandler, resultsHandler);
        cancelled = false;
        fetchTask = resultsHandler;
        // For example, a row limit of 1000 and a task count of 250 give 250, which setState uses
        // as the initial capacity of the rows list.
        maxRows = Math.min(query.getRowLimit(), resultsHandler.count());
    }

    @Override
    public void setBatchSize(int val)  {  rowCount = val;  }

    @Override
    public int getBatchSize()  {
        // This applies only while no batch size is set and after a response has been read. For
        // example, with a task count of 500 and 100 rows read it gives -1; with 500 rows read it
        // gives -3.
        if (rowCount == -2 && bookmark >= 0)  {
            return (fetchTask.count() > bookmark ? -1 : -3);
        }
        return rowCount;
    }

    public void setBookmark(int val)  {  bookmark = val;  }
    public int getBookmark() {  return bookmark;  }

    @Override public HttpResponseBody getState()  {  return responseBody;  }
    /**
     * Each new state replaces the rows list, so rows from the previous page are dropped.
     */
    @Override public void setState(HttpResponseBody state)  {  responseBody = state;  rows = new ArrayList<>(maxRows);  }
    public PagedQuery getPagedQuery()  {  return pagedQuery;  }
    @Override public UrlBuilder getBinding()  {  return urlBuilder;  }
    public ArrayList<String[]> getRows()  {  return rows;  }
    @Override public FetchTask getResult()  {  return fetchTask;  }

    public void cancel()
    {
        cancelled = true;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public int readResponse(RestSession conn, HttpResponse response)
    {
        // After cancel, responses are ignored and neither the bookmark nor the rows change.
        if (cancelled)  return 0;

        int rowsRead = 0;
        switch (responseBody.getParsedFormat()) {
            case CSV:
                rowsRead = ResponseParser.parseCsvPage((ZephyrConnection)conn, this, this.responseBody);
                break;
            case JSON:
            case XML:
                rowsRead = ResponseParser.parsePageFromJson((ZephyrConnection)conn, this, this.responseBody, response);
                // When the query options name a has-more setting, its value is pulled from the raw
                // body text and becomes the batch size; this overrides the value getBatchSize
                // would derive.
                String hasMoreParam = getPagedQuery().getOptions().getHasMoreParam();
                if (hasMoreParam != null) {
					String jsonStr = responseBody.peekBody() == null ? null : responseBody.peekBody().toString();
					String myStr = StringUtils.extract(jsonStr, hasMoreParam);
					if (myStr !=null) {
						setBatchSize(StringUtils.toInt(myStr));
					}
                }
                break;
            case TEXT:
                rowsRead = ResponseParser.parsePageFromJson((ZephyrConnection)conn, this, this.responseBody, response);
                break;
            case EMPTY:  // No error or response to handle
            case MAP:    // No error or response to handle
                break;
            default:
                // For an unhandled format, an error stored on the body is rethrown; otherwise a
                // new error naming the format is thrown.
                if (responseBody.getError() != null)  throw this.responseBody.getError();
                throw conn.getErrorFactory().fromException((Exception)null, this.responseBody.getParsedFormat() + " responses not handled at this time");
        }

        // The bookmark keeps the count reported by the parser, which is 0 for EMPTY and MAP; the
        // return value is the size of the rows list.
        setBookmark(rowsRead);
        return getRows().size();
    }

    @Override
    public ColumnMapping getMapping() {
        return getPagedQuery();
    }

}
