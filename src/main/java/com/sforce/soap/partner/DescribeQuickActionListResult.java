package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A named complex type with no root element, so it only appears nested inside another element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeQuickActionListResult", propOrder = {
        "quickActionListItems"
})
public class DescribeQuickActionListResult {

    // Optional and repeated. Unmarshalling leaves this null when no quickActionListItems elements
    // are present.
    protected List<DescribeQuickActionListItemResult> quickActionListItems;

    /**
     * Gets the value of the quickActionListItems property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quickActionListItems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuickActionListItems().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescribeQuickActionListItemResult }
     *
     *
     */
    public List<DescribeQuickActionListItemResult> getQuickActionListItems() {
        // The list is created on demand and then reused, so later additions through the returned
        // list are kept.
        if (quickActionListItems == null) {
            quickActionListItems = new ArrayList<DescribeQuickActionListItemResult>();
        }
        return this.quickActionListItems;
    }

}
