package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Elements are written as the inherited base elements first, then booleanFilter, then
 * criteriaItems.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingCriteriaRule", propOrder = {
    "booleanFilter",
    "criteriaItems"
})
public class SharingCriteriaRule
    extends SharingBaseRule
{

    // Kept as plain text. The filter expression is not parsed or checked here.
    protected String booleanFilter;
    protected List<FilterItem> criteriaItems;

    /**
     * Gets the value of the booleanFilter property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBooleanFilter() {
        return booleanFilter;
    }

    /**
     * Sets the value of the booleanFilter property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    
    // Creates the list on first access, so it is never null. The returned list is the live field.
    public List<FilterItem> getCriteriaItems() {
        if (criteriaItems == null) {
            criteriaItems = new ArrayList<FilterItem>();
        }
        return this.criteriaItems;
    }

}
