package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NetworkPageOverride complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NetworkPageOverride"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="changePasswordPageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/&gt;
 *         &lt;element name="forgotPasswordPageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/&gt;
 *         &lt;element name="homePageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/&gt;
 *         &lt;element name="loginPageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/&gt;
 *         &lt;element name="selfRegProfilePageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkPageOverride", propOrder = {
    "changePasswordPageOverrideSetting",
    "forgotPasswordPageOverrideSetting",
    "homePageOverrideSetting",
    "loginPageOverrideSetting",
    "selfRegProfilePageOverrideSetting"
})
public class NetworkPageOverride {

    // JAXB reads and writes these fields directly, so each field name is also its element name and
    // must match an entry in propOrder. If a field is renamed without updating propOrder, the JAXB
    // context fails to build. Each setting is written as the enum's string literal.
    @XmlSchemaType(name = "string")
    protected NetworkPageOverrideSetting changePasswordPageOverrideSetting;
    // All five settings are optional. A field left null is left out of the output, and an absent
    // element leaves it null on input.
    @XmlSchemaType(name = "string")
    protected NetworkPageOverrideSetting forgotPasswordPageOverrideSetting;
    @XmlSchemaType(name = "string")
    protected NetworkPageOverrideSetting homePageOverrideSetting;
    @XmlSchemaType(name = "string")
    protected NetworkPageOverrideSetting loginPageOverrideSetting;
    @XmlSchemaType(name = "string")
    protected NetworkPageOverrideSetting selfRegProfilePageOverrideSetting;

    /**
     * Gets the value of the changePasswordPageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getChangePasswordPageOverrideSetting() {
        // Returns null when the setting was never set or was absent from the XML; no default such
        // as STANDARD is substituted.
        return changePasswordPageOverrideSetting;
    }

    /**
     * Sets the value of the changePasswordPageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setChangePasswordPageOverrideSetting(NetworkPageOverrideSetting value) {
        // Passing null clears the override, so the element is omitted when marshalled. No other
        // check is made on the value.
        this.changePasswordPageOverrideSetting = value;
    }

    /**
     * Gets the value of the forgotPasswordPageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getForgotPasswordPageOverrideSetting() {
        return forgotPasswordPageOverrideSetting;
    }

    /**
     * Sets the value of the forgotPasswordPageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setForgotPasswordPageOverrideSetting(NetworkPageOverrideSetting value) {
        this.forgotPasswordPageOverrideSetting = value;
    }

    /**
     * Gets the value of the homePageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getHomePageOverrideSetting() {
        return homePageOverrideSetting;
    }

    /**
     * Sets the value of the homePageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setHomePageOverrideSetting(NetworkPageOverrideSetting value) {
        this.homePageOverrideSetting = value;
    }

    /**
     * Gets the value of the loginPageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getLoginPageOverrideSetting() {
        return loginPageOverrideSetting;
    }

    /**
     * Sets the value of the loginPageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setLoginPageOverrideSetting(NetworkPageOverrideSetting value) {
        // Any of the four constants is accepted. The XML carries its value() string, such as
        // "VisualForce", not the constant name.
        this.loginPageOverrideSetting = value;
    }

    /**
     * Gets the value of the selfRegProfilePageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getSelfRegProfilePageOverrideSetting() {
        return selfRegProfilePageOverrideSetting;
    }

    /**
     * Sets the value of the selfRegProfilePageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setSelfRegProfilePageOverrideSetting(NetworkPageOverrideSetting value) {
        // Output order follows propOrder, with changePassword first and selfRegProfile last,
        // whatever order the setters are called in.
        this.selfRegProfilePageOverrideSetting = value;
    }

}
