package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for WaveApplication complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WaveApplication"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="assetIcon" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="folder" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="shares" type="{http://soap.sforce.com/2006/04/metadata}FolderShare" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="templateOrigin" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="templateVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WaveApplication", propOrder = {"assetIcon", "description", "folder", "masterLabel", "shares",
        "templateOrigin", "templateVersion"})
public class WaveApplication
    extends Metadata
{

    // assetIcon, description, templateOrigin and templateVersion are optional and stay null when
    // absent. templateVersion is held as text, so no numeric check applies. Inherited Metadata
    // elements precede these.
    protected String assetIcon;
    protected String description;
    // folder and masterLabel are the only required elements. Nothing here enforces them, and a
    // null value is omitted on output.
    @XmlElement(required = true)
    protected String folder;
    @XmlElement(required = true)
    protected String masterLabel;
    // Null until getShares or unmarshalling creates it. Entries are FolderShare elements written
    // in list order.
    protected List<FolderShare> shares;
    protected String templateOrigin;
    protected String templateVersion;

    /**
     * Gets the value of the assetIcon property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAssetIcon() {
        return assetIcon;
    }

    /**
     * Sets the value of the assetIcon property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAssetIcon(String value) {
        this.assetIcon = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the folder property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFolder() {
        return folder;
    }

    /**
     * Sets the value of the folder property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFolder(String value) {
        this.folder = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the shares property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the shares property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getShares().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link FolderShare }
     * 
     * 
     */
    public List<FolderShare> getShares() {
        // Returns the live list. An empty one writes no shares elements, the same as an absent
        // one.
        if (shares == null) {
            shares = new ArrayList<FolderShare>();
        }
        return this.shares;
    }

    /**
     * Gets the value of the templateOrigin property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemplateOrigin() {
        return templateOrigin;
    }

    /**
     * Sets the value of the templateOrigin property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTemplateOrigin(String value) {
        this.templateOrigin = value;
    }

    /**
     * Gets the value of the templateVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemplateVersion() {
        return templateVersion;
    }

    /**
     * Sets the value of the templateVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTemplateVersion(String value) {
        this.templateVersion = value;
    }

}
