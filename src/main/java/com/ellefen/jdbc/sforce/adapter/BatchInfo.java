/*
 * Holds the status of one batch of a bulk job, filled in by parsing an XML batchInfo document read
 * from a stream. parseBatchInfo walks the top-level events and passes each batchInfo start element
 * to parseBatchInfoElements. That method copies the text of each known child element into the
 * fields through the package-private setters. The owning BulkJob is fixed when the object is
 * built. The result rows are attached separately through setResultRows and parsing never touches
 * them. Any child element the document omits leaves its field at null or zero.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;

 class BatchInfo  {
	
	/** Source Code Control Revision */
	static String footprint = "$Revision$";
    private String id;
    private Date createdDate;
    private Date systemModstamp;
    private int recordsProcessed;
    private String jobId;
    private BatchState state;
    private String stateMessage;
    /**
     * Final, so every constructor must assign it; the no-argument constructor assigns null.
     */
    private final BulkJob session;
    private int recordsFailed;
    private String totalProcessingTime;
    private String apiActiveProcessingTime;
    private String apexProcessingTime;
    /**
     * Only setResultRows assigns this field; parsing leaves it alone.
     */
    private BatchRowSet resultRows;
    
    /**
	 * @return the result rows
	 */
	public BatchRowSet getResultRows() {
		return resultRows;
	}
	/**
	 * @param resultRows the result rows to set
	 */
	public void setResultRows(BatchRowSet resultRows) {
		this.resultRows = resultRows;
	}
	void setId(String id) {
		this.id = id;
	}
	void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	void setSystemModstamp(Date systemModstamp) {
		this.systemModstamp = systemModstamp;
	}
	void setRecordsProcessed(int recordsProcessed) {
		this.recordsProcessed = recordsProcessed;
	}
	void setJobId(String jobId) {
		this.jobId = jobId;
	}
	void setState(BatchState state) {
		this.state = state;
	}
	void setStateMessage(String stateMessage) {
		this.stateMessage = stateMessage;
	}
	void setRecordsFailed(int recordsFailed) {
		this.recordsFailed = recordsFailed;
	}
	void setTotalProcessingTime(String totalProcessingTime) {
		this.totalProcessingTime = totalProcessingTime;
	}
	void setApiActiveProcessingTime(String apiActiveProcessingTime) {
		this.apiActiveProcessingTime = apiActiveProcessingTime;
	}
	void setApexProcessingTime(String apexProcessingTime) {
		this.apexProcessingTime = apexProcessingTime;
	}
	String getId() {
		return id;
	}
	Date getCreatedDate() {
		return createdDate;
	}
	Date getSystemModstamp() {
		return systemModstamp;
	}
	int getRecordsProcessed() {
		return recordsProcessed;
	}
	BulkJob getSession() {
		return session;
	}
	String getJobId() {
		return jobId;
	}
	BatchState getState() {
		return state;
	}
	String getStateMessage() {
		return stateMessage;
	}
	int getRecordsFailed() {
		return recordsFailed;
	}
	/**
	 * Binds the batch to its job; all other fields stay null or zero until parsed.
	 */
	BatchInfo( BulkJob session) {
		this.session = session;
	}
	/**
	 * The explicit nulls match the field defaults; only the session assignment is required,
	 * because the field is final.
	 */
	BatchInfo( ) {
		this.id = null;
		this.jobId = null;
		this.state = null;
		this.createdDate = null;
		this.session = null;
		this.resultRows = null;
	}
	
	/**
	 * Every top-level start element must be batchInfo, or require() throws. XMLStreamException
	 * becomes PhoenixException. The parser is always closed, and the input stream is not
	 * closed here.
	 */
	void parseBatchInfo(InputStream stream) throws PhoenixException { 
		XMLInputFactory factory = AbstractAdapter.createXmlInputFactory();
		XMLStreamReader parser = null;
		try
		{
			parser =  factory.createXMLStreamReader(stream, "UTF-8");
			// A StAX reader starts in the START_DOCUMENT state, so next() is needed before the
			// first element shows up as a START_ELEMENT event.
			int eventType = parser.next();
				while (eventType != XMLStreamConstants.END_DOCUMENT)
				{
					
					switch (eventType)
					{
							case XMLStreamConstants.START_ELEMENT:
								parser.require(XMLStreamConstants.START_ELEMENT, null, "batchInfo");
								// Returns with the reader on the closing batchInfo tag, so the
								// next() below moves past it.
								parseBatchInfoElements(parser);
								break;
						}
						eventType = parser.next();
				}
		} catch ( XMLStreamException e ){
			// Passes a null context, with the stream error as the cause and the REST HTTP error
			// code.
			throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
		} finally {
			if (parser != null) {
				try {
					// A failure while closing is ignored, so it cannot replace a parse error or a
					// normal return.
					parser.close();
				} catch (XMLStreamException e) {
				}
			}
		}
		
	}
	

	private void parseBatchInfoElements(XMLStreamReader parser) throws XMLStreamException 
	{
		// Moves past the batchInfo start tag to its first child event.
		int eventType = parser.next();
		String localName;
		
		// SimpleDateFormat instances are not thread-safe, and this one is local to the call. The
		// pattern needs millisecond precision and a literal trailing Z, and it is read as UTC.
		SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		SDF.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		// getElementText leaves the reader on each child's end tag, so the next END_ELEMENT seen
		// here is the closing batchInfo tag. Whitespace and other events between children fall
		// through the switch.
		while (eventType != XMLStreamConstants.END_ELEMENT)
		{
				switch (eventType)
				{
						case XMLStreamConstants.START_ELEMENT:
							localName = parser.getLocalName();
							if (localName.compareTo("id") == 0){
								this.setId(parser.getElementText());
							}
							else if (localName.compareTo("jobId") == 0){
								this.setJobId(parser.getElementText());
							}
							else if (localName.compareTo("state") == 0){
								// fromValue needs an exact match, and unknown state text is stored
								// as null.
								this.setState(BatchState.fromValue(parser.getElementText()));
							}
							else if (localName.compareTo("stateMessage") == 0){
								this.setStateMessage(parser.getElementText());
							}
							else if (localName.compareTo("createdDate") == 0){
								try {
									// Text that does not fit the pattern is ignored, and the
									// previous value stays, which is null by default.
									this.setCreatedDate(SDF.parse(parser.getElementText()));
								} catch (ParseException e) {
								}
							}
							else if (localName.compareTo("systemModstamp") == 0){
								try {
									this.setSystemModstamp(SDF.parse(parser.getElementText()));
								} catch (ParseException e) {
								}
							}
							else if (localName.compareTo("numberRecordsProcessed") == 0){
								// Integer.parseInt throws the unchecked NumberFormatException for
								// non-numeric text, so that error is not turned into a
								// PhoenixException.
								this.setRecordsProcessed(Integer.parseInt(parser.getElementText()));
							}
							else if (localName.compareTo("numberRecordsFailed") == 0){
								this.setRecordsFailed(Integer.parseInt(parser.getElementText()));
							}
							else if (localName.compareTo("totalProcessingTime") == 0){
								// The processing times are stored as the raw element text, with no
								// conversion.
								this.setTotalProcessingTime(parser.getElementText());
							}
							else if (localName.compareTo("apiActiveProcessingTime") == 0){
								this.setApiActiveProcessingTime(parser.getElementText());
							}
							else if (localName.compareTo("apexProcessingTime") == 0){
								this.setApexProcessingTime(parser.getElementText());
							}
				}
				eventType = parser.next();
		}
		
	}

}
