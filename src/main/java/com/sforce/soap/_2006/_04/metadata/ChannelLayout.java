package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ChannelLayout through its fields. Each propOrder name must match a field, and it sets the
 * order the elements are written in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChannelLayout", propOrder = {
    "enabledChannels",
    "label",
    "layoutItems",
    "recordType"
})
public class ChannelLayout
    extends Metadata
{

    // This field starts null and is created on first access by its getter. Each entry is a plain
    // string, so a value outside Channel is not rejected here.
    protected List<String> enabledChannels;
    // The setter does not check for null, so nothing in this class enforces the required flag.
    @XmlElement(required = true)
    protected String label;
    protected List<ChannelLayoutItem> layoutItems;
    // Optional; null leaves the element out.
    protected String recordType;

    /**
     * Gets the value of the enabledChannels property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the enabledChannels property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnabledChannels().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEnabledChannels() {
        // Because the list is created lazily, the getter never returns null. Calling it allocates
        // an empty list even if nothing is then added.
        if (enabledChannels == null) {
            enabledChannels = new ArrayList<String>();
        }
        return this.enabledChannels;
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
     * Gets the value of the layoutItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the layoutItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLayoutItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ChannelLayoutItem }
     * 
     * 
     */
    public List<ChannelLayoutItem> getLayoutItems() {
        // Lazy creation here works the same way as for enabledChannels, so the list is never null
        // once the getter has been called.
        if (layoutItems == null) {
            layoutItems = new ArrayList<ChannelLayoutItem>();
        }
        return this.layoutItems;
    }

    /**
     * Gets the value of the recordType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecordType() {
        return recordType;
    }

    /**
     * Sets the value of the recordType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecordType(String value) {
        this.recordType = value;
    }

}
