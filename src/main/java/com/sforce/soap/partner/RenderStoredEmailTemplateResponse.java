package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="result" type="{urn:partner.soap.sforce.com}RenderStoredEmailTemplateResult"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result"})
@XmlRootElement(name = "renderStoredEmailTemplateResponse")
public class RenderStoredEmailTemplateResponse {

    // Marked required, but nothing stops it being null. JAXB writes no element for null, so the
    // schema's single required result would be missing.
    @XmlElement(required = true)
    protected RenderStoredEmailTemplateResult result;

    /**
     * Gets the value of the result property.
     * 
     * @return possible object is {@link RenderStoredEmailTemplateResult }
     * 
     */
    public RenderStoredEmailTemplateResult getResult() {
        // Returns null if the result element was absent when unmarshalling, even though the schema
        // requires it.
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *            allowed object is {@link RenderStoredEmailTemplateResult }
     * 
     */
    public void setResult(RenderStoredEmailTemplateResult value) {
        this.result = value;
    }

}
