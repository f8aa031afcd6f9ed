package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SiteWebAddress complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiteWebAddress", propOrder = {
    "certificate",
    "domainName",
    "primary"
})
public class SiteWebAddress {

    // Optional, so a null certificate is left out of the XML. Elements are written in propOrder
    // sequence: certificate, then domainName, then primary.
    protected String certificate;
    // Required by the schema, but the setter accepts null and nothing checks it.
    @XmlElement(required = true)
    protected String domainName;
    // Primitive, so it can never be absent. An address that was never set is written as false, not
    // left out.
    protected boolean primary;

    /**
     * Gets the value of the certificate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * Sets the value of the certificate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertificate(String value) {
        this.certificate = value;
    }

    /**
     * Gets the value of the domainName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * Sets the value of the domainName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDomainName(String value) {
        this.domainName = value;
    }

    /**
     * Gets the value of the primary property.
     * 
     */
    public boolean isPrimary() {
        return primary;
    }

    /**
     * Sets the value of the primary property.
     * 
     */
    public void setPrimary(boolean value) {
        this.primary = value;
    }

}
