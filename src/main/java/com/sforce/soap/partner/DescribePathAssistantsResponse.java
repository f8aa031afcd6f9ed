package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with the root element describePathAssistantsResponse. It carries one result
 * object that holds the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describePathAssistantsResponse")
public class DescribePathAssistantsResponse {

    // The element is always written. A null result is marshalled as xsi:nil rather than being
    // omitted.
    @XmlElement(required = true, nillable = true)
    protected DescribePathAssistantsResult result;

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link DescribePathAssistantsResult }
     *
     */
    public DescribePathAssistantsResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link DescribePathAssistantsResult }
     *
     */
    public void setResult(DescribePathAssistantsResult value) {
        this.result = value;
    }

}
