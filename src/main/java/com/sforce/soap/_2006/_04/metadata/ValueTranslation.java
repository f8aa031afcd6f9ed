package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValueTranslation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ValueTranslation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="translation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValueTranslation", propOrder = {"masterLabel", "translation"})
public class ValueTranslation {

    // Required by the schema but not checked here. A null masterLabel is dropped from the output
    // rather than rejected.
    @XmlElement(required = true)
    protected String masterLabel;
    // Optional, so null leaves the translation element out. propOrder writes masterLabel before
    // translation whatever order the setters are called in.
    protected String translation;

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the translation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTranslation() {
        return translation;
    }

    /**
     * Sets the value of the translation property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTranslation(String value) {
        this.translation = value;
    }

}
