package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DuplicateRuleFilter complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleFilter", propOrder = {

        "booleanFilter",
        "duplicateRuleFilterItems"
})
public class DuplicateRuleFilter {

    // The element is required but nillable, so a null booleanFilter is written as a nil element
    // and not dropped.
    @XmlElement(required = true, nillable = true)
    protected String booleanFilter;
    // There is no setter. Items are added through the live list from getDuplicateRuleFilterItems.
    protected List<DuplicateRuleFilterItem> duplicateRuleFilterItems;

    /**
     * Gets the value of the booleanFilter property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBooleanFilter() {
        return booleanFilter;
    }

    /**
     * Sets the value of the booleanFilter property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    /**
     * Gets the value of the duplicateRuleFilterItems property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDuplicateRuleFilterItems().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DuplicateRuleFilterItem }
     */
    public List<DuplicateRuleFilterItem> getDuplicateRuleFilterItems() {
        // The list is created on first call, so callers always get a list, and the same instance
        // is reused afterwards.
        if (duplicateRuleFilterItems == null) {
            duplicateRuleFilterItems = new ArrayList<DuplicateRuleFilterItem>();
        }
        return this.duplicateRuleFilterItems;
    }

}
