package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for WaveLens complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WaveLens"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}MetadataWithContent"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="application" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="datasets" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="templateAssetSourceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="visualizationType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WaveLens", propOrder = {"application", "datasets", "description", "masterLabel",
        "templateAssetSourceName", "visualizationType"})
public class WaveLens
    extends MetadataWithContent
{

    // Required, like masterLabel and visualizationType. It is not checked here, so a null is
    // written as a missing element. Inherited MetadataWithContent elements precede these.
    @XmlElement(required = true)
    protected String application;
    // Repeated plain-text element. Order and duplicates are kept.
    protected List<String> datasets;
    // Optional, so null omits description. propOrder places it between datasets and masterLabel.
    protected String description;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String templateAssetSourceName;
    // A free string, not the VisualizationType class, so any text is accepted.
    @XmlElement(required = true)
    protected String visualizationType;

    /**
     * Gets the value of the application property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getApplication() {
        return application;
    }

    /**
     * Sets the value of the application property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setApplication(String value) {
        this.application = value;
    }

    /**
     * Gets the value of the datasets property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the datasets property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getDatasets().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getDatasets() {
        // Never returns null. Empty and absent both produce no datasets elements in the output.
        if (datasets == null) {
            datasets = new ArrayList<String>();
        }
        return this.datasets;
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
     * Gets the value of the templateAssetSourceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemplateAssetSourceName() {
        return templateAssetSourceName;
    }

    /**
     * Sets the value of the templateAssetSourceName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTemplateAssetSourceName(String value) {
        this.templateAssetSourceName = value;
    }

    /**
     * Gets the value of the visualizationType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVisualizationType() {
        return visualizationType;
    }

    /**
     * Sets the value of the visualizationType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVisualizationType(String value) {
        this.visualizationType = value;
    }

}
