package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with the root element describePrimaryCompactLayoutsResponse. The list holds one
 * DescribeCompactLayout per result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describePrimaryCompactLayoutsResponse")
public class DescribePrimaryCompactLayoutsResponse {

    // This stays null if the response has no result elements, because field binding skips
    // getResult.
    protected List<DescribeCompactLayout> result;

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
     * {@link DescribeCompactLayout }
     *
     *
     */
    public List<DescribeCompactLayout> getResult() {
        // Turning null into an empty list lets callers iterate the result without first checking
        // for null.
        if (result == null) {
            result = new ArrayList<DescribeCompactLayout>();
        }
        return this.result;
    }

}
