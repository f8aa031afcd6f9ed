package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the request wrapper, with the root element describeDataCategoryGroups. Each list entry
 * becomes one sObjectType element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sObjectType"
})
@XmlRootElement(name = "describeDataCategoryGroups")
public class DescribeDataCategoryGroups {

    // There is no required flag, so an empty or null list is valid and sends no sObjectType
    // elements.
    protected List<String> sObjectType;

    /**
     * Gets the value of the sObjectType property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sObjectType property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSObjectType().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getSObjectType() {
        // The list is created on first access, so callers can add to it straight away without a
        // null check.
        if (sObjectType == null) {
            sObjectType = new ArrayList<String>();
        }
        return this.sObjectType;
    }

}
