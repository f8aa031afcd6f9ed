package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmailServicesAddress complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailServicesAddress", propOrder = {

        "authorizedSenders",
        "developerName",
        "isActive",
        "localPart",
        "runAsUser"
})
public class EmailServicesAddress {

    // This is a single optional string, not a list. It is stored unchanged and left out of the
    // output when null.
    protected String authorizedSenders;
    @XmlElement(required = true)
    protected String developerName;
    // This flag is a boxed Boolean, unlike DuplicateRule's primitive one, so null means absent.
    // Unboxing a null value in a condition throws NullPointerException.
    protected Boolean isActive;
    // This element is required by the schema but is not enforced in Java, so it stays null until
    // it is set.
    @XmlElement(required = true)
    protected String localPart;
    // This element is required like localPart, and nothing here checks what value is stored.
    @XmlElement(required = true)
    protected String runAsUser;

    /**
     * Gets the value of the authorizedSenders property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAuthorizedSenders() {
        return authorizedSenders;
    }

    /**
     * Sets the value of the authorizedSenders property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAuthorizedSenders(String value) {
        this.authorizedSenders = value;
    }

    /**
     * Gets the value of the developerName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the isActive property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsActive() {
        // This returns Boolean, not boolean, so callers must handle null before testing it.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the localPart property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLocalPart() {
        return localPart;
    }

    /**
     * Sets the value of the localPart property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLocalPart(String value) {
        this.localPart = value;
    }

    /**
     * Gets the value of the runAsUser property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRunAsUser() {
        return runAsUser;
    }

    /**
     * Sets the value of the runAsUser property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRunAsUser(String value) {
        this.runAsUser = value;
    }

}
