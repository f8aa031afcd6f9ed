package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an Apex class and optional email addresses that Salesforce uses to forward the content of inbound email messages to the Apex class for processing.
 *
 *
 * <p>Java class for EmailServicesFunction complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="EmailServicesFunction">
 *   &lt;complexContent>
 *     &lt;extension base="Metadata">
 *       &lt;sequence>
 *         &lt;element name="apexClass" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="attachmentOption" type="EmailServicesAttOptions"/>
 *         &lt;element name="authenticationFailureAction" type="EmailServicesErrorAction"/>
 *         &lt;element name="authorizationFailureAction" type="EmailServicesErrorAction"/>
 *         &lt;element name="authorizedSenders" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="emailServicesAddresses" type="EmailServicesAddress" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="errorRoutingAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="functionInactiveAction" type="EmailServicesErrorAction"/>
 *         &lt;element name="functionName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isActive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isAuthenticationRequired" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isErrorRoutingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isTextAttachmentsAsBinary" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isTlsRequired" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="overLimitAction" type="EmailServicesErrorAction"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailServicesFunction", propOrder = {
    "apexClass",
    "attachmentOption",
    "authenticationFailureAction",
    "authorizationFailureAction",
    "authorizedSenders",
    "emailServicesAddresses",
    "errorRoutingAddress",
    "functionInactiveAction",
    "functionName",
    "isActive",
    "isAuthenticationRequired",
    "isErrorRoutingEnabled",
    "isTextAttachmentsAsBinary",
    "isTlsRequired",
    "overLimitAction"
})
public class EmailServicesFunction
    extends Metadata
{

    // The class uses field access, so JAXB reads and writes these fields directly and never calls
    // the setters. Any check added to a setter is skipped when a document is read. required = true
    // marks the element as mandatory in the schema, but nothing in this class rejects a null
    // value.
    @XmlElement(required = true)
    protected String apexClass;
    // The schema type hint makes the enum travel as its plain XML string form. The field order
    // here matters only through propOrder above, which fixes the order in which elements are
    // written.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmailServicesAttOptions attachmentOption;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmailServicesErrorAction authenticationFailureAction;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmailServicesErrorAction authorizationFailureAction;
    // Optional element. Null leaves it out of the output. It is one string, not a list.
    protected String authorizedSenders;
    // Stays null until the getter is first called or JAXB fills it. There is no setter, so
    // replacing the whole list is only possible by clearing and refilling the live list.
    protected List<EmailServicesAddress> emailServicesAddresses;
    // Optional, like authorizedSenders. It is kept apart from isErrorRoutingEnabled, and the two
    // are set independently. Nothing here ties one to the other.
    protected String errorRoutingAddress;
    // Required in the schema, like the other error actions, yet the setter accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmailServicesErrorAction functionInactiveAction;
    @XmlElement(required = true)
    protected String functionName;
    // These are Boolean wrappers rather than primitives, so null can stand for an absent element
    // (minOccurs 0), which differs from an explicit false. Unboxing a null into boolean throws
    // NullPointerException.
    protected Boolean isActive;
    protected Boolean isAuthenticationRequired;
    protected Boolean isErrorRoutingEnabled;
    protected Boolean isTextAttachmentsAsBinary;
    protected Boolean isTlsRequired;
    // Last element in propOrder, so it is written after all the flags.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EmailServicesErrorAction overLimitAction;

    /**
     * Gets the value of the apexClass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getApexClass() {
        // Returns null when the element was absent or never set, even though the schema requires
        // it.
        return apexClass;
    }

    /**
     * Sets the value of the apexClass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setApexClass(String value) {
        this.apexClass = value;
    }

    /**
     * Gets the value of the attachmentOption property.
     *
     * @return
     *     possible object is
     *     {@link EmailServicesAttOptions }
     *
     */
    public EmailServicesAttOptions getAttachmentOption() {
        return attachmentOption;
    }

    /**
     * Sets the value of the attachmentOption property.
     *
     * @param value
     *     allowed object is
     *     {@link EmailServicesAttOptions }
     *
     */
    public void setAttachmentOption(EmailServicesAttOptions value) {
        this.attachmentOption = value;
    }

    /**
     * Gets the value of the authenticationFailureAction property.
     *
     * @return
     *     possible object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public EmailServicesErrorAction getAuthenticationFailureAction() {
        return authenticationFailureAction;
    }

    /**
     * Sets the value of the authenticationFailureAction property.
     *
     * @param value
     *     allowed object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public void setAuthenticationFailureAction(EmailServicesErrorAction value) {
        this.authenticationFailureAction = value;
    }

    /**
     * Gets the value of the authorizationFailureAction property.
     *
     * @return
     *     possible object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public EmailServicesErrorAction getAuthorizationFailureAction() {
        return authorizationFailureAction;
    }

    /**
     * Sets the value of the authorizationFailureAction property.
     *
     * @param value
     *     allowed object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public void setAuthorizationFailureAction(EmailServicesErrorAction value) {
        this.authorizationFailureAction = value;
    }

    /**
     * Gets the value of the authorizedSenders property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAuthorizedSenders() {
        return authorizedSenders;
    }

    /**
     * Sets the value of the authorizedSenders property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAuthorizedSenders(String value) {
        this.authorizedSenders = value;
    }

    /**
     * Gets the value of the emailServicesAddresses property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emailServicesAddresses property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmailServicesAddresses().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmailServicesAddress }
     *
     *
     */
    public List<EmailServicesAddress> getEmailServicesAddresses() {
        // Lazy creation means this getter never returns null. An empty list and a null field both
        // produce no emailServicesAddresses elements on output.
        if (emailServicesAddresses == null) {
            // ArrayList keeps insertion order, which is the order in which the addresses are
            // written.
            emailServicesAddresses = new ArrayList<EmailServicesAddress>();
        }
        // The caller gets the same list object that is stored here. Changes to it change this
        // object, and holding it across threads shares the state.
        return this.emailServicesAddresses;
    }

    /**
     * Gets the value of the errorRoutingAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorRoutingAddress() {
        return errorRoutingAddress;
    }

    /**
     * Sets the value of the errorRoutingAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorRoutingAddress(String value) {
        this.errorRoutingAddress = value;
    }

    /**
     * Gets the value of the functionInactiveAction property.
     *
     * @return
     *     possible object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public EmailServicesErrorAction getFunctionInactiveAction() {
        return functionInactiveAction;
    }

    /**
     * Sets the value of the functionInactiveAction property.
     *
     * @param value
     *     allowed object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public void setFunctionInactiveAction(EmailServicesErrorAction value) {
        this.functionInactiveAction = value;
    }

    /**
     * Gets the value of the functionName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Sets the value of the functionName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFunctionName(String value) {
        this.functionName = value;
    }

    /**
     * Gets the value of the isActive property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsActive() {
        // The "is" getter prefix is added to a property name that already begins with "is", which
        // gives isIsActive. It may return null.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsActive(Boolean value) {
        // Accepts null. Passing null removes the element from the output rather than writing
        // false.
        this.isActive = value;
    }

    /**
     * Gets the value of the isAuthenticationRequired property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsAuthenticationRequired() {
        return isAuthenticationRequired;
    }

    /**
     * Sets the value of the isAuthenticationRequired property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsAuthenticationRequired(Boolean value) {
        this.isAuthenticationRequired = value;
    }

    /**
     * Gets the value of the isErrorRoutingEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsErrorRoutingEnabled() {
        return isErrorRoutingEnabled;
    }

    /**
     * Sets the value of the isErrorRoutingEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsErrorRoutingEnabled(Boolean value) {
        this.isErrorRoutingEnabled = value;
    }

    /**
     * Gets the value of the isTextAttachmentsAsBinary property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsTextAttachmentsAsBinary() {
        return isTextAttachmentsAsBinary;
    }

    /**
     * Sets the value of the isTextAttachmentsAsBinary property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsTextAttachmentsAsBinary(Boolean value) {
        this.isTextAttachmentsAsBinary = value;
    }

    /**
     * Gets the value of the isTlsRequired property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsTlsRequired() {
        return isTlsRequired;
    }

    /**
     * Sets the value of the isTlsRequired property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsTlsRequired(Boolean value) {
        this.isTlsRequired = value;
    }

    /**
     * Gets the value of the overLimitAction property.
     *
     * @return
     *     possible object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public EmailServicesErrorAction getOverLimitAction() {
        // May return null, although the schema marks the element as required.
        return overLimitAction;
    }

    /**
     * Sets the value of the overLimitAction property.
     *
     * @param value
     *     allowed object is
     *     {@link EmailServicesErrorAction }
     *
     */
    public void setOverLimitAction(EmailServicesErrorAction value) {
        this.overLimitAction = value;
    }

}
