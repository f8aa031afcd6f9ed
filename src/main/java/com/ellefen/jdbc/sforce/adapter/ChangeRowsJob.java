/*
 * Applies changes at once, batch by batch, through the session's changeRows, with no server-side
 * job. Each batch gets the next index, starting at 0, and the changed-row counts are summed.
 * endBulk only clears started and returns that sum, ignoring mode and errArray; 200 is reported as
 * the batch limit.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.util.ArrayList;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.io.BulkOperation;
import com.ellefen.phoenix6_00_1327.api.io.BulkOperation.BulkInfo;
import com.ellefen.phoenix6_00_1327.api.io.RowBatch;
import com.ellefen.phoenix6_00_1327.api.io.RowError;

public class ChangeRowsJob extends BulkOperation {
	
	static String footprint = "$Revision$";
	
	private int batchIndex;
	private int rowsChanged;

	protected ChangeRowsJob(RestSession session, BulkInfo info) {
		super(session, info);
	}
	
	@Override
	public void addBatch(RowBatch rows) throws PhoenixException {
		
		rows.setIndex(batchIndex++);
		SforceSession session = (SforceSession) meta;
		rowsChanged += session.changeRows(rows);
	}

	@Override
	public int endBulk(int mode, ArrayList<RowError> errArray) throws PhoenixException {
		
		started = false; 
		return rowsChanged;
	}

	@Override
	public int getMaxBatchSize() {
		return 200;
	}

	@Override
	public void startJob() throws PhoenixException {
		started = true;
	}

}
