/*
 * Downloads the result of one bulk batch as CSV and parses it into the ListRowSet kept in
 * batchResult. The job is reached through batch.getSession(), so the BatchInfo passed in must
 * already carry its job and batch id, which are used to build the URL. processResponse only
 * accepts a body whose first character is a quote. Any other body is logged and raised as error
 * 9055.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

public class BulkBatchResultHandler extends SfRequestHandler {
	static String footprint = "$Revision$";
	private final BatchInfo batch;
	
	/**
	 * Null until processResponse succeeds.
	 */
	ListRowSet batchResult;


	BulkBatchResultHandler(SforceSession client, BatchInfo job) {
		super(client);
		this.batch = job;
		this.getRequest = false;
	}
	
	
	@Override
	String getOperationName() {
		return "BULK BATCH RESULT";
	}
	
	
	@Override
	String getURL(String url) throws PhoenixException {
		BulkJob job = batch.getSession();
		//
		// URL is of the form
		// serverUrl/services/async/xx/job/nnn/batch/mmm/result
		//
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("services/async/");
		sb.append(session.getServerInfo().getVersion());
		sb.append("/job/");
		sb.append(job.getIdentifier());
		sb.append("/batch/");
		sb.append(batch.getId());
		sb.append("/result");
		
		return sb.toString();
	}
	
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		BufferedReader br = null;
		CsvParser parser = new CsvParser(context);

		try {
			InputStreamReader reader = new InputStreamReader(result, "UTF-8");
			br = new BufferedReader(reader);
			//
			// A CSV response starts with a quote character; anything
			// else is treated as not CSV.
			//
			int c = br.read();
			if (c == '\"') {
				batchResult = parser.parse(br);
				br.close();
				// Nulling the reader after closing it stops the finally block from closing it a
				// second time.
				br = null;
			} else {
				//
				// Error. Probably not CSV
				//
				context.logger.beginSection()
					.withText("Batch results did not return a CSV response")
					.withObject("First character", Character.valueOf((char)c))
					.log(Level.CONFIG, "SfHandleGetBulkBatchResult.processResponse");
				// An empty body gives c = -1, which also ends here, with the logged character
				// being (char)-1.
				throw context.createError(null, 9055);
			}
		} catch (IOException e) {
			// Read and decoding failures are converted to the framework's IO error.
			throw ErrorFactory.fromIoException(e);
		} finally {
			if (br != null) {
				try {					
					br.close();
				} catch (IOException ignore) {
					// ignore failed close
				}
			}
		}
	}

	@Override
	PhoenixException createError(int status, InputStream redirectResp) {
		return batch.getSession().parseFault(status, redirectResp);
	}
	
}
