/*
 * Abstract named schema item. Subclasses parse a definition string for a table, using a session
 * and a parser. They record primary key, unique and referencing constraints, report the table they
 * reference, and finish parsing. Only the name is stored in this class.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.parser.Parser;

public abstract class SchemaElement {
static String footprint = "$Revision$"; 
	
	/**
	 * Null until setName is called.
	 */
	private String name;

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public abstract AbstractMetaTable getReferencing();
	
	public abstract void setPrimaryKeyConstraint() throws PhoenixException;

	public abstract boolean isPrimaryKey();
	
	public abstract void parseAnsi(RestSession rest, AbstractMetaTable table, String s, Parser parser) throws PhoenixException;

	public abstract void setUniqueConstraint() throws PhoenixException;

	public abstract void setReferencingConstraint(AbstractMetaTable table) throws PhoenixException;

	public abstract void finishParse(RestSession rest) throws PhoenixException;
}
