package com.sforce.soap.partner;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
