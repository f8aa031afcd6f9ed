/*
 * Runs one asynchronous bulk-API job over REST. startJob posts a jobInfo XML body to create the
 * job. addBatch (CSV built from rows) and addBatchFromXml (a caller-supplied body) each upload one
 * batch and record its BatchInfo in batches. endBulk or closeJob then post a close or abort state
 * and poll until the job's state field, set only by readJobInfo, leaves OPEN; endBulk also waits
 * on each batch and turns failed result rows into RowError entries. getBulkResult and
 * getBatchResult wait for query batches and return their rows, while parseFault turns error bodies
 * into exceptions, with every wait bounded by checkTimeout against startTime.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.sforce.soap.partner.StatusCode;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import org.w3c.dom.Document;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.BulkOperation;
import com.ellefen.phoenix6_00_1327.api.io.BulkOperation.BulkInfo;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnBinding;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

public class BulkJob extends BulkOperation {

	static String footprint = "$Revision$";

    /**
     * Row limit reported to callers through getMaxBatchSize.
     */
    static final int MAX_BATCH_SIZE = 10000;
    
	// XML element names
	
	static final String ID_ELEMENT = "id";
	static final String JOB_INFO_ELEMENT = "jobInfo";
	static final String BATCH_INFO_ELEMENT = "batchInfo";
	static final String BATCH_INFO_LIST_ELEMENT = "batchInfoList";
	
	static final String OPERATION_ELEMENT = "operation";
	static final String OBJECT_ELEMENT = "object";
	static final String CREATED_BY_ID_ELEMENT = "createdById";
	static final String CREATED_DATE_ELEMENT = "createdDate";
	static final String SYSTEM_MODSTAMP_ELEMENT = "systemModstamp";
	static final String STATE_ELEMENT = "state";
	static final String CONCURRENCY_MODE_ELEMENT = "concurrencyMode";
	static final String CONTENT_TYPE_ELEMENT = "contentType";
	static final String NUMBER_BATCHES_QUEUED_ELEMENT = "numberBatchesQueued";
	static final String NUMBER_BATCHES_IN_PROGRESS_ELEMENT = "numberBatchesInProgress";
	static final String NUMBER_BATCHES_COMPLETED_ELEMENT = "numberBatchesCompleted";
	static final String NUMBER_BATCHES_FAILED_ELEMENT = "numberBatchesFailed";
	static final String NUMBER_BATCHES_TOTAL_ELEMENT = "numberBatchesTotal";
	static final String NUMBER_RECORDS_PROCESSED_ELEMENT = "numberRecordsProcessed";
	static final String NUMBER_RETRIES_ELEMENT = "numberRetries";
	static final String API_VERSION_ELEMENT = "apiVersion";
	static final String STATE_MESSAGE_ELEMENT = "stateMessage";
	static final String JOB_ID_ELEMENT = "jobId";
	static final String EXTERNAL_ID_FIELD_NAME_ELEMENT = "externalIdFieldName";	
	static final String NUMBER_RECORDS_FAILED_ELEMENT = "numberRecordsFailed";
	static final String TOTAL_PROCESSING_TIME_ELEMENT = "totalProcessingTime";
	static final String API_ACTIVE_PROCESSING_TIME_ELEMENT = "apiActiveProcessingTime";
	static final String APEX_PROCESSING_TIME_ELEMENT = "apexProcessingTime";
	static final String ERROR_ELEMENT = "error";
	static final String EXCEPTION_CODE_ELEMENT = "exceptionCode";
	static final String EXCEPTION_MESSAGE_ELEMENT = "exceptionMessage";
	
	
	/**
	 * Error factory taken from the session; its logger also serves as this job's logger.
	 */
	final SForceErrorMapper exceptions;
	/**
	 * The job fields from here down are assigned only by readJobInfoFields from a server jobInfo
	 * response, and stay null or 0 until one has been read.
	 */
	private String id;
	private Date createdDate;
	private Date systemModstamp;
	private int numberRecordsProcessed;
	private String object;
	private JobOperation operation;
	private BulkContentType contentType;
	private JobState state;
	private ConcurrencyMode concurrencyMode;
	private int numberBatchesQueued;
	private int numberBatchesCompleted;
	private int numberBatchesFailed;
	private int numberBatchesInProgress;
	private int numberBatchesTotal;
	private int numberRetries;
	private String apiVersion;
	private String externalIdFieldName;
	private String numberRecordsFailed;
	private String totalProcessingTime;
	private String apiActiveProcessingTime;
	private String apexProcessingTime;
	private String createdById;
	
	/**
	 * One BatchInfo per uploaded batch, in upload order; endBulk uses the list position as each
	 * RowError's batch index, and getBatchResult may append batches the server created.
	 */
	private final ArrayList<BatchInfo> batches = new ArrayList<BatchInfo>();
	public ArrayList<BatchInfo> getBatches() {
		return batches;
	}

	/**
	 * Ids from result rows. endBulk fills this only when the bulk info asks for them (checkErrors).
	 */
	private final ArrayList<Object> rowIds = new ArrayList<Object>();
	/**
	 * Wait limit in milliseconds from the bulk info's limit in seconds, e.g. 30 becomes 30000; 0
	 * or less turns checkTimeout off.
	 */
	private final long timeout;
	/**
	 * Start of the wait clock for checkTimeout, reset right after the close or abort request in
	 * endBulk and closeJob.
	 */
	private long startTime;

	private final CloudLogger logger;
	
	

	/**
	 * Shared prefix of every request body: the XML declaration and the jobInfo root element with
	 * its namespace.
	 */
	private static final String JOB_INFO_OPEN_TAG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jobInfo xmlns=\"http://www.force.com/2009/06/asyncapi/dataload\">";
	private static final String JOB_INFO_CLOSE_TAG = "</jobInfo>";

	/**
	 * Converts the bulk info's limit from seconds to milliseconds once, so checkTimeout compares
	 * plain millisecond values.
	 */
	BulkJob(SforceSession session, BulkInfo info) {
		super(session, info);
		this.exceptions = session.errorFactory2;
		this.timeout = info.limit * 1000L;
		this.logger = exceptions.logger;
	}
	
	
	
	
	/**
	 * Builds the create-job body from the session properties and the bulk info's operation code
	 * and sends it; started is set only after the request returns, so a failed request leaves it
	 * false.
	 */
	@Override
    public void startJob() throws PhoenixException {

		SforceSession session = (SforceSession) meta;
		String reqBody = buildCreateJobXml(session.getProperties(),
				info.operation);
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Body content for startJob  = " + reqBody);
		}

		session.restBulkJob(this, reqBody);
		started = true;
	}

	/**
	 * Every top-level start element must be jobInfo or require throws, and the XMLStreamException
	 * is wrapped as a REST HTTP error; readJobInfoFields consumes up to the jobInfo end tag, so
	 * the outer loop then reaches the document end.
	 */
	void readJobInfo(InputStream is) throws PhoenixException {

		XMLInputFactory factory = AbstractAdapter.createXmlInputFactory();

		try {

			XMLStreamReader reader = factory.createXMLStreamReader(is, "UTF-8");
			int eventType = reader.next();

			while (eventType != XMLEvent.END_DOCUMENT) {

				if (eventType == XMLEvent.START_ELEMENT) {

					reader.require(XMLEvent.START_ELEMENT, null, JOB_INFO_ELEMENT);
					readJobInfoFields(reader);
				}
				eventType = reader.next();
			}

			reader.close();

		}

		catch (XMLStreamException e) {
			throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
		}
	}

	private void readJobInfoFields(XMLStreamReader reader) throws XMLStreamException {
		String textContent;
		// Server timestamps are read as UTC with milliseconds and a literal Z; SimpleDateFormat is
		// not thread-safe, so a new one is made per call.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		int eventType = reader.next();

		// Each child is read whole by getElementText, which leaves the reader on that child's end
		// tag, so the next END_ELEMENT seen here is the closing jobInfo tag.
		while (eventType != XMLEvent.END_ELEMENT) {

			if (eventType == XMLEvent.START_ELEMENT) {
				String tag = reader.getLocalName();
				
				if (tag.compareTo(ID_ELEMENT) == 0) {
					id = reader.getElementText();
				} else if (tag.compareTo(OPERATION_ELEMENT) == 0) {
					textContent = reader.getElementText();
					operation = JobOperation.fromString(textContent);
				} else if (tag.compareTo(OBJECT_ELEMENT) == 0) {
					object = reader.getElementText();
				} else if (tag.compareTo(CREATED_BY_ID_ELEMENT) == 0) {
					createdById = reader.getElementText();
				} else if (tag.compareTo(CREATED_DATE_ELEMENT) == 0) {
					try {
						createdDate = formatter.parse(reader.getElementText());
					} catch (ParseException e) {
						// an unparsable date is ignored
					}
				} else if (tag.compareTo(SYSTEM_MODSTAMP_ELEMENT) == 0) {
					try {
						systemModstamp = formatter.parse(reader.getElementText());
					} catch (ParseException e) {
						// an unparsable date is ignored
					}
				} else if (tag.compareTo(STATE_ELEMENT) == 0) {
					textContent = reader.getElementText();
					// An unknown state name leaves state null, which also ends the OPEN wait loops
					// in endBulk and closeJob.
					state = JobState.fromString(textContent);
				} else if (tag.compareTo(CONCURRENCY_MODE_ELEMENT) == 0) {
					textContent = reader.getElementText();
					concurrencyMode = ConcurrencyMode.fromString(textContent);
				} else if (tag.compareTo(CONTENT_TYPE_ELEMENT) == 0) {
					textContent = reader.getElementText();
					contentType = BulkContentType.fromString(textContent);
				} else if (tag.compareTo(NUMBER_BATCHES_QUEUED_ELEMENT) == 0) {
					numberBatchesQueued = Integer.parseInt(reader
							.getElementText());
				} else if (tag.compareTo(NUMBER_BATCHES_COMPLETED_ELEMENT) == 0) {
					numberBatchesCompleted = Integer.parseInt(reader
							.getElementText());
				} else if (tag.compareTo(NUMBER_BATCHES_FAILED_ELEMENT) == 0) {
					numberBatchesFailed = Integer.parseInt(reader
							.getElementText());
				} else if (tag.compareTo(NUMBER_BATCHES_IN_PROGRESS_ELEMENT) == 0) {
					numberBatchesInProgress = Integer.parseInt(
							reader.getElementText());
				} else if (tag.compareTo(NUMBER_BATCHES_TOTAL_ELEMENT) == 0) {
					numberBatchesTotal = Integer.parseInt(reader
							.getElementText());
				} else if (tag.compareTo(NUMBER_RECORDS_PROCESSED_ELEMENT) == 0) {
					numberRecordsProcessed = Integer
							.parseInt(reader.getElementText());
				} else if (tag.compareTo(NUMBER_RETRIES_ELEMENT) == 0) {
					numberRetries = Integer.parseInt(reader.getElementText());
				} else if (tag.compareTo(API_VERSION_ELEMENT) == 0) {
					apiVersion = reader.getElementText();
				} else if (tag.compareTo(EXTERNAL_ID_FIELD_NAME_ELEMENT) == 0) {
					externalIdFieldName = reader.getElementText();
				} else if (tag.compareTo(NUMBER_RECORDS_FAILED_ELEMENT) == 0) {
					// The failed-record count and the timing values are kept as raw text, not
					// parsed.
					numberRecordsFailed = reader.getElementText();
				} else if (tag.compareTo(TOTAL_PROCESSING_TIME_ELEMENT) == 0) {
					totalProcessingTime = reader.getElementText();
				} else if (tag.compareTo(API_ACTIVE_PROCESSING_TIME_ELEMENT) == 0) {
					apiActiveProcessingTime = reader.getElementText();
				} else if (tag.compareTo(APEX_PROCESSING_TIME_ELEMENT) == 0) {
					apexProcessingTime = reader.getElementText();
				} else {
					// skip the value of any other element
					reader.getElementText();
				}
			}
			eventType = reader.next();
		}
	}

	String getObject() {
		return object;
	}

	JobOperation getOperation() {
		return operation;
	}

	BulkContentType getContentType() {
		return contentType;
	}

	String getCreatedById() {
		return createdById;
	}

	JobState getState() {
		return state;
	}

	ConcurrencyMode getConcurrencyMode() {
		return concurrencyMode;
	}

	int getNumberBatchesQueued() {
		return numberBatchesQueued;
	}

	int getNumberBatchesInProgress() {
		return numberBatchesInProgress;
	}

	int getNumberBatchesCompleted() {
		return numberBatchesCompleted;
	}

	int getNumberBatchesFailed() {
		return numberBatchesFailed;
	}

	int getNumberBatchesTotal() {
		return numberBatchesTotal;
	}

	int getNumberRetries() {
		return numberRetries;
	}

	String getApiVersion() {
		return apiVersion;
	}

	Date getCreatedDate() {
		return createdDate;
	}

	Date getSystemModstamp() {
		return systemModstamp;
	}

	int getNumberRecordsProcessed() {
		return numberRecordsProcessed;
	}

	/**
	 * Resolves the bulk info into create-job values: the operation from its numeric code (e.g. 4
	 * gives upsert), the object name from the table definition, the external id field from
	 * whereColumn when set, and the concurrency mode from the BulkLoadConcurrencyMode property;
	 * content type is always CSV.
	 */
	String buildCreateJobXml(PropertyStore props, int op) {
		JobOperation operation = JobOperation.fromCode(op);

		SforceObject sfObj = (SforceObject) info.table.getTableDef();
		String table = sfObj.getName();

		String externalIdField = null;
		if (info.whereColumn != null) {
			externalIdField = info.whereColumn.getInfo().getName();
		}

		String concurrencyMode = props.getString("BulkLoadConcurrencyMode");

		String xml = null;
		xml = buildCreateJobXml(table, operation, BulkContentType.CSV,
				ConcurrencyMode.fromString(concurrencyMode), externalIdField);

		return xml;
	}

	/**
	 * Writes the elements in a fixed order, with externalIdFieldName only when non-null; for
	 * INSERT on table T the body is the open tag, then
	 * <operation>insert</operation><object>T</object>, then concurrency mode and content type.
	 */
	static String buildCreateJobXml(String table, JobOperation operation,
			BulkContentType contentType, ConcurrencyMode concurrencyMode,
			String externalIdField) {
		StringBuilder buf = new StringBuilder(JOB_INFO_OPEN_TAG);
		buf.append("<operation>").append(operation).append("</operation>");
		buf.append("<object>").append(table).append("</object>");

		if (null != externalIdField) {
			buf.append("<externalIdFieldName>").append(externalIdField)
					.append("</externalIdFieldName>");
		}

		buf.append("<concurrencyMode>").append(concurrencyMode)
				.append("</concurrencyMode>");

		buf.append("<contentType>").append(contentType).append("</contentType>");
		buf.append(JOB_INFO_CLOSE_TAG);
		return buf.toString();
	}

	/**
	 * Body for a state change; for example, CLOSED gives the open tag, <state>Closed</state> and
	 * the close tag.
	 */
	String buildStateXml(JobState state) {
		String xml = JOB_INFO_OPEN_TAG + "<state>" + state + "</state>";

		xml += JOB_INFO_CLOSE_TAG;
		return xml;
	}
    
	@Override
	public void addBatch(RowBatch rows) throws PhoenixException {

		int colCount = info.columns.length;

		// Column objects are kept by index so that each data row is formatted by the same columns
		// named in the header.
		SforceColumn[] rowCols = new SforceColumn[colCount];
		// With idCol at -1 no column index matches it, so every column is written.
		int idCol = -1;
		if (rows.type == 1) {
			idCol = -1;
		}
		boolean first = true;

		// The buffer is closed in the finally block whether or not the upload succeeds.
		BulkDataBuffer dataBuffer = new BulkDataBuffer(exceptions);
		SforceSession session = (SforceSession) meta;
		Document doc = session.getDocumentBuilder().newDocument();
		// One DOM document and conversion context serve every value formatted in this batch.
		ConversionContext cntxt = new ConversionContext(session, doc);

		try {
			StringBuilder buf = new StringBuilder();
			for (int colIndex = 0; colIndex < colCount; colIndex++) {
				if (colIndex != idCol) {
					if (first == false) {
						buf.append(',');
					}
					ColumnMapping columnMapping = info.columns[colIndex];

					// A binding means the column is reached through a parent relationship, so the
					// header names it relationship.column; relationship R with column C gives R.C,
					// while an unbound column N gives just N.
					ColumnBinding columnBinding = (info.bindings == null) ? null
							: info.bindings.get(columnMapping);

					if (columnBinding == null) {
						SforceColumn sfCol = (SforceColumn) columnMapping
								.getInfo();
						buf.append(sfCol.getName());
						rowCols[colIndex] = sfCol;
					} else {
						SforceParentRelationship rel = (SforceParentRelationship) columnBinding
								.getRelationship().getIndex();
						SforceColumn childCol = (SforceColumn) columnBinding
								.getColumn().getInfo();
						buf.append(rel.getSforceName()).append('.')
								.append(childCol.getName());
						rowCols[colIndex] = childCol;
					}
					first = false;
				}
			}
			buf.append('\n');
			dataBuffer.append(buf);

			// buf is reused for each line and emptied after each append to the data buffer.
			buf.setLength(0);
			int rowCount = rows.rows.length;

			for (int r = 0; r < rowCount; r++) {
				boolean first2 = true;
				Object[] currRow = rows.rows[r];
				for (int colIndex = 0; colIndex < colCount; colIndex++) {
					if (colIndex != idCol) {
						if (first2 == false) {
							buf.append(',');
						}
						// Values follow the header's column order, so the value at colIndex lines
						// up with header field colIndex; 2 rows of 3 columns give 3 lines of 3
						// fields.
						rowCols[colIndex].appendFormattedValue(buf,
								currRow[colIndex], cntxt);
						first2 = false;
					}
				}
				buf.append('\n');
				dataBuffer.append(buf);
				buf.setLength(0);
			}
			dataBuffer.finish();

			// This local info is the new BatchInfo and hides the bulk info field for the rest of
			// the block.
			BatchInfo info = session.createBulkJobInstance(this, dataBuffer);
			
			batches.add(info);

		} finally {
			dataBuffer.close();
		}
	}

	/**
	 * Uploads xmlString unchanged as one batch body and records its BatchInfo, with the same
	 * finish, send and close order as addBatch.
	 */
	public void addBatchFromXml(String xmlString) throws PhoenixException {

		BulkDataBuffer dataBuffer = new BulkDataBuffer(exceptions);

		try {
			SforceSession session = (SforceSession) meta;

			dataBuffer.append(xmlString);
			dataBuffer.finish();

			BatchInfo info = session.createBulkJobInstance(this, dataBuffer);

			batches.add(info);

		} finally {
			dataBuffer.close();
		}
	}


	/**
	 * Throws a timeout error naming the job id once more than timeout ms have passed since
	 * startTime; with 60000 ms and startTime 61 seconds back, it throws.
	 */
	private void checkTimeout() throws PhoenixException {
        if (timeout > 0 && (System.currentTimeMillis() - startTime) > timeout) {
                throw exceptions.jobTimeoutError(id);
        }
	}
	
	/**
	 * Mode 2 aborts the job; any other mode closes it. Returns the number of result rows read and
	 * adds per-row failures to errArray. There is no waiting, and the return is 0, when aborting,
	 * or when BulkLoadAsync is on and the bulk info's batchSize is not -1.
	 */
	@Override
	public int endBulk(int mode, ArrayList<RowError> errArray) throws PhoenixException {
		
		// started is cleared before any request, so it is false even if the close request fails.
		started = false;

		int retVal = 0;
		// Mode 2 maps to ABORTED; every other mode, including 0, maps to CLOSED.
		JobState newState = (mode == 2) ? JobState.ABORTED : JobState.CLOSED;
		SforceSession session = (SforceSession) meta;

		session.restBulkJob(this, buildStateXml(newState));

	    startTime = System.currentTimeMillis();
        // The poll interval is BulkLoadPollInterval in seconds; 5 gives a 5000 ms sleep.
        int ms = session.getProperties().getInteger("BulkLoadPollInterval").intValue() * 1000;
        boolean wait = true;
        
        if (newState == JobState.ABORTED) {
            wait = false;       
        }
        else if (info.batchSize != -1 && session.getProperties().getBoolean("BulkLoadAsync")) {
            wait  = false;
        }
              
        if ( wait ) {
			// Polls with a body-less restBulkJob call until state is no longer OPEN or
			// checkTimeout throws; state changes only through readJobInfoFields.
			while (state == JobState.OPEN) {
				checkTimeout();
				if (logger.isFinerLoggable()) {
					logger.log(Level.FINER, "Waiting for bulk job to complete: " + id);
				}
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                }	
                session.restBulkJob(this, null);
			}
	               
			// Batches are checked in upload order, and each is polled until it leaves QUEUED and
			// INPROGRESS.
			for (int b = 0; b < batches.size(); b++) {

				BatchInfo batch = batches.get(b);
				session.refreshBatchStatus(batch);

				BatchState state = batch.getState();
				while (state == BatchState.QUEUED || state == BatchState.INPROGRESS) {
					checkTimeout();
                    try {
                        Thread.sleep(ms);
                    } catch (InterruptedException e) {
                        // Restore the interrupted status
                        Thread.currentThread().interrupt();
                    }
					session.refreshBatchStatus(batch);
					state = batch.getState();
				}
				// A FAILED batch throws with its state message and stops later batches; errors
				// already added to errArray stay there.
				if (state == BatchState.FAILED) { 
					throw exceptions.bulkError(batch.getStateMessage());
				}
				else if (state == BatchState.COMPLETED && (info.checkErrors || batch.getRecordsFailed() != 0 ||
				           operation == JobOperation.DELETE)) {
					ListRowSet rowSet = session.processBatchResults(batch);
					while (rowSet.read()) {

						// Result columns are read by position: 0 the id, 1 the success flag as
						// text, 3 the error message.
						String strBool = (String) rowSet.getData(1);
						if (strBool.compareTo("false") == 0) {
							// The RowError gets the batch's list index and retVal, the count of
							// result rows read so far across all batches; the second row of batch
							// 1, after 4 rows in batch 0, gets (1, 5).
							RowError error = new RowError(b, retVal);
							error.setErrorCode(10005);
							
							String str = (String) rowSet.getData(3);
							if (str != null) {
								error.setMessage(str);
							    // For a message of the form CODE:detail, the full text becomes the
							    // message and CODE is looked up as a StatusCode to set the SQL
							    // state; a message without a colon gets no SQL state.
							    int ind = str.indexOf(':');
							    if (ind >= 0) {
							        str = str.substring(0, ind);
							        StatusCode statusCode = StatusCode.fromValue(str);						
							        str = SForceErrorMapper.sqlStateFor(statusCode);
							        error.setSqlState(str);
							    }
							}
							errArray.add(error);
						}

						// Ids are kept for every row, failed or not, so getRowIds follows the
						// result order.
						if (info.checkErrors) {
							Object id = rowSet.getData(0);
							rowIds.add(id);
						}
						retVal++;
					}
				}
			}
		}
		return retVal;
	}
	
	/**
	 * Waits for batch 0; if that leaves more than one batch in the list, as when a NOTPROCESSED
	 * query adds server-created batches, the result of batch 1 is returned instead. An empty list
	 * throws.
	 */
	public BatchRowSet getBulkResult() throws PhoenixException {
		BatchRowSet rows = null;
		if (batches.size() == 0) {
			throw exceptions.bulkError("Error in processing Bulk Select Batch");
		}
		rows = getBatchResult(0);
		
		if (batches.size() > 1) {
			rows = getBatchResult(1);
		}
		
		return rows;
	}
	
	/**
	 * Sends the same close or abort request and does the same job-state wait as endBulk, but reads
	 * no batch results; mode 2 aborts without waiting.
	 */
	public void closeJob(int mode) throws PhoenixException { 
		SforceSession session = (SforceSession) meta;
        JobState newState = (mode == 2) ? JobState.ABORTED : JobState.CLOSED;         	
        int ms = session.getProperties().getInteger("BulkLoadPollInterval").intValue() * 1000;
        boolean wait = true;
        started = false;
        if (newState == JobState.ABORTED) {
            wait = false;        
        }
	
        if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Process results for Bulk   = " + wait);		
        }
    	String reqBody = buildStateXml(newState);
    	
    	if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "HTTP body for closing the job " + reqBody);
    	}
    	session.restBulkJob(this, reqBody);
    	// The clock starts after the request returns, so request time does not count toward
    	// timeout.
    	startTime = System.currentTimeMillis();
        
    	if (wait) {         
			while (state == JobState.OPEN) {
				checkTimeout();
				if (logger.isFinerLoggable()) {
					logger.log(Level.FINER, "Waiting for bulk job to complete: " + id);
				}
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                }	
                session.restBulkJob(this, null);
			}
        }
	}	
	
	
	/**
	 * Polls one batch by list index until it leaves QUEUED and INPROGRESS. FAILED throws;
	 * COMPLETED returns the query rows with the total set to the processed count; any other end
	 * state, including NOTPROCESSED, returns null.
	 */
	public BatchRowSet getBatchResult(int index) {
		BatchRowSet rowSet = null;
		BatchInfo batch = batches.get(index);
		SforceSession session = (SforceSession) meta;
 
		int ms = session.getProperties().getInteger("BulkLoadPollInterval").intValue() * 1000;
        session.refreshBatchStatus(batch);
 
        BatchState state = batch.getState();
      
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Initial state of bulk request   = " + state.name());
		}
		while (state == BatchState.QUEUED || state == BatchState.INPROGRESS) {
			checkTimeout();
			try {
	            Thread.sleep(ms);
	        } catch (InterruptedException e) {
	            // Restore the interrupted status
	            Thread.currentThread().interrupt();
	        }	
			session.refreshBatchStatus(batch);
			state = batch.getState();
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "State of bulk request is  " + state.name());
		}
		if (state == BatchState.NOTPROCESSED) {
			// fetch the batches the server created for this one and add them to the list
			PkChunkBatchListHandler pkChunkHandler = new PkChunkBatchListHandler(session, batch);
			pkChunkHandler.fetchBatchList(batches);
		}
		if (state == BatchState.FAILED) { 
			throw exceptions.bulkError(batch.getStateMessage());
		}
		else if (state == BatchState.COMPLETED ) {
			rowSet = session.processBulkQueryResults(batch);
			rowSet.setRowTotal(batch.getRecordsProcessed());
		}
		
		return rowSet;
		
	}
	
	
	@Override
	public int getMaxBatchSize() {
		return MAX_BATCH_SIZE;
	}

	/**
	 * Wraps each kept id in a one-element array, so ids a and b give [[a],[b]]; the result is
	 * empty unless endBulk ran with checkErrors.
	 */
	@Override
	public Object[] getRowIds() {

		int count = rowIds.size();
		Object[] retArray = new Object[count];
		for (int i = 0; i < count; i++) {
			retArray[i] = new Object[] { rowIds.get(i) };
		}
		return retArray;
	}

	@Override
	public String getIdentifier() {
		return id;
	}
	
	/**
	 * Builds the exception for a failed HTTP request. An error body is parsed when present: a
	 * parse failure with SQL state 08S01 propagates and any other is dropped. A missing body, or
	 * one without an error element, falls back to a generic error for statusCode.
	 */
	PhoenixException parseFault(int statusCode, InputStream response) {

		PhoenixException primaryException = null;

		if (response != null) {
			try {
				primaryException = parseError(response);
			} catch (PhoenixException parseException) {
				// a failed connection (SQL state 08S01) is rethrown
				if ("08S01".equals(parseException.getSQLState())) {
					throw parseException;
				}
			}
		}

		if (primaryException == null) {
			primaryException = exceptions.httpRequestError(statusCode);
		}

		return primaryException;
	}
	/**
	 * Every top-level start element must be error; if several appear, the last one read decides
	 * the exception.
	 */
	private PhoenixException parseError(InputStream is) throws PhoenixException {
		XMLInputFactory factory = AbstractAdapter.createXmlInputFactory();

		PhoenixException exception = null;
		try {

			XMLStreamReader reader = factory.createXMLStreamReader(is, "UTF-8");
			int eventType = reader.next();

			while (eventType != XMLEvent.END_DOCUMENT) {

				if (eventType == XMLEvent.START_ELEMENT) {

					reader.require(XMLEvent.START_ELEMENT, null, ERROR_ELEMENT);

					exception = readError(reader);
				}
				eventType = reader.next();
			}

			reader.close();

		}

		catch (XMLStreamException e) {
			throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
		}

		return exception;

	}

	/**
	 * Reads exceptionCode and exceptionMessage up to the error end tag; a missing one stays an
	 * empty string, and other children are skipped.
	 */
	private PhoenixException readError(XMLStreamReader reader) throws XMLStreamException{

		PhoenixException exception = null;

		String exceptionCode = "";
		String exceptionMessage = "";
		int eventType = reader.next();

		while (eventType != XMLEvent.END_ELEMENT) {

			if (eventType == XMLEvent.START_ELEMENT) {

				String tag = reader.getLocalName();

				if (tag.compareTo(EXCEPTION_CODE_ELEMENT) == 0) {
					exceptionCode = reader.getElementText();
				} else if (tag.compareTo(EXCEPTION_MESSAGE_ELEMENT) == 0) {
					exceptionMessage = reader.getElementText();
				} else {
					// skip the value of any other element
					reader.getElementText();
				}

			}
			eventType = reader.next();
		}

		exception = exceptions.bulkRequestError(exceptionCode,
				exceptionMessage);

		return exception;

	}
	
}
