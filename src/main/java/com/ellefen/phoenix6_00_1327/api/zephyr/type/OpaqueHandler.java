package com.ellefen.phoenix6_00_1327.api.zephyr.type;

/**
 * <code>OpaqueHandler</code> will handle unknown data types between the 
 * native interface and the JDBC interface of Phoenix.
 */
public class OpaqueHandler extends BaseHandler
{
	/**
	 * Shared instance; every conversion comes from BaseHandler.
	 */
	public static final OpaqueHandler INSTANCE = new OpaqueHandler();
}
