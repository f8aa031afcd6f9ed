package com.ellefen.phoenix6_00_1327.api.zephyr.type;

/**
 * <code>TimestampHandler</code> will handle the formatting of Timestamp
 * values between the native interface and the JDBC interface of Phoenix.
 *
 */
public class TimestampHandler extends BinaryHandler
{
	/**
	 * Shared instance; every conversion comes from BinaryHandler.
	 */
	public static final TimestampHandler INSTANCE = new TimestampHandler();
}
