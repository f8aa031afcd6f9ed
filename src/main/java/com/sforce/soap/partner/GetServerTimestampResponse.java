package com.sforce.soap.partner;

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
 *         &lt;element name="result" type="{urn:partner.soap.sforce.com}GetServerTimestampResult"/>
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
    "result"
})
@XmlRootElement(name = "getServerTimestampResponse")
public class GetServerTimestampResponse {

    // The schema marks this as required, but no check is made: a null result is accepted and
    // omitted when marshalled. JAXB binds it through the field, bypassing the accessors.
    @XmlElement(required = true)
    protected GetServerTimestampResult result;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link GetServerTimestampResult }
     *     
     */
    public GetServerTimestampResult getResult() {
        // Returns null if no result element was present.
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetServerTimestampResult }
     *     
     */
    public void setResult(GetServerTimestampResult value) {
        // No copy is made, and null clears the value.
        this.result = value;
    }

}
