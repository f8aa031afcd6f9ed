/*
 * Bundles the outcome of a partner API call: a query result or lists of save, upsert or delete
 * results, each staying null until the code handling the call assigns it.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.UpsertResult;

import java.util.List;

import com.ellefen.phoenix6_00_1327.api.RequestResult;

/** Holds results returned from calls */
public class ResultHolder implements RequestResult
{
    public QueryResult queryResult = null;
    public List<SaveResult> saveResults = null;
    public List<UpsertResult> upsertResults = null;
    public List<DeleteResult> deleteResults = null;
}
