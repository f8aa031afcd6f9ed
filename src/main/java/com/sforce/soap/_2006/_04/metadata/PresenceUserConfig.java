package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 This type extends the Metadata base type by adding attributes
 *                 that are explicit to a records Presence User Configuration.
 *               
 * 
 * <p>Java class for PresenceUserConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PresenceUserConfig">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="assignments" type="{http://soap.sforce.com/2006/04/metadata}PresenceConfigAssignments" minOccurs="0"/>
 *         &lt;element name="capacity" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="declineReasons" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="enableAutoAccept" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDecline" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDeclineReason" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDisconnectSound" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableRequestSound" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="presenceStatusOnDecline" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="presenceStatusOnPushTimeout" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresenceUserConfig", propOrder = {
    "assignments",
    "capacity",
    "declineReasons",
    "enableAutoAccept",
    "enableDecline",
    "enableDeclineReason",
    "enableDisconnectSound",
    "enableRequestSound",
    "label",
    "presenceStatusOnDecline",
    "presenceStatusOnPushTimeout"
})
public class PresenceUserConfig
    extends Metadata
{

    // Element order in the XML comes from propOrder, which follows the schema sequence, not from
    // field declaration order. Every name in propOrder must match a field name exactly. Base
    // Metadata elements are written before these, as the schema extension requires.
    protected PresenceConfigAssignments assignments;
    // A primitive int cannot be absent. If setCapacity is never called, 0 is written, because
    // capacity is required by the schema and always marshalled.
    protected int capacity;
    // The declineReasons elements are emitted one per entry. There is no wrapper element around
    // them.
    protected List<String> declineReasons;
    // Boolean wrappers let these optional flags stay unset. Null omits the element, which is
    // different from writing false.
    protected Boolean enableAutoAccept;
    protected Boolean enableDecline;
    protected Boolean enableDeclineReason;
    protected Boolean enableDisconnectSound;
    protected Boolean enableRequestSound;
    // The schema requires label, but nothing here enforces it. A null label leaves the document
    // invalid against the schema.
    @XmlElement(required = true)
    protected String label;
    // Both status fields are optional free-form strings, and this class applies no check to their
    // content.
    protected String presenceStatusOnDecline;
    protected String presenceStatusOnPushTimeout;

    /**
     * Gets the value of the assignments property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceConfigAssignments }
     *     
     */
    public PresenceConfigAssignments getAssignments() {
        return assignments;
    }

    /**
     * Sets the value of the assignments property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceConfigAssignments }
     *     
     */
    public void setAssignments(PresenceConfigAssignments value) {
        this.assignments = value;
    }

    /**
     * Gets the value of the capacity property.
     * 
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     * 
     */
    public void setCapacity(int value) {
        // Any int is accepted as given, including zero and negative values. No range check is
        // applied.
        this.capacity = value;
    }

    /**
     * Gets the value of the declineReasons property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the declineReasons property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeclineReasons().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDeclineReasons() {
        // This never returns null. An empty list writes no declineReasons elements, and the order
        // of entries is kept in the output.
        if (declineReasons == null) {
            declineReasons = new ArrayList<String>();
        }
        return this.declineReasons;
    }

    /**
     * Gets the value of the enableAutoAccept property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAutoAccept() {
        // This returns null when the element was absent. The same holds for every is-prefixed
        // getter in this class, so check for null before unboxing.
        return enableAutoAccept;
    }

    /**
     * Sets the value of the enableAutoAccept property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAutoAccept(Boolean value) {
        this.enableAutoAccept = value;
    }

    /**
     * Gets the value of the enableDecline property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDecline() {
        return enableDecline;
    }

    /**
     * Sets the value of the enableDecline property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDecline(Boolean value) {
        this.enableDecline = value;
    }

    /**
     * Gets the value of the enableDeclineReason property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDeclineReason() {
        return enableDeclineReason;
    }

    /**
     * Sets the value of the enableDeclineReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDeclineReason(Boolean value) {
        this.enableDeclineReason = value;
    }

    /**
     * Gets the value of the enableDisconnectSound property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDisconnectSound() {
        return enableDisconnectSound;
    }

    /**
     * Sets the value of the enableDisconnectSound property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDisconnectSound(Boolean value) {
        this.enableDisconnectSound = value;
    }

    /**
     * Gets the value of the enableRequestSound property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableRequestSound() {
        return enableRequestSound;
    }

    /**
     * Sets the value of the enableRequestSound property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableRequestSound(Boolean value) {
        this.enableRequestSound = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the presenceStatusOnDecline property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPresenceStatusOnDecline() {
        return presenceStatusOnDecline;
    }

    /**
     * Sets the value of the presenceStatusOnDecline property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPresenceStatusOnDecline(String value) {
        this.presenceStatusOnDecline = value;
    }

    /**
     * Gets the value of the presenceStatusOnPushTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPresenceStatusOnPushTimeout() {
        return presenceStatusOnPushTimeout;
    }

    /**
     * Sets the value of the presenceStatusOnPushTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPresenceStatusOnPushTimeout(String value) {
        this.presenceStatusOnPushTimeout = value;
    }

}
