/*
 * Describes one schema of a database package, holding its tables and procedures as arrays plus
 * name-keyed maps filled by the setters. Procedures can be loaded lazily: a Runnable set through
 * setLoader runs the first time a procedure accessor finds the array unset, and is expected to
 * fill it through setProcedures.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* Describe a schema with its tables and procedures.
 */
public class Schema extends MetadataBase {
	static String footprint = "$Revision$";
	final SchemaDatabase metadata;
	final MetaPackage database;
	private MetaTable[] tables;
	private HashMap<String,MetaTable> tablesByName;
	private Procedure[]        procedures;
	private HashMap<String,Procedure> proceduresByName;

	boolean  isDefault;
	boolean  nativeSchema;

	private Runnable loader;

	public Schema(SchemaDatabase meta,MetaPackage database,boolean isDefault) {
		this.metadata = meta;
		this.database = database;
		this.isDefault = isDefault;
	}

	public void setNative(boolean flag) {
		this.nativeSchema = flag;
	}

	public boolean isNative() {
		return nativeSchema;
	}

	public void setTables(ArrayList<MetaTable> tableList) {
		int inxSize = tableList.size();
		// The map is sized a little above the table count; the array keeps list order, while a
		// repeated name leaves only the last table in the map.
		tablesByName = new HashMap<> (inxSize+30);
		tables = new MetaTable[inxSize];
		tableList.toArray(tables);
		for (int i=0; i<inxSize; i++) {
			MetaTable mt = tables[i];
			tablesByName.put(mt.getName(), mt);
		}
	}

	public SchemaDatabase getMetadata() {
		return metadata;
	}

	public int getTableCount()	{
		return tables.length;
	}

	public MetaTable getTable(int i) {
		return tables[i];
	}

	public MetaTable getTableByName(String name) {
		return tablesByName.get(name);
	}

	public MetaTable[] getTables() {
		return tables;
	}

	public void setProcedures(List<Procedure> procList) {
		int inxSize = procList.size();
		proceduresByName = new HashMap<> (inxSize+30);
		procedures = new Procedure[inxSize];
		procList.toArray(procedures);
		for (int i=0; i<inxSize; i++) {
			Procedure mt = procedures[i];
			proceduresByName.put(mt.getName(), mt);
		}
	}

	// Procedures are loaded on demand
	public int getProcedureCount() {
		if (this.procedures == null)
			loadProcedures();
		return procedures.length;
	}

	public Procedure getProcedure(int i) {
		if (procedures == null)
			loadProcedures();
		return procedures[i];
	}

	public Procedure getProcedureByName(String name) {
		if (procedures == null)
			loadProcedures();
		return proceduresByName.get(name);
	}
	
	public void setLoader(Runnable loaderMethod) {
		this.loader = loaderMethod;
	}
		
	private void loadProcedures() {
		// The loader is cleared before it runs, so it runs at most once, and a procedure accessor
		// called while it is running does not start it again.
		if (loader != null) {
			Runnable temp = loader;
			loader = null;
			temp.run();
		}
		// If no loader was set, or it never called setProcedures, an empty array and map are
		// installed so the accessors see zero procedures instead of null.
		if (procedures == null) {
			procedures = new Procedure[0];
			proceduresByName = new HashMap<>();
		}
	}

	public MetaPackage getDatabase() {
		return database;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean flag) {
		this.isDefault = flag;
	}
	@Override
	public String toString() {
		return name + " (" + database.name + ')';
	}

}
