/*
 * Asks for the current status of one bulk batch and writes the reply into that same BatchInfo
 * through parseBatchInfo, so the caller sees the update in the object it passed in. Faults are
 * parsed by the batch's owning job.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.InputStream;

public class BulkBatchStatusHandler extends SfRequestHandler {
	static String footprint = "$Revision$";
	private final BatchInfo batch;
	
	BulkBatchStatusHandler(SforceSession client, BatchInfo batch) {
		super(client);
		this.batch = batch;
		this.getRequest = false;
	}
	
	
	@Override
	String getOperationName() {
		return "BULK BATCH STATUS";
	}
	
	
	@Override
	String getURL(String url) throws PhoenixException {
		BulkJob job = batch.getSession();
		//
		// serverUrl/services/async/xx/job/nnn/batch/mmm
		//
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("services/async/");
		sb.append(session.getServerInfo().getVersion());
		sb.append("/job/");
		sb.append(job.getIdentifier());
		sb.append("/batch/");
		// Ending at the batch id, with no "/result", addresses the batch itself, e.g.
		// ".../job/nnn/batch/mmm".
		sb.append(batch.getId());
		
		return sb.toString();
	}
	
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		batch.parseBatchInfo(result);
	}

	@Override
	PhoenixException createError(int status, InputStream redirectResp) {
		return batch.getSession().parseFault(status, redirectResp);
	}
	
}
