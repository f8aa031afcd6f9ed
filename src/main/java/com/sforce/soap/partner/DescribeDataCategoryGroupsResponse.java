package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with the root element describeDataCategoryGroupsResponse. Fields are bound
 * directly, so getResult is not involved in unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeDataCategoryGroupsResponse")
public class DescribeDataCategoryGroupsResponse {

    // This stays null when the response carries no result elements. Only getResult turns that into
    // an empty list.
    protected List<DescribeDataCategoryGroupResult> result;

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
     * {@link DescribeDataCategoryGroupResult }
     *
     *
     */
    public List<DescribeDataCategoryGroupResult> getResult() {
        // Replacing null with an empty list means a missing result and an empty one look identical
        // to callers.
        if (result == null) {
            result = new ArrayList<DescribeDataCategoryGroupResult>();
        }
        return this.result;
    }

}
