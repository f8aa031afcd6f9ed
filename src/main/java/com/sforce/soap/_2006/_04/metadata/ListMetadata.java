/*
 * Root element for a list-metadata request, carrying a list of queries and the version they are
 * asked against.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queries",
    "asOfVersion"
})
@XmlRootElement(name = "listMetadata")
public class ListMetadata {

    protected List<ListMetadataQuery> queries;
    // As a primitive it defaults to 0.0 and is always written, unlike the wrapper-typed fields
    // elsewhere.
    protected double asOfVersion;

    // Creates the list on first call and has no setter, so callers add queries to the returned
    // live list.
    public List<ListMetadataQuery> getQueries() {
        if (queries == null) {
            queries = new ArrayList<ListMetadataQuery>();
        }
        return this.queries;
    }

    public double getAsOfVersion() {
        return asOfVersion;
    }

    public void setAsOfVersion(double value) {
        this.asOfVersion = value;
    }

}
