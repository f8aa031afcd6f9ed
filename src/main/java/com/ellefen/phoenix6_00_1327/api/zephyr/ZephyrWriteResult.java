/*
 * Holds whether an insert or update changed its row, as read by the connection.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.RequestResult;

public class ZephyrWriteResult implements RequestResult {
	
	public boolean changed = false;

	public ZephyrWriteResult() {
	}
}
