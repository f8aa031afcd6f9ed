package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RecordActionDeploymentChannel complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecordActionDeploymentChannel"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="channel" type="{http://soap.sforce.com/2006/04/metadata}ChannelSource"/&gt;
 *         &lt;element name="channelItems" type="{http://soap.sforce.com/2006/04/metadata}RecordActionDefaultItem" minOccurs="0"/&gt;
 *         &lt;element name="isAutopopEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordActionDeploymentChannel", propOrder = { "channel", "channelItems", "isAutopopEnabled" })
public class RecordActionDeploymentChannel {

    // Required by the schema and declared as xs:string, so the enum travels in string form. The
    // setter does not reject null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ChannelSource             channel;
    // Each item carries its own position field. Nothing here enforces the order of the items or
    // unique positions.
    protected List<RecordActionDefaultItem> channelItems;
    // A Boolean wrapper, so null means the element was absent rather than false.
    protected Boolean                   isAutopopEnabled;

    /**
     * Gets the value of the channel property.
     *
     * @return possible object is {@link ChannelSource }
     *
     */
    public ChannelSource getChannel() {
        return this.channel;
    }

    /**
     * Sets the value of the channel property.
     *
     * @param value
     *            allowed object is {@link ChannelSource }
     *
     */
    public void setChannel(final ChannelSource value) {
        this.channel = value;
    }

    /**
     * Gets the value of the channelItems property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the channelItems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getChannelItems().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionDefaultItem }
     *
     *
     */
    public List<RecordActionDefaultItem> getChannelItems() {
        // Creating the list on first access means the getter never returns null. The stored list
        // itself is returned, not a copy.
        if (this.channelItems == null) {
            this.channelItems = new ArrayList<RecordActionDefaultItem>();
        }
        return this.channelItems;
    }

    /**
     * Gets the value of the isAutopopEnabled property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsAutopopEnabled() {
        // Returns null when the element was absent. Unboxing it directly into a boolean throws
        // NullPointerException.
        return this.isAutopopEnabled;
    }

    /**
     * Sets the value of the isAutopopEnabled property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setIsAutopopEnabled(final Boolean value) {
        this.isAutopopEnabled = value;
    }

}
