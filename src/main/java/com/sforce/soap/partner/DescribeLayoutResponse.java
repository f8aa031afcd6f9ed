package com.sforce.soap.partner;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
