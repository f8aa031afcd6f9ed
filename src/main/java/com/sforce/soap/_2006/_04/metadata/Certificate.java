package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields are bound directly because of FIELD access, so the getters and setters below are not used
 * by JAXB. Each propOrder entry must match a field name, and the XML elements are written in that
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Certificate", propOrder = {
    "caSigned",
    "encryptedWithPlatformEncryption",
    "expirationDate",
    "keySize",
    "masterLabel",
    "privateKeyExportable"
})
public class Certificate
    extends MetadataWithContent
{

    // This is a primitive, so it is always written out and defaults to false. It cannot be left
    // out the way the wrapped fields can.
    protected boolean caSigned;
    // The JAXBElement wrapper keeps two cases apart: a null field leaves the element out, while a
    // wrapper marked nil writes it as an explicit nil. The name and namespace together identify
    // the element being referenced.
    @XmlElementRef(name = "encryptedWithPlatformEncryption", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Boolean> encryptedWithPlatformEncryption;
    // Like encryptedWithPlatformEncryption, a null field here omits the date, and a nil wrapper
    // sends it as explicit nil.
    @XmlElementRef(name = "expirationDate", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> expirationDate;
    // Integer rather than int, so null omits the element instead of sending 0.
    protected Integer keySize;
    // The setter does not check for null, so nothing in this class enforces the required flag.
    @XmlElement(required = true)
    protected String masterLabel;
    // Wrapped the same way as encryptedWithPlatformEncryption, so absent and nil stay distinct.
    @XmlElementRef(name = "privateKeyExportable", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Boolean> privateKeyExportable;

    /**
     * Gets the value of the caSigned property.
     * 
     */
    public boolean isCaSigned() {
        return caSigned;
    }

    /**
     * Sets the value of the caSigned property.
     * 
     */
    public void setCaSigned(boolean value) {
        this.caSigned = value;
    }

    /**
     * Gets the value of the encryptedWithPlatformEncryption property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getEncryptedWithPlatformEncryption() {
        return encryptedWithPlatformEncryption;
    }

    /**
     * Sets the value of the encryptedWithPlatformEncryption property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setEncryptedWithPlatformEncryption(JAXBElement<Boolean> value) {
        this.encryptedWithPlatformEncryption = value;
    }

    /**
     * Gets the value of the expirationDate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the value of the expirationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setExpirationDate(JAXBElement<XMLGregorianCalendar> value) {
        this.expirationDate = value;
    }

    /**
     * Gets the value of the keySize property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getKeySize() {
        return keySize;
    }

    /**
     * Sets the value of the keySize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setKeySize(Integer value) {
        this.keySize = value;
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
     * Gets the value of the privateKeyExportable property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getPrivateKeyExportable() {
        return privateKeyExportable;
    }

    /**
     * Sets the value of the privateKeyExportable property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setPrivateKeyExportable(JAXBElement<Boolean> value) {
        this.privateKeyExportable = value;
    }

}
