/*
 * Pages through the rows of a bulk job's result batches as one query result. The constructor
 * starts on a supplied first batch and builds one converter and one column handler per field.
 * read() moves through the current batch, then loads later batches from the BulkJob by index and
 * passes over empty ones. The skip and limit counts are read from and written back to the shared
 * SforceSession, so an offset can span batches. Both counts are set to zero when reading runs out
 * of batches.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.AbstractPagedResult;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;

public class BatchResultCursor extends AbstractPagedResult{
	
	/** Source Code Control Revision */
	static String footprint = "$Revision$";
	final protected SforceSession connection;
	protected MetaObject metaObject;
    /**
     * Rows consumed or skipped in the current batch; compared with batchRowCount to decide when to
     * load the next batch.
     */
    private  int rowsReadInBatch;
    private int batchRowCount;
    /**
     * Counts only rows returned by read(), across all batches; skipped rows are left out, so the
     * limit applies to returned rows.
     */
    private int totalRowsRead;
    private BatchRowSet currentBatch = null;
    private boolean finished;
    private BaseTypeConverter<?> fieldTypes[];
    private SforceColumn[] fieldHandlers = null;
    private BulkJob jobSession;
    private int nextBatchIndex;
    private ConversionContext conversionContext;
    /**
     * Stays false until a batch with at least one field has set up the handlers; read() retries
     * the setup on later batches while it is false.
     */
    private boolean hasFields = false;
    
    public BatchResultCursor(NestedQuery query, SforceSession conn, BatchRowSet batch, BulkJob session){
        super(query, conn);
        connection = conn;
        jobSession = session;
        metaObject = query.getMetadata().getTableDef();
        conversionContext = new ConversionContext(conn);
        
        currentBatch = batch;
        // Sizes the handlers from the first batch's field count; a null batch leaves them unset.
        initFieldHandlers();
        this.nextBatchIndex = 2;  //At this point, this is the batchinfo result 2nd batch to start since we already did 1st one above
        resetBatch(batch);
    }


	private void initFieldHandlers() {
	    if (this.currentBatch != null) {
	        int fieldCount = this.currentBatch.getFieldCount();
	        this.fieldTypes = new BaseTypeConverter[fieldCount];
	        this.fieldHandlers = new SforceColumn[fieldCount];
	        for (int i = 0; i < fieldCount; i++) {
	            // The converter the parent resolves for column i; getData pairs it with
	            // fieldHandlers[i].
	            this.fieldTypes[i] =  (BaseTypeConverter<?>) resolveType(this.connection, i);
	            ColumnMapping columnMapping = query.getColumn(i);
	            this.fieldHandlers[i] = (SforceColumn) columnMapping.getInfo();
	        }
	        if (fieldCount > 0) {
	            this.hasFields = true;
	        }
	    }
	}

	/**
	 * Clears the counters; a null batch marks the cursor finished, so read() returns false at
	 * once.
	 */
	void resetBatch(BatchRowSet batch) 
	{
		rowsReadInBatch = 0;
		batchRowCount = 0;
		totalRowsRead = 0;
		if (batch == null) {
			finished = true;
		} else {
			batchRowCount = batch.getRowTotal();
			finished = false;
		}
	}
	
	@Override
    public Object getData(int index) throws PhoenixException {     
        // The index must be below the field count of the batch that set up the arrays; the current
        // row's raw value goes through that column's converter.
        return this.fieldTypes[index].toJavaFromBulk(this.currentBatch.getData(index), this.fieldHandlers[index], this.conversionContext);
    }
	
	@Override
    public boolean read() throws PhoenixException
	{
        if (connection.skipCount > 0) {
			// Example: a skip of 7 on a batch of 5 marks all 5 rows consumed without reading them
			// and leaves a skip of 2 for the next batch. A skip of 3 on the same batch reads and
			// discards 3 rows and clears the skip.
			if (connection.skipCount > batchRowCount) {
				rowsReadInBatch += batchRowCount;
				connection.setWebServiceSkipCount(connection.skipCount - batchRowCount);
			}
			else {
				for (int i = 0; i < connection.skipCount; i++) {
					this.currentBatch.read();
				}
				rowsReadInBatch += connection.skipCount;
				connection.setWebServiceSkipCount(0);
			}
		}
    	
        // Check to see if we've exceeded the limit count
        if (connection.limitCount > 0 && totalRowsRead == connection.limitCount) {
        	finished = true;
        }
        	
        // Nothing here clears finished, so every later call also returns false.
        if (finished) {
        	connection.setWebServiceLimitCount(0);      	
        	if (this.currentBatch != null) {
        		this.currentBatch.close();
        	}
            return false;
        }

        if (rowsReadInBatch >= batchRowCount ) {
        	// if finished reading all rows in batch
        	// then read the next batch
        	this.currentBatch.close();
        	// Batch indexes are checked against getBatches().size(); when none remain, skip and
        	// limit are cleared before returning false.
        	if (nextBatchIndex >= jobSession.getBatches().size()) {
        		connection.setWebServiceSkipCount(0);
    			connection.setWebServiceLimitCount(0);
        		return false;
        	}
        	do {
				// stop when there are no more batches to fetch
				if (nextBatchIndex >= jobSession.getBatches().size()) {
					connection.setWebServiceSkipCount(0);
					connection.setWebServiceLimitCount(0);
					return false;
				}
				// The post-increment moves the next load past this batch, and the loop condition
				// passes over batches with no rows.
				currentBatch = jobSession.getBatchResult(nextBatchIndex++);
			} while (currentBatch.getRowTotal() == 0); // ignore all empty
														// batches
			rowsReadInBatch = 0;
			batchRowCount = currentBatch.getRowTotal();
			if (!hasFields) {
				// Covers the case where earlier batches had no fields.
				initFieldHandlers();
			}
			// A skip left over from the previous batch is applied to this one first.
			if (connection.skipCount > 0) {
				return read();
			}
        }
		// Moves the batch to its next row before counting it, so getData sees that row.
		this.currentBatch.read();
    	totalRowsRead +=1;
    	rowsReadInBatch += 1;
        
    	return true;
    }

	private void closeSession( ) {
		if (jobSession != null) {
			// Calls closeJob with 1, then with 2 only if the job reports that it has started.
			jobSession.closeJob(1);
			if (jobSession.isStarted()) {
				jobSession.closeJob(2);
			}
		}
	}

	@Override
	public void close() throws PhoenixException { 
		closeSession();
		if (this.currentBatch != null) {
			this.currentBatch.close();
		}

	}

}
