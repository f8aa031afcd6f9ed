package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name together with a root element makes this the checkRetrieveStatusResponse
 * element, which wraps a single RetrieveResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "checkRetrieveStatusResponse")
public class CheckRetrieveStatusResponse {

    // The setter does not check for null, so nothing in this class enforces the required flag, and
    // getResult may return null.
    @XmlElement(required = true)
    protected RetrieveResult result;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link RetrieveResult }
     *     
     */
    public RetrieveResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link RetrieveResult }
     *     
     */
    public void setResult(RetrieveResult value) {
        this.result = value;
    }

}
