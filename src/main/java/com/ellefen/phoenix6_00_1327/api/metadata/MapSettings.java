package com.ellefen.phoenix6_00_1327.api.metadata;

/**
 * Exposes the MapDatabase settings for special character behavior,
 * uppercase identifiers and the keyword conflict suffix.
 *
 */
public interface MapSettings {
	/**
	 * Read-only view of the MapDatabase settings that affect identifiers.
	 */
	public int getSpecialCharBehavior(); 
	public boolean isUppercaseIdentifiers();
	public String getKeywordConflictSuffix();
}
