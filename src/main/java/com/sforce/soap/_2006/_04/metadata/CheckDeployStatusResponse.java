package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name together with a root element makes this the checkDeployStatusResponse
 * element, which wraps a single DeployResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "checkDeployStatusResponse")
public class CheckDeployStatusResponse {

    // The setter does not check for null, so nothing in this class enforces the required flag, and
    // getResult may return null.
    @XmlElement(required = true)
    protected DeployResult result;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link DeployResult }
     *     
     */
    public DeployResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeployResult }
     *     
     */
    public void setResult(DeployResult value) {
        this.result = value;
    }

}
