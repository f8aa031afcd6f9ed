package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrchestrationContextEvent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrchestrationContextEvent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="eventType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="orchestrationEvent" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="platformEvent" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="platformEventPrimaryKey" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContextEvent", propOrder = {
    "eventType",
    "orchestrationEvent",
    "platformEvent",
    "platformEventPrimaryKey"
})
public class OrchestrationContextEvent {

    // All four elements are required and written in propOrder order: eventType,
    // orchestrationEvent, platformEvent, platformEventPrimaryKey. Field names must stay in step
    // with propOrder.
    @XmlElement(required = true)
    protected String eventType;
    @XmlElement(required = true)
    protected String orchestrationEvent;
    @XmlElement(required = true)
    protected String platformEvent;
    @XmlElement(required = true)
    protected String platformEventPrimaryKey;

    /**
     * Gets the value of the eventType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventType() {
        // Returns null when never set or missing from the input; nothing substitutes a default.
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventType(String value) {
        // No check is made; null leaves the required element out of the output.
        this.eventType = value;
    }

    /**
     * Gets the value of the orchestrationEvent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrchestrationEvent() {
        return orchestrationEvent;
    }

    /**
     * Sets the value of the orchestrationEvent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrchestrationEvent(String value) {
        this.orchestrationEvent = value;
    }

    /**
     * Gets the value of the platformEvent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlatformEvent() {
        // Returns the stored string unchanged; it is not resolved against any event definition
        // here.
        return platformEvent;
    }

    /**
     * Sets the value of the platformEvent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlatformEvent(String value) {
        // Stored independently of platformEventPrimaryKey; nothing keeps the two consistent.
        this.platformEvent = value;
    }

    /**
     * Gets the value of the platformEventPrimaryKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlatformEventPrimaryKey() {
        return platformEventPrimaryKey;
    }

    /**
     * Sets the value of the platformEventPrimaryKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlatformEventPrimaryKey(String value) {
        // Accepts null or empty strings without complaint.
        this.platformEventPrimaryKey = value;
    }

}
