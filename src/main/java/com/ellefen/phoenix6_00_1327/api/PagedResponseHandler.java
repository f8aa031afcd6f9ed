/*
 * Reads an HTTP response into a fetch task for a session. It holds a batch size, a response body
 * as state, the column mapping and a URL binding.
 */
package com.ellefen.phoenix6_00_1327.api;

import org.apache.http.HttpResponse;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;

public interface PagedResponseHandler {
	void setBatchSize(int batchSize);
	int getBatchSize();
	HttpResponseBody getState();
	void setState(HttpResponseBody state);
	public ColumnMapping getMapping();
	UrlBuilder getBinding();
	FetchTask getResult();
	int readResponse(RestSession session, HttpResponse httpResponse);
}
