package com.sforce.soap._2006._04.metadata;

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
 *         This type contains information about an error: an extended error
 *         code followed by any further elements.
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
 *         &lt;element name="extendedErrorCode" type="{http://soap.sforce.com/2006/04/metadata}ExtendedErrorCode"/>
 *         &lt;any/>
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

    // Marked required for the schema, but JAXB does not reject a null code by itself, so an
    // instance whose code was never set can still be marshalled without this element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExtendedErrorCode extendedErrorCode;
    // In lax mode each trailing element is kept as a bound JAXB object when its name is known to
    // the context, and as a DOM Element otherwise. Readers must check the type of each entry.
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
     * 
     * 
     */
    public List<Object> getAny() {
        // Created on first read so callers never see null. If the element is absent, the field
        // stays null after unmarshalling, because field access bypasses this getter.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
