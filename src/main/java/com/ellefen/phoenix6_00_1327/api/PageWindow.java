/*
 * A page's position: whether it is the first page, its offset, its row count and the page size.
 */
package com.ellefen.phoenix6_00_1327.api;

public interface PageWindow {
	public boolean first();
	public int offset();
	public int count();
	public int getPageSize();
}
