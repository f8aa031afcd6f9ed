package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represent an installed package in the organization.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstalledPackage", propOrder = {
    "activateRSS",
    "password",
    "versionNumber"
})
public class InstalledPackage
    extends Metadata
{

    // A primitive boolean is never null, so this element is always written, and it is false when
    // never set.
    protected boolean activateRSS;
    // When null, the password element is left out of the XML.
    protected String password;
    // The schema marks this element required, but the setter takes null without any check.
    @XmlElement(required = true)
    protected String versionNumber;

    /**
     * Gets the value of the activateRSS property.
     * 
     */
    public boolean isActivateRSS() {
        return activateRSS;
    }

    /**
     * Sets the value of the activateRSS property.
     * 
     */
    public void setActivateRSS(boolean value) {
        // JAXB writes fields directly during unmarshalling, so code added to this setter would not
        // run then.
        this.activateRSS = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the versionNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersionNumber() {
        return versionNumber;
    }

    /**
     * Sets the value of the versionNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersionNumber(String value) {
        this.versionNumber = value;
    }

}
