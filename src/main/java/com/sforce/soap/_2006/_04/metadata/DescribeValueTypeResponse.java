package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

        "result"
})
@XmlRootElement(name = "describeValueTypeResponse")
public class DescribeValueTypeResponse {

    // The schema requires this element, but the field is null until it is set or unmarshalled, so
    // getResult can return null.
    @XmlElement(required = true)
    protected DescribeValueTypeResult result;

    /**
     * Gets the value of the result property.
     *
     * @return possible object is
     * {@link DescribeValueTypeResult }
     */
    public DescribeValueTypeResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value allowed object is
     *              {@link DescribeValueTypeResult }
     */
    public void setResult(DescribeValueTypeResult value) {
        this.result = value;
    }

}
