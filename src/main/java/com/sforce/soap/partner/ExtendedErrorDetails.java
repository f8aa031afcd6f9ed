package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *             
 * 		ExtendedErrorDetails holds information about the error received.               
 * 	
 * 
 * <p>Java class for ExtendedErrorDetails complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExtendedErrorDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="extendedErrorCode" type="{urn:partner.soap.sforce.com}ExtendedErrorCode"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedErrorDetails", propOrder = {
    "extendedErrorCode",
    "any"
})
public class ExtendedErrorDetails {

    // Required by the schema, but nothing here enforces it: the setter accepts null, and JAXB
    // leaves a null code out of the XML. The enum is written as a plain xs:string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExtendedErrorCode extendedErrorCode;
    // Lax wildcard: elements JAXB has a binding for are unmarshalled into their bound classes, and
    // any others are kept as DOM Element objects. Callers must check each entry's type before
    // casting.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the extendedErrorCode property.
     * 
     * @return
     *     possible object is
     *     {@link ExtendedErrorCode }
     *     
     */
    public ExtendedErrorCode getExtendedErrorCode() {
        return extendedErrorCode;
    }

    /**
     * Sets the value of the extendedErrorCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtendedErrorCode }
     *     
     */
    public void setExtendedErrorCode(ExtendedErrorCode value) {
        this.extendedErrorCode = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link Element }
     * 
     * 
     */
    public List<Object> getAny() {
        // With field access, unmarshalling writes this field directly, so it stays null when no
        // extra elements arrived. The first call here replaces that null with an empty list.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        // The live list is returned, not a copy.
        return this.any;
    }

}
