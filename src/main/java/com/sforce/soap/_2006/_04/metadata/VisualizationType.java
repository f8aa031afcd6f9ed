package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VisualizationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VisualizationType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="icon" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="scriptBootstrapMethod" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VisualizationType", propOrder = {"description", "developerName", "icon", "masterLabel",
        "scriptBootstrapMethod"})
public class VisualizationType {

    // Optional, so null leaves description out. This class has the same three required strings as
    // VisualizationPlugin but no lists.
    protected String description;
    // developerName, icon and masterLabel are required by the schema. None is validated here, and
    // a null one is dropped when marshalled.
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String icon;
    @XmlElement(required = true)
    protected String masterLabel;
    // Optional, so null leaves it out. It is last in propOrder, so it is written after masterLabel
    // regardless of field order.
    protected String scriptBootstrapMethod;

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
     * Gets the value of the scriptBootstrapMethod property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getScriptBootstrapMethod() {
        return scriptBootstrapMethod;
    }

    /**
     * Sets the value of the scriptBootstrapMethod property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setScriptBootstrapMethod(String value) {
        this.scriptBootstrapMethod = value;
    }

}
