package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so unmarshalling fills result without going through setResult. The
 * class maps to the root element describeCompactLayoutsResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeCompactLayoutsResponse")
public class DescribeCompactLayoutsResponse {

    // The element is always written. A null result is marshalled as an xsi:nil element rather than
    // being dropped.
    @XmlElement(required = true, nillable = true)
    protected DescribeCompactLayoutsResult result;

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link DescribeCompactLayoutsResult }
     *
     */
    public DescribeCompactLayoutsResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link DescribeCompactLayoutsResult }
     *
     */
    public void setResult(DescribeCompactLayoutsResult value) {
        this.result = value;
    }

}
