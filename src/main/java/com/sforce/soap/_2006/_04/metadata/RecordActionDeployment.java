package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RecordActionDeployment complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecordActionDeployment"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="channelConfigurations" type="{http://soap.sforce.com/2006/04/metadata}RecordActionDeploymentChannel" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="selectableItems" type="{http://soap.sforce.com/2006/04/metadata}RecordActionSelectableItem" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordActionDeployment", propOrder = { "channelConfigurations", "masterLabel", "selectableItems" })
public class RecordActionDeployment extends Metadata {

    // Properties inherited from Metadata marshal before these. Field access binds each list
    // directly, and renaming a field requires the matching propOrder change.
    protected List<RecordActionDeploymentChannel> channelConfigurations;
    // masterLabel is required by the schema, but the setter accepts null. A null label is omitted
    // from the XML.
    @XmlElement(required = true)
    protected String                             masterLabel;
    protected List<RecordActionSelectableItem>    selectableItems;

    /**
     * Gets the value of the channelConfigurations property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the channelConfigurations property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getChannelConfigurations().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionDeploymentChannel }
     *
     *
     */
    public List<RecordActionDeploymentChannel> getChannelConfigurations() {
        // Lazy creation means the getter never returns null. Callers add channels to the returned
        // live list, because there is no setter.
        if (this.channelConfigurations == null) {
            this.channelConfigurations = new ArrayList<RecordActionDeploymentChannel>();
        }
        return this.channelConfigurations;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMasterLabel() {
        return this.masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMasterLabel(final String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the selectableItems property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the selectableItems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSelectableItems().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionSelectableItem }
     *
     *
     */
    public List<RecordActionSelectableItem> getSelectableItems() {
        // Same pattern: the first call creates an empty list. An absent element and an empty list
        // both read back as empty.
        if (this.selectableItems == null) {
            this.selectableItems = new ArrayList<RecordActionSelectableItem>();
        }
        return this.selectableItems;
    }

}
