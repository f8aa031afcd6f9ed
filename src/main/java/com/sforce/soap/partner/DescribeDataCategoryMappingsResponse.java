package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with the root element describeDataCategoryMappingsResponse. Each result element
 * adds one entry, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeDataCategoryMappingsResponse")
public class DescribeDataCategoryMappingsResponse {

    // This stays null after unmarshalling if no result elements are present, because field access
    // bypasses the getter.
    protected List<DescribeDataCategoryMappingResult> result;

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
     * {@link DescribeDataCategoryMappingResult }
     *
     *
     */
    public List<DescribeDataCategoryMappingResult> getResult() {
        // An empty list is created on demand, so iteration never needs a null guard. The getter
        // returns the live list.
        if (result == null) {
            result = new ArrayList<DescribeDataCategoryMappingResult>();
        }
        return this.result;
    }

}
