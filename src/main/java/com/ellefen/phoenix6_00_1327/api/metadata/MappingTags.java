/*
 * Collects the element and attribute names of the mapping XML as constants, so implementing
 * classes such as XmlMetaBase and its subclasses can use them unqualified. Element names start
 * with a capital letter and attribute names start lowercase. Some spellings are shared, so JSONIFY
 * names the Jsonify element while JSONIFY_ATTR names the jsonify attribute.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

/**
 * Element and attribute names in the mapping XML.
 * 
 */

public interface MappingTags {

	/**
	 * MapDatabase.writeTo writes this as its start element.
	 */
	public static final String MAP_DATABASE  = "MapDatabase";
	public static final String SCHEMA        = "Schema";
	public static final String TABLE         = "Table";
	public static final String UNWIND        = "Unwind";
	public static final String NORMALIZE     = "Normalize";

	public static final String COLUMN        = "Column";
	public static final String JSONIFY       = "Jsonify";
	public static final String POSITION      = "Position";
	
	public static final String RENAME        = "rename";
	public static final String PATH          = "path";
	public static final String UNPATH        = "unpath";
	public static final String INDEX         = "index";
	public static final String READ_ONLY     = "readOnly";
	public static final String DATA_TYPE     = "dataType";
	public static final String JSONIFY_ATTR  = "jsonify";
	
	public static final String LENGTH        = "length";
	public static final String PRECISION     = "precision";
	public static final String SCALE         = "scale";
	
	public static final String JSONIFIER     = "jsonifier";
	public static final String EXTENT        = "extent";
	public static final String NATIVE        = "native";
	public static final String KEY           = "key";
	public static final String DEFAULT       = "default";
	public static final String PASSTHRU      = "passthru";
}
