package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;

/**
 * Interface allowing access to data contained in the record or another record.
 * 
 *
 */
public interface RecordSource {
    
    /**
     * Interface constant, implicitly public static final. RowReader and ParentReference each
     * redeclare footprint, hiding this one. Implementations report child readers through
     * getReaderCount and getReader, and parent references through getReferenceCount and
     * getReference.
     */
    final static String footprint = "$Revision$";
    
    /**
     * Returns the number of fields in this source.
     * @return the number of fields
     */
    int getFieldCount();

    /**
     * Returns the number of children.
     */
    int getReaderCount();

    /**
     * Returns the number of parents.
     */
    int getReferenceCount();

    /**
     * Returns a child with id index.
     */
    RowReader getReader(int fieldId) throws PhoenixException;

    /**
     * Returns a parent with id index.
     */
    ParentReference getReference(int fieldId) throws PhoenixException;

    /**
     * Returns a MetaField with fieldId index.
     */
    AbstractField getMetaField(int fieldId);

    /**
     * Get the meta item associated with this source.
     */
    MetaObject getMetaObject();

    /**
     * @param fieldId
     * @return Object returned for the provided fieldId
     * 
     */
    Object getData(int fieldId) throws PhoenixException ;

    /**
     * Gets a value object for an aggregated column.
     * @param rowIndex
     * @param field
     */
    Object getDataForAggregatedColumn (int rowIndex, ColumnTypeInfo field) throws PhoenixException ;

}
