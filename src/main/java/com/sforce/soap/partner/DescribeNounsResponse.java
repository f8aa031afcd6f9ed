package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with the root element describeNounsResponse. Each result element becomes one
 * list entry, in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeNounsResponse")
public class DescribeNounsResponse {

    // Nillable entries mean the list may contain null items, which come from and are written as
    // xsi:nil result elements.
    @XmlElement(nillable = true)
    protected List<DescribeNounResult> result;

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
     * {@link DescribeNounResult }
     *
     *
     */
    public List<DescribeNounResult> getResult() {
        // This guards only against a null list, not null entries. An absent list becomes an empty
        // one, kept from then on.
        if (result == null) {
            result = new ArrayList<DescribeNounResult>();
        }
        return this.result;
    }

}
