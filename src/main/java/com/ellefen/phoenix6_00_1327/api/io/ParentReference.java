package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.metadata.ParentRelationship;

/**
 * Provides access to the data of a parent record.
 *
 */

public interface ParentReference extends RecordSource {

	/**
	 * Hides RecordSource.footprint when referenced through ParentReference.
	 */
	static final String footprint = "$Revision$";
	
	/**
	 * The ParentRelationship field in which the reference is made.
	 */
	ParentRelationship getMetaNativeParentRelationship ();

}
