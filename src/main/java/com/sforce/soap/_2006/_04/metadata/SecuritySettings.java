package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All three elements are optional, so any of these fields may be null after unmarshalling.
 * propOrder fixes their order in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecuritySettings", propOrder = {
    "networkAccess",
    "passwordPolicies",
    "sessionSettings"
})
public class SecuritySettings
    extends Metadata
{

    // References are stored as given, not copied, and the getters return them directly. A change
    // to a nested object affects this instance.
    protected NetworkAccess networkAccess;
    protected PasswordPolicies passwordPolicies;
    protected SessionSettings sessionSettings;

    /**
     * Gets the value of the networkAccess property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkAccess }
     *     
     */
    public NetworkAccess getNetworkAccess() {
        // Null when the element was absent.
        return networkAccess;
    }

    /**
     * Sets the value of the networkAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkAccess }
     *     
     */
    public void setNetworkAccess(NetworkAccess value) {
        this.networkAccess = value;
    }

    /**
     * Gets the value of the passwordPolicies property.
     * 
     * @return
     *     possible object is
     *     {@link PasswordPolicies }
     *     
     */
    public PasswordPolicies getPasswordPolicies() {
        return passwordPolicies;
    }

    /**
     * Sets the value of the passwordPolicies property.
     * 
     * @param value
     *     allowed object is
     *     {@link PasswordPolicies }
     *     
     */
    public void setPasswordPolicies(PasswordPolicies value) {
        this.passwordPolicies = value;
    }

    /**
     * Gets the value of the sessionSettings property.
     * 
     * @return
     *     possible object is
     *     {@link SessionSettings }
     *     
     */
    public SessionSettings getSessionSettings() {
        return sessionSettings;
    }

    /**
     * Sets the value of the sessionSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionSettings }
     *     
     */
    public void setSessionSettings(SessionSettings value) {
        this.sessionSettings = value;
    }

}
