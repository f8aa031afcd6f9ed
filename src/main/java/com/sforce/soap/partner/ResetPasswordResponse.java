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
 *         &lt;element name="result" type="{urn:partner.soap.sforce.com}ResetPasswordResult"/>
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
@XmlRootElement(name = "resetPasswordResponse")
public class ResetPasswordResponse {

    // Required only in the schema. A null result is omitted when marshalling instead of being
    // rejected here.
    @XmlElement(required = true)
    protected ResetPasswordResult result;

    /**
     * Gets the value of the result property.
     * 
     * @return possible object is {@link ResetPasswordResult }
     * 
     */
    public ResetPasswordResult getResult() {
        // Null when the response carried no result element, so callers should check before use.
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *            allowed object is {@link ResetPasswordResult }
     * 
     */
    public void setResult(ResetPasswordResult value) {
        this.result = value;
    }

}
