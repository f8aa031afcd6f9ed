package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LicensedCustomPermissions complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LicensedCustomPermissions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="customPermission" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="licenseDefinition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicensedCustomPermissions", propOrder = {
    "customPermission",
    "licenseDefinition"
})
public class LicensedCustomPermissions {

    // Both elements are required by the schema and are held as plain strings. A null passed to
    // either setter is not rejected here. propOrder writes customPermission before
    // licenseDefinition.
    @XmlElement(required = true)
    protected String customPermission;
    @XmlElement(required = true)
    protected String licenseDefinition;

    /**
     * Gets the value of the customPermission property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomPermission() {
        return customPermission;
    }

    /**
     * Sets the value of the customPermission property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomPermission(String value) {
        // Stored as given, with no trimming or format check.
        this.customPermission = value;
    }

    /**
     * Gets the value of the licenseDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicenseDefinition() {
        return licenseDefinition;
    }

    /**
     * Sets the value of the licenseDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicenseDefinition(String value) {
        this.licenseDefinition = value;
    }

}
