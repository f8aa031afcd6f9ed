package com.ellefen.phoenix6_00_1327.api.type;

/**
 * Conversions of property text.
 */
public final class TypeUtil {
	private TypeUtil() {
	}

	/**
	 * The character a property value names: a single character, or a Unicode escape such as
	 * "\\u0009"; null for anything else.
	 */
	public static Character toCharacter(String text) {
		if (text == null)
			return null;
		if (text.length() == 1)
			return Character.valueOf(text.charAt(0));
		if (text.length() == 6 && (text.startsWith("\\u") || text.startsWith("\\U"))) {
			try {
				return Character.valueOf((char) Integer.parseInt(text.substring(2), 16));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}
}
