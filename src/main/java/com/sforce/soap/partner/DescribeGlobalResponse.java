package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with the root element describeGlobalResponse. It carries a single result, not a
 * list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeGlobalResponse")
public class DescribeGlobalResponse {

    // Not nillable, so a null result is left out of the output instead of being written as nil.
    // The setter accepts null as well.
    @XmlElement(required = true)
    protected DescribeGlobalResult result;

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link DescribeGlobalResult }
     *
     */
    public DescribeGlobalResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link DescribeGlobalResult }
     *
     */
    public void setResult(DescribeGlobalResult value) {
        this.result = value;
    }

}
