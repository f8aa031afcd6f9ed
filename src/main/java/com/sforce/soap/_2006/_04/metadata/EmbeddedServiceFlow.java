package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceFlow complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmbeddedServiceFlow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="flow" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="flowType" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceFlowType"/>
 *         &lt;element name="isAuthenticationRequired" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceFlow", propOrder = {
    "flow",
    "flowType",
    "isAuthenticationRequired"
})
public class EmbeddedServiceFlow {

    // flow and flowType are both required by the schema, but a null value is still marshalled by
    // leaving the element out, so set both before sending.
    @XmlElement(required = true)
    protected String flow;
    // Written as the string value, so FS_NEW_APPOINTMENT goes out as "FS_NewAppointment".
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceFlowType flowType;
    // A primitive is always written and false by default, so it cannot express "unset". The getter
    // is isIsAuthenticationRequired because the property name itself begins with "is".
    protected boolean isAuthenticationRequired;

    /**
     * Gets the value of the flow property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFlow() {
        return flow;
    }

    /**
     * Sets the value of the flow property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFlow(String value) {
        this.flow = value;
    }

    /**
     * Gets the value of the flowType property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceFlowType }
     *     
     */
    public EmbeddedServiceFlowType getFlowType() {
        return flowType;
    }

    /**
     * Sets the value of the flowType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceFlowType }
     *     
     */
    public void setFlowType(EmbeddedServiceFlowType value) {
        this.flowType = value;
    }

    /**
     * Gets the value of the isAuthenticationRequired property.
     * 
     */
    public boolean isIsAuthenticationRequired() {
        // Returns false when the element was absent from the input.
        return isAuthenticationRequired;
    }

    /**
     * Sets the value of the isAuthenticationRequired property.
     * 
     */
    public void setIsAuthenticationRequired(boolean value) {
        this.isAuthenticationRequired = value;
    }

}
