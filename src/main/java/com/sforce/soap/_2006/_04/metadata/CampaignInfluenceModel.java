package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CampaignInfluenceModel complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CampaignInfluenceModel">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="isActive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isDefaultModel" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isModelLocked" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="modelDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="recordPreference" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CampaignInfluenceModel", propOrder = {
    "isActive",
    "isDefaultModel",
    "isModelLocked",
    "modelDescription",
    "name",
    "recordPreference"
})
public class CampaignInfluenceModel
    extends Metadata
{

    // Boxed Boolean because isActive is optional in the schema. Null means the element is absent,
    // which is distinct from false.
    protected Boolean isActive;
    // Primitive because the element is mandatory. If it is never set, it reads as false rather
    // than absent, so an explicit false can't be told apart from an unset value.
    protected boolean isDefaultModel;
    protected boolean isModelLocked;
    // The optional strings modelDescription and recordPreference use null to mean the element is
    // absent.
    protected String modelDescription;
    // name is the only required string, but nothing here stops it from being null.
    @XmlElement(required = true)
    protected String name;
    protected String recordPreference;

    /**
     * Gets the value of the isActive property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsActive() {
        // The getter is named isIs because the property name itself begins with "is" and Boolean
        // getters take an "is" prefix. Renaming it would change how the property is bound.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the isDefaultModel property.
     * 
     */
    public boolean isIsDefaultModel() {
        // Never null: a missing or unset value reads as false.
        return isDefaultModel;
    }

    /**
     * Sets the value of the isDefaultModel property.
     * 
     */
    public void setIsDefaultModel(boolean value) {
        this.isDefaultModel = value;
    }

    /**
     * Gets the value of the isModelLocked property.
     * 
     */
    public boolean isIsModelLocked() {
        return isModelLocked;
    }

    /**
     * Sets the value of the isModelLocked property.
     * 
     */
    public void setIsModelLocked(boolean value) {
        this.isModelLocked = value;
    }

    /**
     * Gets the value of the modelDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModelDescription() {
        return modelDescription;
    }

    /**
     * Sets the value of the modelDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModelDescription(String value) {
        this.modelDescription = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the recordPreference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecordPreference() {
        return recordPreference;
    }

    /**
     * Sets the value of the recordPreference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecordPreference(String value) {
        this.recordPreference = value;
    }

}
