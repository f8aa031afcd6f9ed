package com.sforce.soap.partner;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
