/*
 * Wraps a list of CustomLabel entries as one metadata component, bound to XML as repeated labels
 * elements.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomLabels", propOrder = { "labels" })
public class CustomLabels extends Metadata {

    protected List<CustomLabel> labels;

    // Creates the list on the first call and returns the same instance afterwards, so callers fill
    // it in place.
    public List<CustomLabel> getLabels() {
        if(labels == null) {
            labels = new ArrayList<CustomLabel>();
        }
        return this.labels;
    }

}
