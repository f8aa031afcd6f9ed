/*
 * Carries an entity name and IsDeleted/LastModifiedDate column positions, -1 meaning absent.
 */
package com.ellefen.jdbc.sforce.adapter;

class ColumnIndexes
{
    static String footprint = "$Revision$";
    String   entityName;
    int      isDeletedIndex = -1;
    int      lastModifiedIndex = -1;
}
