package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with the root element describeLayoutResponse. It holds a single result, not a
 * list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeLayoutResponse")
public class DescribeLayoutResponse {

    // The element is always emitted. A null result is written as an xsi:nil element instead of
    // being omitted.
    @XmlElement(required = true, nillable = true)
    protected DescribeLayoutResult result;

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link DescribeLayoutResult }
     *
     */
    public DescribeLayoutResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link DescribeLayoutResult }
     *
     */
    public void setResult(DescribeLayoutResult value) {
        this.result = value;
    }

}
