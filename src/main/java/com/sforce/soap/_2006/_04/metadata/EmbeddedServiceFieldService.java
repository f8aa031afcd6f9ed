package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceFieldService complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmbeddedServiceFieldService">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="embeddedServiceConfig" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="fieldServiceConfirmCardImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fieldServiceHomeImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fieldServiceLogoImg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="shouldShowExistingAppointment" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="shouldShowNewAppointment" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceFieldService", propOrder = {
    "embeddedServiceConfig",
    "enabled",
    "fieldServiceConfirmCardImg",
    "fieldServiceHomeImg",
    "fieldServiceLogoImg",
    "masterLabel",
    "shouldShowExistingAppointment",
    "shouldShowNewAppointment"
})
public class EmbeddedServiceFieldService
    extends Metadata
{

    // Elements inherited from Metadata are written before these, followed by the fields below in
    // propOrder sequence. This field is required by the schema, yet a null value is still
    // marshalled by leaving the element out, so callers set it before sending.
    @XmlElement(required = true)
    protected String embeddedServiceConfig;
    // A primitive is always written and defaults to false, so a missing element and an explicit
    // false read the same.
    protected boolean enabled;
    // The three image fields are optional strings, and null omits each element.
    protected String fieldServiceConfirmCardImg;
    protected String fieldServiceHomeImg;
    protected String fieldServiceLogoImg;
    // Required in the same way as embeddedServiceConfig. Its position after the image fields
    // follows the schema sequence and must not move.
    @XmlElement(required = true)
    protected String masterLabel;
    // These two are Boolean wrappers, unlike enabled, so null means "not set" and the element is
    // omitted.
    protected Boolean shouldShowExistingAppointment;
    protected Boolean shouldShowNewAppointment;

    /**
     * Gets the value of the embeddedServiceConfig property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmbeddedServiceConfig() {
        return embeddedServiceConfig;
    }

    /**
     * Sets the value of the embeddedServiceConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmbeddedServiceConfig(String value) {
        this.embeddedServiceConfig = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the fieldServiceConfirmCardImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldServiceConfirmCardImg() {
        return fieldServiceConfirmCardImg;
    }

    /**
     * Sets the value of the fieldServiceConfirmCardImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldServiceConfirmCardImg(String value) {
        this.fieldServiceConfirmCardImg = value;
    }

    /**
     * Gets the value of the fieldServiceHomeImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldServiceHomeImg() {
        return fieldServiceHomeImg;
    }

    /**
     * Sets the value of the fieldServiceHomeImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldServiceHomeImg(String value) {
        this.fieldServiceHomeImg = value;
    }

    /**
     * Gets the value of the fieldServiceLogoImg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldServiceLogoImg() {
        return fieldServiceLogoImg;
    }

    /**
     * Sets the value of the fieldServiceLogoImg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldServiceLogoImg(String value) {
        this.fieldServiceLogoImg = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the shouldShowExistingAppointment property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShouldShowExistingAppointment() {
        // Returns null when the element was absent, and auto-unboxing that into a boolean throws
        // NullPointerException.
        return shouldShowExistingAppointment;
    }

    /**
     * Sets the value of the shouldShowExistingAppointment property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShouldShowExistingAppointment(Boolean value) {
        this.shouldShowExistingAppointment = value;
    }

    /**
     * Gets the value of the shouldShowNewAppointment property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShouldShowNewAppointment() {
        // Has the same null case as isShouldShowExistingAppointment.
        return shouldShowNewAppointment;
    }

    /**
     * Sets the value of the shouldShowNewAppointment property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShouldShowNewAppointment(Boolean value) {
        this.shouldShowNewAppointment = value;
    }

}
