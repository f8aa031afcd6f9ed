package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectResourceDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CMSConnectResourceDefinition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="options" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="payloadType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="resourceIdPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="resourceNamePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="resourcePath" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="rootNodePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectResourceDefinition", propOrder = {
    "developerName",
    "masterLabel",
    "options",
    "payloadType",
    "resourceIdPath",
    "resourceNamePath",
    "resourcePath",
    "rootNodePath"
})
public class CMSConnectResourceDefinition {

    // Five fields are required: developerName, masterLabel, options, payloadType and resourcePath.
    // The path fields resourceIdPath, resourceNamePath and rootNodePath are optional and write
    // nothing when null. Field names must stay in step with propOrder.
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String masterLabel;
    // This is primitive, so it is never absent. An unset value marshals as 0, and a document
    // without the element also unmarshals to 0. Either way it cannot be told apart from an
    // explicit zero.
    protected int options;
    @XmlElement(required = true)
    protected String payloadType;
    // This is optional. Null writes no element, while an empty string writes an empty one.
    protected String resourceIdPath;
    protected String resourceNamePath;
    @XmlElement(required = true)
    protected String resourcePath;
    protected String rootNodePath;

    /**
     * Gets the value of the developerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the options property.
     * 
     */
    public int getOptions() {
        // Returns 0 when the value was never set.
        return options;
    }

    /**
     * Sets the value of the options property.
     * 
     */
    public void setOptions(int value) {
        // Any int is stored as given; there is no range or value check here.
        this.options = value;
    }

    /**
     * Gets the value of the payloadType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPayloadType() {
        return payloadType;
    }

    /**
     * Sets the value of the payloadType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPayloadType(String value) {
        this.payloadType = value;
    }

    /**
     * Gets the value of the resourceIdPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceIdPath() {
        return resourceIdPath;
    }

    /**
     * Sets the value of the resourceIdPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceIdPath(String value) {
        this.resourceIdPath = value;
    }

    /**
     * Gets the value of the resourceNamePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceNamePath() {
        return resourceNamePath;
    }

    /**
     * Sets the value of the resourceNamePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceNamePath(String value) {
        this.resourceNamePath = value;
    }

    /**
     * Gets the value of the resourcePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * Sets the value of the resourcePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourcePath(String value) {
        this.resourcePath = value;
    }

    /**
     * Gets the value of the rootNodePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRootNodePath() {
        return rootNodePath;
    }

    /**
     * Sets the value of the rootNodePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRootNodePath(String value) {
        this.rootNodePath = value;
    }

}
