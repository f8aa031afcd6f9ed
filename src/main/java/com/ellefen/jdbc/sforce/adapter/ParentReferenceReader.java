/*
 * Presents a parent relationship as a reference reader with no nested readers, taking the
 * relationship from the table reference's index. The two append methods wrap either the
 * description or the row values in a (REFERENCE: marker that starts with the parent object's name.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.ParentReference;
import com.ellefen.phoenix6_00_1327.api.io.RowReader;
import com.ellefen.phoenix6_00_1327.api.metadata.ParentRelationship;
import com.ellefen.phoenix6_00_1327.api.query.TableReference;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;

public class ParentReferenceReader extends SObjectRowBase implements ParentReference
{
    static String footprint = "$Revision$";

    private final ParentRelationship parentRelationship;
    final boolean isEmpty;

    ParentReferenceReader(SforceSession session, TableReference tableReference)
    {
        super(session, tableReference);
        parentRelationship = tableReference.getTable().getIndex();
        // Empty when the base row has neither fields nor references.
        isEmpty = getFieldCount() == 0 && getReferenceCount() == 0;
    }

    @Override
    public RowReader getReader(int index) throws PhoenixException
    {
        // With a reader count of zero, every index is out of range.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getReaderCount()
    {
        return 0;
    }

    @Override
    public ParentRelationship getMetaNativeParentRelationship()
    {
        return parentRelationship;
    }

    void appendReferenceFields(StringBuilder buff)
    {
        buff.append("(REFERENCE:");
        buff.append(parentRelationship.getParentObject().getName());
        appendDescription(buff);
        buff.append(")");
    }

    void appendReferenceChildren(StringBuilder buff)
    {
        buff.append("(REFERENCE:");
        buff.append(parentRelationship.getParentObject().getName());
        appendRowValues(buff);
        buff.append(")");
    }

    @Override
    public Object getDataForAggregatedColumn(int column, ColumnTypeInfo columnInfo) throws PhoenixException
    {
        // Aggregated columns always yield null here.
        return null;
    }

}
