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
 *         &lt;element name="request" type="{urn:partner.soap.sforce.com}RenderStoredEmailTemplateRequest"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"request"})
@XmlRootElement(name = "renderStoredEmailTemplate")
public class RenderStoredEmailTemplate {

    // The required flag is not enforced here. A null request is left out when marshalling, which
    // produces a renderStoredEmailTemplate element without the child the schema requires.
    @XmlElement(required = true)
    protected RenderStoredEmailTemplateRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return possible object is {@link RenderStoredEmailTemplateRequest }
     * 
     */
    public RenderStoredEmailTemplateRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *            allowed object is {@link RenderStoredEmailTemplateRequest }
     * 
     */
    public void setRequest(RenderStoredEmailTemplateRequest value) {
        // The reference is stored as given, so later changes to that object also show up in this
        // wrapper.
        this.request = value;
    }

}
