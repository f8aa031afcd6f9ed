package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with the root element describeQuickActionsForRecordTypeResponse. Each result
 * element maps to one list entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeQuickActionsForRecordTypeResponse")
public class DescribeQuickActionsForRecordTypeResponse {

    // This stays null when no result elements arrive, because field access bypasses getResult
    // during unmarshalling.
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
        // Callers always get a list. A missing result and an empty result both appear as an empty
        // list.
        if (result == null) {
            result = new ArrayList<DescribeQuickActionResult>();
        }
        return this.result;
    }

}
