/*
 * Counts rows against a limit and throws ErrorFactory error 9088 once the limit is passed; a
 * class-wide total counts each accepted increment across all instances.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

public class RowLimiter {
	static String footprint = "$Revision$";

	private static int totalRows;
	
	int limit = Integer.MAX_VALUE;
	int count;
	int chunkSize = 2;
	
	public void setLimit(int limit) {
		// A limit of 0 means no limit, and setting any limit also resets count to zero.
		if (limit == 0) {
			limit = Integer.MAX_VALUE;
		}
		this.limit = limit;
		this.count = 0;
	}
	
	public void increment() throws DriverException {
		// count is raised before the check, so with limit 3 the fourth call throws and leaves
		// count at 4.
		if (++count > limit) {
			throw ErrorFactory.createErrorByCode2(9088);
		} else {
			totalRows++;
		}
	}
	
	public void checkAdd(int amount) throws DriverException {
		if (count + amount > limit) {
			throw ErrorFactory.createErrorByCode2(9088);
		}
	}
	
	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
