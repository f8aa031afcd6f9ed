package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for VisualizationPlugin complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VisualizationPlugin"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="icon" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="visualizationResources" type="{http://soap.sforce.com/2006/04/metadata}VisualizationResource" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="visualizationTypes" type="{http://soap.sforce.com/2006/04/metadata}VisualizationType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VisualizationPlugin", propOrder = {"description", "developerName", "icon", "masterLabel",
        "visualizationResources", "visualizationTypes"})
public class VisualizationPlugin
    extends Metadata
{

    // Inherited Metadata elements are written before these. Only description and the two lists are
    // optional. Field names are the element names and must match propOrder.
    protected String description;
    // developerName, icon and masterLabel are required by the schema, but none is checked here. A
    // null one is omitted on output rather than rejected.
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String icon;
    @XmlElement(required = true)
    protected String masterLabel;
    // Both lists start null and are created on first access, so their getters never return null.
    protected List<VisualizationResource> visualizationResources;
    protected List<VisualizationType> visualizationTypes;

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
     * Gets the value of the developerName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the icon property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the value of the icon property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIcon(String value) {
        this.icon = value;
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
     * Gets the value of the visualizationResources property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the visualizationResources property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getVisualizationResources().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link VisualizationResource }
     * 
     * 
     */
    public List<VisualizationResource> getVisualizationResources() {
        // An empty list writes no visualizationResources elements, identical to never touching it.
        // Entries are kept in list order.
        if (visualizationResources == null) {
            visualizationResources = new ArrayList<VisualizationResource>();
        }
        return this.visualizationResources;
    }

    /**
     * Gets the value of the visualizationTypes property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the visualizationTypes property.
     * 
     * <p>For example, to add a new item, do as follows: <pre> getVisualizationTypes().add(newItem); </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link VisualizationType }
     * 
     * 
     */
    public List<VisualizationType> getVisualizationTypes() {
        // Same behaviour as getVisualizationResources. Additions to the returned list become
        // visualizationTypes elements.
        if (visualizationTypes == null) {
            visualizationTypes = new ArrayList<VisualizationType>();
        }
        return this.visualizationTypes;
    }

}
