package com.ellefen.phoenix6_00_1327.api.core;

/**
 * Checks on configuration values.
 */
public final class ValueChecks {
	private ValueChecks() {
	}

	/**
	 * True for a flag that is named without a value ("*readonly=" in a driver profile); a flag
	 * with a value is judged by that value instead.
	 */
	public static boolean isSet(String value) {
		return value != null && value.trim().isEmpty();
	}
}
