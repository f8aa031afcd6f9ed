/*
 * Creates a bulk job, or posts to an existing one, by sending XML content and reading the returned
 * job info back into the BulkJob. setPostParameters attaches the body. When the session enables PK
 * chunking and the content has no Closed state, it also adds the Sforce-Enable-PKChunking header.
 * appendParentIfChunkable decides whether the job's table qualifies and which parent name goes in
 * that header. getURL appends the job id only once the job has one, so a post without an id goes
 * to the job collection.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.client.methods.HttpPost;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

import java.io.InputStream;
import java.util.logging.Level;

public class BulkJobPostHandler extends PostRequestHandler {
	static String footprint = "$Revision$";
	private final BulkJob job;
	private final String content;
	private final CloudLogger logger;
	/**
	 * Lower-case standard object names that may get the chunking header, matched against the table
	 * name or, for names ending in "share", against the part before it.
	 */
	private static final String [] pkChunkableObjects = new String[] { "account", "campaign", "campaignmember", "case", "contact", "lead", "loginhistory", "opportunity", "task", "user" };
	
	BulkJobPostHandler(SforceSession client, BulkJob job, String content) {
		super(client);
		this.job = job;
		this.content = content;
		this.getRequest = false;
		this.logger = context.logger;
	}

	@Override
	void setPostParameters(HttpPost post) throws PhoenixException {
		
		if (logger.isLoggable(Level.FINEST)) {{
            logger.beginSection()
                .withPair("BULK JOB CONTENT:", content)
				.log(Level.FINEST, "SfHandlePostBulkJob.setPostParameters");
        }}

		//
		// Send the job content as UTF-8 XML, not chunked.
		//
		StringEntity entity = new StringEntity(content, ContentType.APPLICATION_XML.withCharset("UTF-8"));
		entity.setChunked(false);
		post.setEntity(entity);
		StringBuilder sb = new StringBuilder();
		
		// Content carrying a Closed state never gets the chunking header; other content gets it
		// only when the table qualifies.
		if(session.isPkChunkingEnabled() && !content.contains("<state>Closed</state>"))	{
		  if (appendParentIfChunkable(sb))
		  {
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "Table supports PkChunking" );
				if(sb.length() == 0) {
					logger.log(Level.FINE, "Table has no ParentTable" );	
				}
				else {
					 logger.beginSection().withPair("ParentTable", sb.toString()).log(Level.FINE, "SfHandlePostBulkJob.setPostParameters");
				}
			}
 
			// A size of 100000 sends the bare "true" form; any other size is sent explicitly, e.g.
			// 50000 with parent "account" gives "chunkSize=50000; parent=account".
			int chunkSize = session.getProperties().getInteger("PKChunkSize"); 
			if(chunkSize == 100000) {
				if(sb.length() == 0) {
					post.setHeader("Sforce-Enable-PKChunking", "true");
				}
				else {
					post.setHeader("Sforce-Enable-PKChunking", "true; parent="+ sb.toString());
				}				
			}
			else {
				if(sb.length() == 0) {
					post.setHeader("Sforce-Enable-PKChunking", "chunkSize=" + chunkSize);
				}
				else {
					post.setHeader("Sforce-Enable-PKChunking", "chunkSize=" + chunkSize + "; parent="+ sb.toString());
				}
				
			}
		  }
		}	
	}
	/**
	 * Returns true when the table qualifies for chunking and appends a parent name to sb only for
	 * share tables. Every custom table qualifies; for example "MyObj__Share" lowercases to
	 * "myobj__share" and appends "myobj__c". A standard "AccountShare" gives "account", which is
	 * in the list, so "account" is appended and true is returned. A standard "Contact" qualifies
	 * with nothing appended. Any other standard table returns false.
	 */
	private boolean appendParentIfChunkable(StringBuilder sb) {
		SforceObject table = (SforceObject) job.info.table.getTableDef();
		String tableName = table.getName().toLowerCase();
		if(table.isCustom()) {
			if(tableName.endsWith("__share")) {
				sb.append(tableName.substring(0,tableName.indexOf("__share"))+"__c");//e.g. account__share
			}
			return true;
		}
		else {
			if(tableName.endsWith("share")) {
				String parentTableName = tableName.substring(0,tableName.indexOf("share"));//e.g. accountshare
				for (String supportedTable : pkChunkableObjects) {
					if (supportedTable.equals(parentTableName)) {
						sb.append(parentTableName); //append only if it is supported
						return true;
					}
				}
			}
			else
			{
				for (String supportedTable : pkChunkableObjects) {
					if (supportedTable.equals(tableName)) {
						return true; //no parent to append
					}
				}
			}
		}
		return false;
	}

	@Override
	String getOperationName() {
		return "BULK JOB";
	}

	@Override
	String getURL(String url) throws PhoenixException {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		//
		// URL is of the form
		// serverUrl/services/async/xx/job
		//
		sb.append("services/async/");
		sb.append(session.getServerInfo().getVersion());
		sb.append("/job");
		String id = job.getIdentifier();
		// A null id means the job does not exist yet; with an id the post targets that job, e.g.
		// ".../job/nnn".
		if (id != null) {
			sb.append('/');
			sb.append(id);
		}
		return sb.toString();
	}
	
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		// The reply is read into the same BulkJob, which is how a newly created job gets the
		// identifier that later URLs use.
		job.readJobInfo(result);
	}

	@Override
	PhoenixException createError(int status, InputStream redirectResp) {
		return job.parseFault(status, redirectResp);
	}
}
