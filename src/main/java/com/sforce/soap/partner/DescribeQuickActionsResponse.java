package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with the root element describeQuickActionsResponse. It holds one
 * DescribeQuickActionResult per result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeQuickActionsResponse")
public class DescribeQuickActionsResponse {

    // Unmarshalling leaves this null when there are no result elements. Only the getter replaces
    // it with an empty list.
    protected List<DescribeQuickActionResult> result;

    /**
     * Gets the value of the result property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the result property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResult().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescribeQuickActionResult }
     *
     *
     */
    public List<DescribeQuickActionResult> getResult() {
        // The empty list is created once and kept, so it is never null after the first call and
        // additions persist.
        if (result == null) {
            result = new ArrayList<DescribeQuickActionResult>();
        }
        return this.result;
    }

}
