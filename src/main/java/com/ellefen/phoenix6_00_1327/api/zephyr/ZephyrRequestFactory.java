/*
 * Creates a new ZephyrRequest for each session the pool asks for and opens it before returning it;
 * closing a request here does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.AbstractSession;
import com.ellefen.phoenix6_00_1327.api.RequestPool;
import com.ellefen.phoenix6_00_1327.api.RestSession;

public class ZephyrRequestFactory extends RequestPool {

	public ZephyrRequestFactory() {
	}

	@Override
	protected AbstractSession openRequest(RestSession session) {
		return createRequest(session);
	}

	protected ZephyrRequest createRequest(final RestSession session) {
			final ZephyrRequest request = new ZephyrRequest(session);
			// Opening marks the request authenticated, so its later closeRequest calls
			// beforeConnect.
			request.openRequest(session);
			return request;
	}

	@Override
	protected void closeRequest(RestSession session) {}

}
