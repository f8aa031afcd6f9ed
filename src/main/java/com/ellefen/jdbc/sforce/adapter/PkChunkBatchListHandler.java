/*
 * Lists the batches of a bulk job and adds them to a caller-supplied list. fetchBatchList performs
 * the whole exchange itself rather than relying on processResponse, which is empty. It builds the
 * URL and sends a GET carrying the session id header while holding the client's lock, then parses
 * the XML reply with a StAX reader. parseBatchList walks the batchInfoList document and hands each
 * start tag it meets to parseBatch. parseBatch builds one BatchInfo from it and adds that batch
 * unless its state is NOTPROCESSED.
 */
package com.ellefen.jdbc.sforce.adapter;

import static javax.xml.stream.XMLStreamConstants.END_DOCUMENT;
import static javax.xml.stream.XMLStreamConstants.END_ELEMENT;
import static javax.xml.stream.XMLStreamConstants.START_ELEMENT;

import org.apache.http.client.methods.HttpGet;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class PkChunkBatchListHandler extends SfRequestHandler {
	
	private final BatchInfo batch;
	private final CloudLogger logger;


	PkChunkBatchListHandler(SforceSession client, BatchInfo job) {
		super(client);
		this.batch = job;
		this.logger = session.logger;
	}
	
	
	@Override
	String getOperationName() {
		return "BULK PKCHUNKING BATCH RESULT";
	}
		
	@Override
    String getURL(String url) throws PhoenixException {
    	BulkJob job = batch.getSession();
    	//
    	// URL is of the form
    	// serverUrl/services/async/xx/job/nnn/batch
    	//
    	StringBuilder sb = new StringBuilder();
    	sb.append(url);
    	sb.append("services/async/");
		sb.append(session.getServerInfo().getVersion());
		sb.append("/job/");
		sb.append(job.getIdentifier());
		// Without a batch id the URL addresses the job's whole batch collection, e.g.
		// ".../job/nnn/batch".
		sb.append("/batch");
    	
		String returnedString = sb.toString();
		if(logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "URL for PkChunk batch  = "+returnedString);
		}
    	return returnedString;
    
    }  
	
	/**
	 * The first event after the document start must be the batchInfoList start tag, or require
	 * throws XMLStreamException. After that, each start tag seen at this level goes to parseBatch,
	 * which consumes events up to an end tag. The reader is closed once END_DOCUMENT is reached.
	 */
	void parseBatchList(XMLStreamReader xmlreader, ArrayList<BatchInfo> batchList) throws XMLStreamException {
		
		int event = xmlreader.next();
		xmlreader.require(START_ELEMENT, null, "batchInfoList");
		event = xmlreader.next();
		
		while (event != END_DOCUMENT) {
			if (event == START_ELEMENT) {
				parseBatch(xmlreader, batchList);
			}
			event = xmlreader.next();
		}
		xmlreader.close();
				
	}
	
	
	
	
	private void parseBatch(XMLStreamReader rdr, ArrayList<BatchInfo> batchList) throws XMLStreamException
	{
		String element;
				
		// SimpleDateFormat is not thread-safe, so a new one is made per call. The quoted 'Z' is a
		// literal, so the zone is set to UTC explicitly.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Each recognised child is read with getElementText, which leaves the reader on that
		// child's end tag. The loop therefore stops at the first end tag it meets directly.
		int event = rdr.next();
				
		
		// Each parsed batch is tied to the same job as the handler's batch.
		BatchInfo currentBatch = new BatchInfo(batch.getSession());  
		
	
		while(true) {
			
			if(event == END_ELEMENT)	break;
			
			if (event == START_ELEMENT) {
				element = rdr.getLocalName();
				
				
				if (element.compareTo("id") == 0) {
					currentBatch.setId(rdr.getElementText());
				} else if (element.compareTo("jobId") == 0) {
					currentBatch.setJobId(rdr.getElementText());
				} else if (element.compareTo("state") == 0) {
					currentBatch.setState(BatchState.fromValue(rdr.getElementText()));
				} else if (element.compareTo("stateMessage") == 0) {
					currentBatch.setStateMessage(rdr.getElementText());
				} else if (element.compareTo("createdDate") == 0) {
					// An unparseable date is skipped, leaving that field unset while the rest of
					// the batch is still read.
					try {
						 currentBatch.setCreatedDate(sdf.parse(rdr.getElementText()));
					} catch (ParseException e) {
						// ignore parse errors
					}
				} else if (element.compareTo("systemModstamp") == 0) {
					try {
						currentBatch.setSystemModstamp(sdf.parse(rdr.getElementText()));
					} catch (ParseException e) {
						// ignore parse errors
					}
				} else if (element.compareTo("numberRecordsProcessed") == 0) {
					// Integer.parseInt throws NumberFormatException on a non-numeric count, and
					// that is not caught here.
					currentBatch.setRecordsProcessed(Integer.parseInt(rdr.getElementText()));
				} else if (element.compareTo("numberRecordsFailed") == 0) {
					currentBatch.setRecordsFailed(Integer.parseInt(rdr.getElementText()));
				} else if (element.compareTo("totalProcessingTime") == 0) {
					currentBatch.setTotalProcessingTime(rdr.getElementText());
				} else if (element.compareTo("apiActiveProcessingTime") == 0) {
					currentBatch.setApiActiveProcessingTime(rdr.getElementText());
				} else if (element.compareTo("apexProcessingTime") == 0) {
					currentBatch.setApexProcessingTime(rdr.getElementText());
				}
				
			}
			event = rdr.next();
		}
		// Batches in the NOTPROCESSED state are left out, so the list holds only batches the
		// server has processed or is processing.
		if(currentBatch.getState() != BatchState.NOTPROCESSED)
		{
			if(logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "Current state of PkChunk batch is  "+ currentBatch.getState());
			}
			batchList.add(currentBatch);
		}
		
	}
	
	
	
	public void fetchBatchList(ArrayList<BatchInfo> batchList) {
		// Locking the client object serializes this exchange with other code that locks the same
		// client; the base URL, session id and call counter all come from it.
		synchronized(session.getClient()) {
			String URL = getURL(session.getClient().getBaseURL());
			if(session.logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "URL invoked for the batch = " +URL);
			}
			HttpGet get = new HttpGet(URL);
			get.setHeader("X-SFDC-Session",session.getClient().sessionId);
			session.getClient().incrementHttpCallCount();
			// The status code is only logged and the body is parsed whatever it holds; a body that
			// is not a batchInfoList makes require throw, which becomes a REST HTTP error.
			HttpResponseBody resp = session.executeRequest(get, CommandType.SELECT, null, ResultFormat.STREAM_XML, "SfHandleGetBulkPkBatchResult.getBatchList");

			if(logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "HTTP status code = "+resp.getStatusCode());
			}
			try {
				XMLStreamReader xmlreader = resp.openXmlReader();
				parseBatchList(xmlreader, batchList);	
			} catch (XMLStreamException e) {
				throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
			}
			
		}	
		
	}


	/**
	 * Left empty because fetchBatchList parses the reply itself.
	 */
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		
	}


	
}
