package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with the root element describeKnowledgeSettingsResponse. It carries exactly one
 * KnowledgeSettings value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "result"
})
@XmlRootElement(name = "describeKnowledgeSettingsResponse")
public class DescribeKnowledgeSettingsResponse {

    // Not nillable, so a null result is dropped from the output rather than sent as nil. Nothing
    // in setResult rejects null.
    @XmlElement(required = true)
    protected KnowledgeSettings result;

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link KnowledgeSettings }
     *
     */
    public KnowledgeSettings getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link KnowledgeSettings }
     *
     */
    public void setResult(KnowledgeSettings value) {
        this.result = value;
    }

}
