package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="validationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "validationId"
})
@XmlRootElement(name = "deployRecentValidation")
public class DeployRecentValidation {

    // Root element deployRecentValidation carries only this id. It is required in the schema but
    // may be null here, and field access makes the field name the element name.
    @XmlElement(required = true)
    protected String validationId;

    /**
     * Gets the value of the validationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValidationId() {
        return validationId;
    }

    /**
     * Sets the value of the validationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValidationId(String value) {
        // Stored as given, with no format or emptiness check.
        this.validationId = value;
    }

}
