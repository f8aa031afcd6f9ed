package com.ellefen.phoenix6_00_1327.api.metadata;

/**
 *  The metadata API version number.
 */
public class ApiVersion extends BaseVersioned {
	static String footprint =  "$Revision$";
	public static final int version = 2;

}
