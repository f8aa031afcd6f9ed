package com.ellefen.phoenix6_00_1327.api.metadata;

/**
    Key roles of a field; {@link #isKey()} tells whether the role counts as a key.
 */
enum KeyType{

	PRIMARY (true),

	INHERITED (true),
	
	ADDED (true),
	
	APPENDED (true),
	
	/**
	 * These two are the only roles that do not count as a key.
	 */
	FIELD (false),
	DONT_EVEN_TRY (false);	

	private boolean keyFlag;
	
	KeyType(boolean isKey){ keyFlag = isKey; }
	
	boolean isKey(){ return keyFlag; }
}
