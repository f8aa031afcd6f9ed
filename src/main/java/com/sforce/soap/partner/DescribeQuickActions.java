package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Request wrapper with the root element describeQuickActions. Each string becomes one quickActions
 * element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "quickActions"
})
@XmlRootElement(name = "describeQuickActions")
public class DescribeQuickActions {

    // There is no required flag, so an empty list is valid and produces no quickActions elements.
    protected List<String> quickActions;

    /**
     * Gets the value of the quickActions property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quickActions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuickActions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getQuickActions() {
        // The list is created lazily, because unmarshalling writes the field directly and may
        // leave it null.
        if (quickActions == null) {
            quickActions = new ArrayList<String>();
        }
        return this.quickActions;
    }

}
