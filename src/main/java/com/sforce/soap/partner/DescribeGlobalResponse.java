package com.sforce.soap.partner;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
