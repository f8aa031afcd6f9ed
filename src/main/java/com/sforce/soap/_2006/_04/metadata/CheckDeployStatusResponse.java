package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlRootElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
