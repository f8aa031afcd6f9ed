/*
 * Builds the catalog of Salesforce objects from describe results, and acts as the factory that
 * gives each new object this catalog as its parent.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.NativeMetaSchema;
import com.sforce.soap.partner.DescribeSObjectResult;

import java.util.ArrayList;
import java.util.List;

public class SforceCatalog extends NativeMetaSchema
{
    SforceCatalog (NativeMetaData metaData)
    {
        super (metaData);
    }

    // Factory method for typed persisted objects
    @Override
    public NativeMetaObject createNativeMetaObject ()
    {
        return new SforceObject(this);
    }

    /**
     * Names the catalog "SFORCE" and adds one SforceObject per describe result; each object reads
     * its fields while applyDescribeResult runs, and an empty result list adds no objects.
     */
    void loadObjects(List<DescribeSObjectResult> results)
    {
        setName("SFORCE");

        // One object per describe result, in the same order, added to the new catalog's (empty)
        // object list.
        int tableCount = results.size();
        ArrayList<NativeMetaObject> sfObjects = new ArrayList<NativeMetaObject>(tableCount);
        for (int tableInd = 0; tableInd < tableCount; tableInd++)
        {
            DescribeSObjectResult result = results.get(tableInd);
            SforceObject sfObject = new SforceObject(this);
            sfObject.applyDescribeResult(result);
            sfObjects.add(sfObject);
        }
        addObjects(sfObjects);

    }
}
