package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with the root element describeGlobalThemeResponse. It carries a single result
 * of type DescribeGlobalTheme2.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeGlobalThemeResponse")
public class DescribeGlobalThemeResponse {

    // Not nillable, so a null result is omitted on marshalling rather than written as nil.
    // setResult stores null without complaint.
    @XmlElement(required = true)
    protected DescribeGlobalTheme2 result;

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link DescribeGlobalTheme2 }
     *
     */
    public DescribeGlobalTheme2 getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link DescribeGlobalTheme2 }
     *
     */
    public void setResult(DescribeGlobalTheme2 value) {
        this.result = value;
    }

}
