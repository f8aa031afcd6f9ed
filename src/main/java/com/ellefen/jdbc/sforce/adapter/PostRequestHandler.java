/*
 * Base for handlers that send a body: subclasses attach their entity and headers to the HttpPost
 * in setPostParameters.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.client.methods.HttpPost;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

abstract class PostRequestHandler extends SfRequestHandler {
	static String footprint = "$Revision$";
	PostRequestHandler(SforceSession client) {
		super(client);
	}
	
	abstract void setPostParameters(HttpPost post) throws PhoenixException;
}
