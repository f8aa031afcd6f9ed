/*
 * Groups a query locator, SOQL text, entity name, the fetched SObjects and their field names in
 * one Fetchable value with no behaviour of its own.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.sforce.soap.partner.sobject.SObject;

import java.util.List;

import com.ellefen.phoenix6_00_1327.api.Fetchable;

public class SObjectBatch implements Fetchable
{
    String                  queryLocator;
    String                  soqlQuery;
    String                  entityName;
    List<SObject>           sobjects;
    List<String>            fieldNames;
}
