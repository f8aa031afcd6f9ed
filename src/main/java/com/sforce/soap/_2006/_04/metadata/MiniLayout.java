/*
 * JAXB-bound holder of a field-name list and a related-list list, each reachable only through a
 * getter that creates it on first access.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MiniLayout", propOrder = {
    "fields",
    "relatedLists"
})
public class MiniLayout {

    protected List<String> fields;
    protected List<RelatedListItem> relatedLists;

    // There is no setter: callers add to the returned live list, which is never null.
    public List<String> getFields() {
        if (fields == null) {
            fields = new ArrayList<String>();
        }
        return this.fields;
    }

    public List<RelatedListItem> getRelatedLists() {
        if (relatedLists == null) {
            relatedLists = new ArrayList<RelatedListItem>();
        }
        return this.relatedLists;
    }

}
