package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.parser.Parser;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.CustomObject;
import com.sforce.soap._2006._04.metadata.DeploymentStatus;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.SharingModel;

import java.util.ArrayList;

/**
 * Native metadata adapter for Salesforce. Provides the ability
 * to create a custom table on the back-end.
 */

public class CustomObjectTable extends AbstractColumnSet
{
	
    static String footprint = "$Revision$";
    

	/**
	 * Null until setName is called.
	 */
	String nativeName;
	Schema metaSchema;

	CustomObjectTable(Schema schema) {
		metaSchema = schema;
	}

	@Override
	public String getNativeName() {
		return nativeName;
	}

	/**
	 * Salesforce requires that all custom objects be named with a "__c" suffix.
	 * Add this suffix if not already present.
	 */
	
	@Override
	public void setName(String name) {
		super.setName(name);
		// "Orders" becomes "Orders__c"; "Orders__c" is kept as is. A null name throws
		// NullPointerException here.
		if (!name.endsWith("__c"))
			nativeName = name + "__c";
		else
			nativeName = name;
	}
	
	@Override
	public void parseNative(RestSession session, Parser parser) throws PhoenixException {
	}

	/**
	 * Gather the list of custom fields for transfer to SOAP, skipping
	 * foreign-key columns.
	 * 
	 * @return list of custom fields to pass to SOAP
	 */
	
	ArrayList<CustomField> getCustomFields() {
		ArrayList<CustomField> fields = new ArrayList<CustomField>();
		int n = getColumnCount();
		for (int i = 0; i < n; i++) {
			SforceFieldDefinition log2 = (SforceFieldDefinition) getColumn(i);
			// Foreign-key columns are not sent as custom fields.
			if (! log2.foreignKeyFlag) {
				fields.add(log2.getCustomField());
			}
		}
		return fields;
	}

	/**
	 * Build the SOAP object based on this table metadata.
	 * 
	 * @return the custom object definition
	 */
	
	CustomObject buildCustomObject() {
		CustomObject custObj = new CustomObject();
		custObj.setFullName( getNativeName() );
		custObj.setDeploymentStatus( DeploymentStatus.DEPLOYED );
		custObj.setEnableActivities( true );
		String label = getName();
		if (label.endsWith("__c"))
			label = label.substring(0, label.length() - 3);
		custObj.setLabel( label );
		// The plural label is the label plus "s", so "Order" gives "Orders". The label is the name
		// without the "__c" suffix.
		custObj.setPluralLabel( label + "s" );
		custObj.setSharingModel( SharingModel.READ_WRITE );
		
		// Define the name field, which is required, but is a reserved
		// name in Salesforce.
		
		CustomField nameField = new CustomField();
		nameField.setLabel("Name");
		// The name field takes the object's full name, including the "__c" suffix.
		nameField.setFullName( custObj.getFullName() );
		nameField.setType( FieldType.TEXT );
		
		// The user's ID field may or may not be auto-number.

		SforceFieldDefinition idCol = findNameColumn();
		if (idCol != null) {
			CustomField field = idCol.getCustomField();
			if (field.getType() == FieldType.AUTO_NUMBER) {
				nameField.setType( FieldType.AUTO_NUMBER );
				Integer n = field.getStartingNumber();
				if (n != null) {
					nameField.setStartingNumber( n );
				}
			}
		}
		custObj.setNameField( nameField );
		return custObj;
	}
	
	/**
	 * Detects if there is a column of type AUTO INCREMENT.
	 * @return the column, or null if none are defined.
	 */
	
	SforceFieldDefinition findNameColumn() {
		int n = getColumnCount();
		for (int i = 0; i < n; i++) {
			SforceFieldDefinition field = (SforceFieldDefinition) getColumn(i);
			if (field.autoNumberFlag)
				return field;
		}
		return null;
	}
	
	/*
	 * Build a CREATE TABLE statement using the columns known to this table.
	 */

	static String buildCreateTableSql(MetaTable table) throws PhoenixException {
		StringBuilder buf = new StringBuilder();
		
		SforceObject tableDef = (SforceObject) table.getTableDef();
		// For a non-custom object, an empty string is returned.
		if (tableDef.isCustom()) {
			buf.append("CREATE");
			buf.append(" ");
			buf.append("TABLE");
			buf.append(" ");
			buf.append(table.getName());
			buf.append(" (");
			int n = table.getColumnCount();
			
			// First append column definitions
			
			boolean first = true;
			// All column definitions come first, then all constraints, each appended after the
			// last column inside the same parentheses.
			for (int i = 0; i < n; i++) {
				ColumnMapping log = table.getColumn(i);
				if (first)
					first = false;
				else
					buf.append( ", ");
				SforceFieldDefinition.appendColumnDefinition(buf, log);
			}
			
			// Then, add constraint definitions
			
			for (int i = 0; i < n; i++) {
				ColumnMapping log = table.getColumn(i);
				SforceFieldDefinition.appendTableConstraints(buf, log);
			}

			buf.append(")");
		}
		return buf.toString();
	}

	/*
	 * Build a CREATE NATIVE TABLE statement using the columns known to this table.
	 */

	static String buildCreateNativeTableSql(MetaTable table) throws PhoenixException {
		StringBuilder buf = new StringBuilder();
		
		SforceObject tableDef = (SforceObject) table.getTableDef();
		if (tableDef.isCustom()) {
			buf.append("CREATE");
			buf.append(" ");
			buf.append("NATIVE");
			buf.append(" ");
			buf.append("TABLE");
			buf.append(" ");
			buf.append(table.getName());
			buf.append(" (");
			int n = table.getColumnCount();
			
			// Only the Name field and custom fields are included.

			boolean first = true;
			for (int i = 0; i < n; i++) {
				ColumnMapping log = table.getColumn(i);
				SforceColumn sLog = (SforceColumn) log.getInfo();
				// Only the Name column and custom columns are emitted; the separator is added only
				// after a kept column.
				if (! (sLog.getName().equals( "Name" ) || sLog.isCustom()))
					continue;
				if (first)
					first = false;
				else
					buf.append( ", ");
				SforceFieldDefinition.appendColumnSpec(buf, log);
			}

			buf.append(")");
		}
		return buf.toString();
	}

	@Override
	public NativeMetaDatabase getMetaNative() {
		// Resolved from the schema on every call, not cached.
		return metaSchema.getMetadata().getSettings();
	}

}
