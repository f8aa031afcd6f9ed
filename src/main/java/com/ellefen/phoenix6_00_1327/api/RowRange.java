/*
 * Plain holder for an offset and a limit. The two-argument constructor and setRange both take the
 * offset first, then the limit.
 */
package com.ellefen.phoenix6_00_1327.api;

// Holds an offset and a limit; -1 means unset.
public class RowRange {
	
	private int limit;
	private int offset;
	
	public RowRange() { 
		limit = -1;
		offset = -1;
	}
	
	public RowRange(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
	}
	
	public void setRange(int offset, int limit){
		this.limit = limit;
		this.offset = offset;
	}
	
	public int getOffset(){
		return offset;
	}
	
	public int getLimit(){
		return limit;
	}
}
