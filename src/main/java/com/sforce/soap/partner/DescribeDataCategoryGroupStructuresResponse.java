package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access means JAXB writes the result field itself, without calling getResult. The list
 * holds one entry per repeated result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeDataCategoryGroupStructuresResponse")
public class DescribeDataCategoryGroupStructuresResponse {

    // This stays null after unmarshalling when no result elements arrive, and until the first
    // getResult call.
    protected List<DescribeDataCategoryGroupStructureResult> result;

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
     * {@link DescribeDataCategoryGroupStructureResult }
     *
     *
     */
    public List<DescribeDataCategoryGroupStructureResult> getResult() {
        // Callers never see null. An absent list becomes an empty one, and both marshal the same
        // way, with no result elements.
        if (result == null) {
            result = new ArrayList<DescribeDataCategoryGroupStructureResult>();
        }
        return this.result;
    }

}
