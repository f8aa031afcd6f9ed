/*
 * Binds a custom feed filter as Metadata: a list of FeedFilterCriterion entries, an optional
 * description and protection flag, and a required label. JAXB writes them in that order, reading
 * the fields directly.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "CustomFeedFilter",
        propOrder = {"criteria", "description", "isProtected", "label"}
)
public class CustomFeedFilter extends Metadata {
    protected List<FeedFilterCriterion> criteria;
    protected String description;
    // Null leaves the element out. isIsProtected returns this wrapper as is, so unboxing it
    // without a null check can throw NullPointerException.
    protected Boolean isProtected;
    @XmlElement(
            required = true
    )
    protected String label;

    public CustomFeedFilter() {
    }

    // Never returns null. Criteria are added to the returned list, and its order is the order in
    // which they are written.
    public List<FeedFilterCriterion> getCriteria() {
        if (this.criteria == null) {
            this.criteria = new ArrayList();
        }

        return this.criteria;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Boolean isIsProtected() {
        return this.isProtected;
    }

    public void setIsProtected(Boolean value) {
        this.isProtected = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
