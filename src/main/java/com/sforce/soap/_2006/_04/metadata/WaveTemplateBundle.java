package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WaveTemplateBundle complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WaveTemplateBundle"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="assetIcon" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="assetVersion" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="templateType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WaveTemplateBundle", propOrder = {"assetIcon", "assetVersion", "description", "label",
        "templateType"})
public class WaveTemplateBundle
    extends Metadata
{

    // Optional, so null omits it. Field names are the element names under field access, so a
    // rename must be matched in propOrder and changes the XML.
    protected String assetIcon;
    // Boxed Double so that null means the element is absent; a primitive double would always write
    // 0.0. No range check is applied.
    protected Double assetVersion;
    protected String description;
    // label and templateType are required by the schema. Neither is checked here, and a null value
    // is left out of the XML.
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    protected String templateType;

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
     * Gets the value of the assetVersion property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getAssetVersion() {
        return assetVersion;
    }

    /**
     * Sets the value of the assetVersion property.
     * 
     * @param value allowed object is {@link Double }
     * 
     */
    public void setAssetVersion(Double value) {
        this.assetVersion = value;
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
     * Gets the value of the label property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the templateType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemplateType() {
        return templateType;
    }

    /**
     * Sets the value of the templateType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTemplateType(String value) {
        this.templateType = value;
    }

}
