/*
 * Issues schema changes to the remote org through the session's metadata calls: creating a custom
 * object with its fields, adding, dropping or converting a column, and dropping an object with
 * optional cascade. Each operation sends create or delete requests through createMetadata2 or
 * deleteMetadata2 and turns a false result into an HY000 error. Newly created fields are then
 * granted access with enableFieldAccess. Each operation reports the affected objects in a map from
 * object name to an integer code. The shown code writes 1 for a dropped object, 2 for a newly
 * created one and 3 for an existing object whose fields or relationships changed; dropCustomObject
 * shares one such map across its recursion.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.api.metadata.ParentRelationship;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.CustomObject;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.Metadata;

import java.util.ArrayList;
import java.util.HashMap;

class MetadataSchemaWriter {
    private static String footprint = "$Revision$";
    private final SforceSession session;
    /**
     * Largest field list createCustomObject accepts; it is checked before any request is sent, so
     * an over-long table creates nothing at all.
     */
    private static final int MAX_FIELDS_PER_CALL = 500;
    /**
     * Largest number of fields flagged as external ids in one new object; a field whose flag is
     * null counts as not flagged.
     */
    private static final int MAX_EXTERNAL_IDS = 7;  

    MetadataSchemaWriter(SforceSession session) {
        this.session = session;
    }

    
    /**
     * Creates the object alone first, then its fields in batches, then rewrites field names with
     * the namespace prefix and grants access. If any step after the object's creation throws, the
     * object is deleted again unless the error is a timeout or link failure, and the original
     * exception is rethrown. Returns the refresh map with the new object as 2 and each object a
     * column references as 3.
     */
    HashMap<String, Integer> createCustomObject(final CustomObjectTable table) throws PhoenixException {
        final ArrayList<CustomField> fields = table.getCustomFields();
        final int fieldCount = fields.size();
        if (fieldCount > MAX_FIELDS_PER_CALL) {
            throw session.errorFactory2.createOffsetError(MAX_FIELDS_PER_CALL);
        }
        int externalIdCount = 0;
        for(int i = 0; i < fieldCount; i++) {
            final Boolean isExternalId = fields.get(i).isExternalId();
            if (isExternalId != null && isExternalId.booleanValue()) externalIdCount++;
        }
        if (externalIdCount > MAX_EXTERNAL_IDS) {
            throw ErrorFactory.createErrorWithContextArgs(session.logger, null, 9538, new Object[] {MAX_EXTERNAL_IDS});
        }
        session.updateBatchRequestCount(fields.size());
        final String namespace = session.getNamespacePrefix();
        final CustomObject obj = table.buildCustomObject();
        ArrayList<Metadata> objList = new ArrayList<>(1);
        objList.add(obj);
        // The object is sent on its own, outside the try block, so a failure here throws before
        // any field is attempted and no rollback delete runs.
        if (! session.createMetadata2(objList) ) {
            throw session.errorFactory2.createErrorWithState(null, "Failed to create metadata.", "HY000", 10013); 
        }
        try {
            ArrayList<Metadata> fieldList = new ArrayList<>();    
            int fieldOffset = 0; 
            int remaining = fields.size();
            final int batchSize = session.getCreateColumnsBatchSize();
            // Sends the fields in slices of at most getCreateColumnsBatchSize(); for example, 120
            // fields with a batch size of 50 go out as 50, 50 and 20, with fieldOffset at 0, 50
            // and 100.
            while (remaining > 0) {
                final int batch = Math.min(remaining, batchSize);
                // The one list is reused for every slice, so it is emptied before the next slice
                // is copied in.
                fieldList.clear();
                for (int i = 0; i < batch; i++) {
                    fieldList.add(fields.get(i + fieldOffset));
                }       
                if (! session.createMetadata2(fieldList) ) {
                    throw session.errorFactory2.createErrorWithState(null, "Failed to create metadata.", "HY000", 10013);
                }  
                fieldOffset += batch; 
                remaining -= batch;
            }
            
            // After creation, each field's full name gets the namespace prefix and "__" inserted
            // after the first dot, so "Obj__c.Amount__c" with prefix "ns" becomes
            // "Obj__c.ns__Amount__c" before access is granted.
            if (namespace != null && namespace.length() > 0) {
                   for (int i = 0; i < fields.size(); i++) {
                       final CustomField field = fields.get(i);
                       String fullName = field.getFullName();
                       int dot = fullName.indexOf(".");
                       String objName = fullName.substring(0, dot);
                       objName += ".";
                       objName += session.getNamespacePrefix();
                       objName += "__";
                       
                       objName += fullName.substring(dot + 1);
                       field.setFullName(objName);
                   }
            }
            session.enableFieldAccess(fields);
        } catch (PhoenixException e) {
            final String sqlState = e.getSQLState();
            // Rollback is skipped for SQL states HYT00 (timeout) and 08S01 (communication link
            // failure). For any other state the object, prefixed with the namespace when one
            // exists, is deleted. A failure of that delete is swallowed, so the caller always
            // receives the original exception.
            if (! sqlState.equals("HYT00") && ! sqlState.equals("08S01")) {
                try {
                    String objName = "";  
                    if (namespace != null && namespace.length() > 0) {
                        objName += session.getNamespacePrefix();
                        objName += "__";
                    }
                    objName += obj.getFullName();
                    final ArrayList<String> tables = new ArrayList<>(1);
                    tables.add(objName);
                    if (! session.deleteMetadata2("CustomObject", tables)) {
                        throw session.errorFactory2.createErrorWithState(null, "Failed to delete metadata.", "HY000", 10013);
                    } 
                } catch (PhoenixException e2) {
                    // best-effort rollback; the original error is rethrown below
                }   
            }
            throw e;
        }

        // Value 2 marks the object just created, keyed by its unprefixed full name; each object
        // that one of the table's columns references is added with 3.
        final HashMap<String, Integer> refreshMap = new HashMap<String, Integer>();  
        refreshMap.put(obj.getFullName(), 2); 
        for (int i = 0, len = table.getColumnCount(); i < len; i++) {
            final AbstractMetaTable ref = table.getColumn(i).getReferencing();
            if (ref != null) {
                refreshMap.put(ref.getNativeName(), 3);
            }
        }

        
        ((SforceNativeAdapter) session.getMetadata().getSettings()).addNavObjects(refreshMap);

        return refreshMap;
    }

    
    /**
     * Creates one field from the column definition and grants access to it. Returns the owning
     * object and, for a referencing column, the referenced object, both marked 3.
     */
    HashMap<String, Integer> addColumn(final MetaTable table, final SforceFieldDefinition colDef, final int type) throws PhoenixException {
        final SforceObject obj = (SforceObject) table.getTableDef();
        final CustomField field = colDef.getCustomField();
        final ArrayList<Metadata> fieldList = new ArrayList<>(1);
        fieldList.add(field);
        if (! session.createMetadata2(fieldList) ) {
            throw session.errorFactory2.createErrorWithState(null, "Failed to create metadata.", "HY000", 10013);
        }
        final ArrayList<CustomField> fields = new ArrayList<>();
        fields.add(field);
        session.enableFieldAccess(fields);

        final HashMap<String, Integer> refreshMap = new HashMap<String, Integer>();
        refreshMap.put(obj.getName(), 3);

        AbstractMetaTable ref = colDef.getReferencing();
        if (ref != null) {
            refreshMap.put(ref.getNativeName(), 3);
        }

        return refreshMap;
    }

    
    /**
     * Deletes the field named "Object.Column" from the table's object. For a reference column, the
     * parent found through the relationship on that field is also marked 3; if no relationship is
     * found, only the owning object is listed.
     */
    HashMap<String, Integer> alterDropColumn(final ColumnMapping col) throws PhoenixException {
        final SforceColumn sCol = (SforceColumn) col.getInfo();
        final SforceObject sObject = (SforceObject) col.getTable().getTableDef();
        final String fieldName = sObject.getName() + "." + sCol.getName();
        final ArrayList<String> names = new ArrayList<>(1);
        names.add(fieldName);
        if (! session.deleteMetadata2("CustomField", names)) {
            throw session.errorFactory2.createErrorWithState(null, "Failed to delete metadata.", "HY000", 10013);
        }

        final HashMap<String, Integer> refreshMap = new HashMap<String, Integer>();
        refreshMap.put(sObject.getName(), 3);

        if (sCol.getNativeTypeId() == SforceTypeCodes.REFERENCE_TYPE_ID) {
            final ParentRelationship pr = sObject.findParentByField(sCol);
            if (pr != null) {
                refreshMap.put(pr.getParentObject().getName(), 3);
            }
        }

        return refreshMap;
    }
    
    
    /**
     * Turns an existing text column of length 18 into a relationship field. The table must hold no
     * rows; the old field is deleted and a new one with the same full name is created, pointing at
     * the referenced object. A unique column becomes master-detail and any other becomes a lookup.
     * Error 9521 is raised for a wrong type or length, and 9522 for a non-empty table.
     */
    HashMap<String, Integer> alterAddForeignKey(final MetaTable table, final ColumnMapping col, final AbstractMetaTable referenced) throws PhoenixException {
        final String colName = col.getName();
        final SforceColumn sCol = (SforceColumn) col.getInfo();
        if (sCol.getLength() != SforceTypeCodes.ID_LENGTH || sCol.getNativeTypeId() != SforceTypeCodes.TEXT_TYPE_ID) {
            throw session.errorFactory2.createError(null, 9521);
        }
        
        final SforceObject obj = (SforceObject) table.getTableDef();  
        
        
        // Rows are counted before anything is deleted, so a non-empty table leaves the column
        // untouched.
        int rowCount = session.countRows(obj);
        if (rowCount != 0) {
            throw session.errorFactory2.createError(null, 9522); 
        }
        
        String fieldName = obj.getName() + "." + sCol.getName();
        final CustomField field = new CustomField();
        field.setFullName(fieldName);
        field.setType(sCol.getFieldType());
        
        final ArrayList<String> names = new ArrayList<>(1);
        names.add(fieldName);
        if (! session.deleteMetadata2("CustomField", names)) {
            throw session.errorFactory2.createErrorWithState(null, "Failed to delete metadata.", "HY000", 10013);
        }
        
        field.setLabel(colName);
        if (sCol.isUnique()) {
            field.setType(FieldType.MASTER_DETAIL);
            field.setRelationshipOrder(0);
            field.setUnique(true);
        } else {
            field.setType(FieldType.LOOKUP);
        }
        field.setReferenceTo(referenced.getNativeName());

        // The relationship name and label are the object name without a trailing "__c", followed
        // by the column name, cut to 40 characters; "Order__c" with column "CUSTOMER" gives
        // "OrderCUSTOMER".
        String objName = obj.getName();
        if (objName.endsWith("__c")) {
            objName = objName.substring(0, objName.length() - 3);
        }
        objName += colName;
        if (objName.length() > SforceTypeCodes.RELATIONSHIP_NAME_LENGTH) {
            objName = objName.substring(0, SforceTypeCodes.RELATIONSHIP_NAME_LENGTH);
        }
        field.setRelationshipName(objName);
        field.setRelationshipLabel(objName);
        final ArrayList<Metadata> fieldList = new ArrayList<>(1);
        fieldList.add(field);
        if (! session.createMetadata2(fieldList) ) {
            throw session.errorFactory2.createErrorWithState(null, "Failed to create metadata.", "HY000", 10013);
        }
        final ArrayList<CustomField> fields = new ArrayList<>();
        fields.add(field);
        session.enableFieldAccess(fields);
        
        final HashMap<String, Integer> refreshMap = new HashMap<String, Integer>();  
        refreshMap.put(obj.getName(), 3);  
        refreshMap.put(referenced.getNativeName(), 3);

        return refreshMap;
    }
    
    
    
    /**
     * Marks obj as 1 in the shared map, drops its custom children first when cascading, then
     * deletes obj itself and marks each of its parents 3 unless the parent already has an entry.
     * Marking before recursing means a child chain that leads back to obj finds 1 and does not
     * drop it a second time.
     */
    void dropCustomObject(final SforceObject obj, boolean cascade, final HashMap<String, Integer> refreshMap) throws PhoenixException {
        final String objName = obj.getName();
        refreshMap.put(objName, 1);
        
        if (cascade) {
            int count = obj.getChildCount();
            for (int i = 0; i < count; i++) {
                SforceObject child = (SforceObject) obj.getChildRelationship(i).getChildObject();
                
                // Skips null children, non-custom children, self-references and objects already
                // dropped in this cascade; these would otherwise recurse without end or delete twice.
                if (child != null && child.isCustom() && child != obj
                        && ! Integer.valueOf(1).equals(refreshMap.get(child.getName()))) {
                    dropCustomObject(child, true, refreshMap);
                }
            }
        }

        final ArrayList<String> names = new ArrayList<>(1);
        names.add(objName);
        if (! session.deleteMetadata2("CustomObject", names)) {
            throw session.errorFactory2.createErrorWithState(null, "Failed to delete metadata.", "HY000", 10013);
        }
        
        final int parentCount = obj.getParentCount();
        for (int i = 0; i < parentCount; i++) {
            String parentName = obj.getParent(i).getParentObject().getName();
            // A parent that already has an entry keeps its code; for example, the object that
            // cascaded into this one is already marked 1 and stays 1.
            if (! refreshMap.containsKey(parentName)) {
                refreshMap.put(parentName, 3);
            }
        }
    }
}
