/*
 * Sends a prepared data buffer as a new batch of an existing bulk job and reads the server's reply
 * into a BatchInfo. The caller builds the handler with the session, the job and the buffer. The
 * request machinery then calls getURL, then setPostParameters to attach the body, then
 * processResponse on success or createError on failure. The parsed batch is left in the batch
 * field for the caller to read once the request is done.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.client.methods.HttpPost;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.InputStream;
import java.util.logging.Level;

class BulkBatchPostHandler extends PostRequestHandler {
	static String footprint = "$Revision$";
	private final BulkJob job;
	private final BulkDataBuffer requestContent;
	
	/**
	 * Null until processResponse runs, then the batch described by the server's reply.
	 */
	BatchInfo batch;

	
	BulkBatchPostHandler(SforceSession client, BulkJob job, BulkDataBuffer requestContent) {
		super(client);
		this.job = job;
		//
		// Stash this away until we are ready to construct the entity
		//
		this.requestContent = requestContent;
		this.getRequest = false;
	}

	@Override
	void setPostParameters(HttpPost post) throws PhoenixException {
		if (context.logger.isLoggable(Level.FINEST)) {
			context.logger.logText(Level.FINEST, "SfHandlePostBulkBatch.setPostParameters",
					"CREATE BATCH REQUEST CONTENT: \n" + requestContent.getLocation());
		}
		
		//
		// Wrap the content in an entity for POSTing, not chunked.
		//
		AbstractHttpEntity entity = requestContent.toHttpEntity();
		// Chunking is switched off, so the buffer's entity is sent with a fixed length rather than
		// chunked transfer encoding.
		entity.setChunked(false);
		post.setEntity(entity);
	}

	@Override
	String getOperationName() {
		return "BULK BATCH";
	}

	@Override
	String getURL(String url) throws PhoenixException {
		StringBuilder sb = new StringBuilder();
		// The base URL must end with "/", since "services/async/" is appended directly to it.
		sb.append(url);
		//
		// URL is of the form
		// serverUrl/services/async/xx/job
		//
		sb.append("services/async/");
		sb.append(session.getServerInfo().getVersion());
		sb.append("/job");
		//
		// Add batch
		//
		sb.append("/");
		sb.append(job.getIdentifier());
		sb.append("/batch");

		return sb.toString();
	}

	@Override
	void processResponse(InputStream result) throws PhoenixException {
		batch = new BatchInfo(job);
		batch.parseBatchInfo(result);
	}

	@Override
	PhoenixException createError(int status, InputStream redirectResp) {
		// Faults are parsed by the owning job, so the job's fault format decides which exception
		// is returned.
		return job.parseFault(status, redirectResp);
	}
}
