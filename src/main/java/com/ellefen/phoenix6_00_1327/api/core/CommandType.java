/*
 * Lists the command kinds; isDataModification singles out INSERT, UPDATE and DELETE.
 */
package com.ellefen.phoenix6_00_1327.api.core;

public enum CommandType {
	INSERT, SELECT, UPDATE, DELETE, LOGIN, API, GOODBYE;

	public boolean isDataModification() {
		return this == INSERT || this == UPDATE || this == DELETE;
	}

	private static String initials = null;

	public static String getInitials() {
		// Built lazily in ordinal order, giving "isudlag".
		if (initials == null) {
			char[] underlying = new char[values().length];
			for (CommandType type : values()) {
				underlying[type.ordinal()] = Character.toLowerCase(type.name().charAt(0));
			}
			initials = new String(underlying);
		}
		return initials;
	}

	public static CommandType fromName(String name) {
		if (name == null) {
			return null;
		}
		for (CommandType type : values()) {
			// Exact, case-sensitive match; null input or an unknown name returns null.
			if (name.equals(type.toString())) {
				return type;
			}
		}
		return null;
	}
}
