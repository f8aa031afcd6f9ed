/*
 * Holds the current row of a Salesforce SObject result and exposes its field values, column
 * metadata and parent-reference readers through RecordSource. A subclass builds it either from an
 * explicit object and column array, with no parent references, or from a QueryBlock, which takes
 * its columns from each mapping's info and creates one ParentReferenceReader per table reference.
 * The subclass then calls loadRow with each fetched SObject, or with null to clear it. getData and
 * the logging helpers read the value list stored there, whose layout is the column values in
 * column order followed by one nested SObject per parent reference.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.ParentReference;
import com.ellefen.phoenix6_00_1327.api.io.RecordSource;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.query.QueryBlock;
import com.ellefen.phoenix6_00_1327.api.query.TableReference;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;

public abstract class SObjectRowBase
										implements RecordSource
{
	
    static String footprint = "$Revision$";
    
	protected List<Object> currentData;
	protected SforceColumn[] columns;
	protected final SforceSession session;
	protected MetaObject metaObject;
	protected ParentReferenceReader[] references;

	protected SObjectRowBase(SforceSession session, SforceObject metaObject, SforceColumn[] cols) {
		this.session = session;
		this.metaObject = metaObject;
		this.columns = cols;
		// An empty array makes the reference loops in loadRow and the append methods run zero
		// times and makes getReferenceCount return 0.
		references = new ParentReferenceReader[0];
	}
	
	protected SObjectRowBase(SforceSession session, QueryBlock query) {
		this.session = session;

		// Build the column information.
		
		metaObject = query.getMetadata().getTableDef();
		int n = query.getColumnCount();
		columns = new SforceColumn[n];
		for (int i = 0; i < n; i++) {
			ColumnMapping log = query.getColumn(i);
			// The cast assumes every mapping's info is an SforceColumn; any other type throws
			// ClassCastException here.
			columns[i] = (SforceColumn) log.getInfo();
		}
		
		// Build the parent reference information.
		
		int n2 = query.getReferenceCount();
		references = new ParentReferenceReader[n2];
		for (int i = 0; i < n2; i++) {
			TableReference ref = query.getReference(i);
			references[i] = new ParentReferenceReader(session, ref);
		}
	}
	
	protected void loadRow(SObject sobj) {
		// Null clears the row and every parent reference, so getData then returns null for every
		// column.
		if (sobj == null) {
			currentData = null;
			for (ParentReferenceReader parentRef : references) {
				parentRef.loadRow((SObject) null);
			}
		}
		else {
			currentData = sobj.getAny();
			
			// Crack the parent references.
			
			for (int i = 0; i < references.length; i++) {
				ParentReferenceReader parentRef = references[i];
				// An empty reference's slot is not read, and its reader keeps whatever row it last
				// held.
				if (parentRef.isEmpty)
					continue;
				
				// Parent entries follow the column values: with 3 columns, reference 0 is read
				// from index 3 and reference 1 from index 4.
				SObject parent = (SObject) currentData.get(i + columns.length);
				parentRef.loadRow(parent);
			}
		}
	}

	/**
	 * Gets a column from the current row. Value may be null.
	 * 
	 * @param colId	the column index
	 * @return the column value, or null for a SQL NULL value
	 */
   
	@Override
	public Object getData(int colId) throws PhoenixException {
		// Before the first row and after a clear, every column reads as null, just like a SQL NULL
		// value.
		if (currentData == null)
			return null;
		// The index is not range-checked here; an out-of-range colId fails in the list itself.
		return currentData.get(colId);
	}
     
	@Override
	public int getFieldCount() {
		return columns.length;
	}

	@Override
	public AbstractField getMetaField(int colId) {
		return columns[colId];
	}
   
	@Override
	public MetaObject getMetaObject() {
		return metaObject;
	}

	@Override
	public ParentReference getReference(int colId) throws PhoenixException {
		// Here colId indexes the references array, not the columns.
		return references[colId];
	}
	
    @Override
    public int getReferenceCount() {
       return references.length;
    }
    
    /**
     * Logging method to describe the columns in this reader.
     * 
     * @param buf
     */
    
    protected void appendDescription(StringBuilder buf) {
        // Produces entries such as "|0=Name(type)|1=..." with each column's native type name in
        // parentheses, followed by the fields of each parent reference.
        for (int i = 0; i < columns.length; i++) {
            buf.append("|");
            buf.append(i);
            buf.append("=");
           
            SforceColumn column = columns[i];
           
            buf.append(column.getName());
            buf.append("(");
            buf.append(column.getNativeTypeName());
            buf.append(")");
        }
       
        for (ParentReferenceReader parentRef : references)
            parentRef.appendReferenceFields(buf);
    }
   
   /**
     * Logging method to append the current row data.
     * 
     * @param buf
     */
    
    protected void appendRowValues(StringBuilder buf) {
        for (int i = 0; i < columns.length; i++) {
            buf.append("|");
            buf.append(i);
            buf.append("=");
           
            // With no row loaded, every column prints as <NULL> instead of its value.
            if (currentData == null)
                buf.append("<NULL>");
            else {
                SforceColumn column = columns[i];
                Object value = currentData.get(i);
                // Each value is turned into text by the column's own converter.
                buf.append(column.converter.nullableToString(value, column, null));
            }
        }
       
        for (ParentReferenceReader parentRef : references)
            parentRef.appendReferenceChildren(buf);
    }

}
