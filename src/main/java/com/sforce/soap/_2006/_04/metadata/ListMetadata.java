package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
    // This is a primitive, so it defaults to 0.0 and is always written, never omitted.
    protected double asOfVersion;

    // Never returns null. With no setter, callers add queries to the returned live list.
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
