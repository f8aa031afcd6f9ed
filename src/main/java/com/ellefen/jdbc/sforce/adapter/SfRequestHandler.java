package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

/**
 * Common base class for request handlers.
 */
abstract class SfRequestHandler {
	static String footprint = "$Revision$";
	final protected SforceSession session;
	final protected SForceErrorMapper context;
	protected boolean getRequest;
	
	SfRequestHandler(SforceSession session) {
		this.session = session;
		// The session's error mapper must be an SForceErrorMapper, or construction fails with
		// ClassCastException.
		this.context = (SForceErrorMapper)session.getErrorFactory();
	}
	
	boolean isGetRequest() { return getRequest; }
	
	abstract String getURL(String baseUrl) throws PhoenixException;
	abstract String getOperationName();
	abstract void processResponse(InputStream result) throws PhoenixException;

	/**
	 * The default ignores the body but still closes it. Bulk handlers override this to parse the
	 * body instead.
	 */
	PhoenixException createError(int status, InputStream redirectResp) {
		// must close InputStream
		if (redirectResp != null) {
			try {
				redirectResp.close();
			} catch (IOException e) {
				// ignore failure to close
			}
		}

		return context.httpRequestError(status);
	}
	
	/**
	 * Reads a CSV report response into a row set.
	 */
	ListRowSet parseCsvResponse(InputStream result) throws PhoenixException {
		ListRowSet restSet = null;
		BufferedReader br = null;

		CsvParser cp = new CsvParser(context);
		try {
			InputStreamReader reader = new InputStreamReader(result, "UTF-8");
			br = new BufferedReader(reader);
			//
			// A CSV response starts with a quote character; anything
			// else is treated as not CSV.
			//
			int c = br.read();
			if (c == '\"') {
				// The opening quote is already consumed, so the parser receives the reader
				// positioned just after it.
				restSet = cp.parse(br);
				br.close();
				// Nulled so the finally block does not close the reader a second time.
				br = null;
			} else {
				String readLine = br.readLine();
				// The rest of the body is scanned for a login page first. Only if none is found is
				// the generic error 9055 raised.
				while (readLine != null) {
					if (readLine.indexOf("https://login.salesforce.com") != -1) {
						/*
						 * A login page came back instead of CSV, so report
						 * a meaningful error message to the user.
						 */
						throw context.createError(null, 9512);
					}
					readLine = br.readLine();
				}

				//
				// Give up and report this as an error. 
				//
				context.logger.beginSection()
					.withText("Report did not return a CSV response")
					.withObject("First character", Character.valueOf((char)c))
					.log(Level.CONFIG, "SfHandleGet.processResponseAsCsvReport");
				throw context.createError(null, 9055);
			}
		} catch (IOException e) {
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
		return restSet;
	}
}
