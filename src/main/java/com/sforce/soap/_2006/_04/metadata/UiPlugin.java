package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UiPlugin complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UiPlugin"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}MetadataWithContent"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="extensionPointIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="isEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="language" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiPlugin", propOrder = {"description", "extensionPointIdentifier", "isEnabled", "language",
        "masterLabel"})
public class UiPlugin
    extends MetadataWithContent
{

    // Optional, so null omits the element. Under field access the field names are the element
    // names and must stay in step with propOrder. Inherited MetadataWithContent elements are
    // written before these.
    protected String description;
    // Required by the schema only. Nothing in this class rejects null, and a null value is simply
    // not written.
    @XmlElement(required = true)
    protected String extensionPointIdentifier;
    // Primitive, so it defaults to false and is always present in the output. The getter is
    // isIsEnabled because the property itself is named isEnabled.
    protected boolean isEnabled;
    // Required like extensionPointIdentifier, and also unchecked here. A null language is dropped
    // on output rather than rejected.
    @XmlElement(required = true)
    protected String language;
    @XmlElement(required = true)
    protected String masterLabel;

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
     * Gets the value of the extensionPointIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExtensionPointIdentifier() {
        return extensionPointIdentifier;
    }

    /**
     * Sets the value of the extensionPointIdentifier property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExtensionPointIdentifier(String value) {
        this.extensionPointIdentifier = value;
    }

    /**
     * Gets the value of the isEnabled property.
     * 
     */
    public boolean isIsEnabled() {
        return isEnabled;
    }

    /**
     * Sets the value of the isEnabled property.
     * 
     */
    public void setIsEnabled(boolean value) {
        this.isEnabled = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLanguage(String value) {
        this.language = value;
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

}
