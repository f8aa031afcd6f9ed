package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for LightningBolt complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LightningBolt">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="category" type="{http://soap.sforce.com/2006/04/metadata}LightningBoltCategory"/>
 *         &lt;element name="lightningBoltFeatures" type="{http://soap.sforce.com/2006/04/metadata}LightningBoltFeatures" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="lightningBoltImages" type="{http://soap.sforce.com/2006/04/metadata}LightningBoltImages" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="lightningBoltItems" type="{http://soap.sforce.com/2006/04/metadata}LightningBoltItems" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="publisher" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="summary" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningBolt", propOrder = {
    "category",
    "lightningBoltFeatures",
    "lightningBoltImages",
    "lightningBoltItems",
    "masterLabel",
    "publisher",
    "summary"
})
public class LightningBolt
    extends Metadata
{

    // category is required and is carried as text. On input, its value has to be one of the
    // LightningBoltCategory XML values to bind to a constant.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected LightningBoltCategory category;
    // The three lists are created on first access through their getters. Each may be empty, and
    // then nothing is written for it.
    protected List<LightningBoltFeatures> lightningBoltFeatures;
    protected List<LightningBoltImages> lightningBoltImages;
    protected List<LightningBoltItems> lightningBoltItems;
    // masterLabel, publisher and summary are required by the schema, but this class does not stop
    // them from being null.
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String publisher;
    @XmlElement(required = true)
    protected String summary;

    /**
     * Gets the value of the category property.
     * 
     * @return
     *     possible object is
     *     {@link LightningBoltCategory }
     *     
     */
    public LightningBoltCategory getCategory() {
        // Null until set or unmarshalled, even though the schema requires the element.
        return category;
    }

    /**
     * Sets the value of the category property.
     * 
     * @param value
     *     allowed object is
     *     {@link LightningBoltCategory }
     *     
     */
    public void setCategory(LightningBoltCategory value) {
        // Stores the constant as passed, and null is accepted.
        this.category = value;
    }

    /**
     * Gets the value of the lightningBoltFeatures property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lightningBoltFeatures property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLightningBoltFeatures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LightningBoltFeatures }
     * 
     * 
     */
    public List<LightningBoltFeatures> getLightningBoltFeatures() {
        // Never returns null. Additions to the returned list are what get marshalled.
        if (lightningBoltFeatures == null) {
            lightningBoltFeatures = new ArrayList<LightningBoltFeatures>();
        }
        return this.lightningBoltFeatures;
    }

    /**
     * Gets the value of the lightningBoltImages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lightningBoltImages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLightningBoltImages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LightningBoltImages }
     * 
     * 
     */
    public List<LightningBoltImages> getLightningBoltImages() {
        // Lazily created like the other lists, so the getter never returns null.
        if (lightningBoltImages == null) {
            lightningBoltImages = new ArrayList<LightningBoltImages>();
        }
        return this.lightningBoltImages;
    }

    /**
     * Gets the value of the lightningBoltItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lightningBoltItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLightningBoltItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LightningBoltItems }
     * 
     * 
     */
    public List<LightningBoltItems> getLightningBoltItems() {
        // Lazily created, and the result is never null.
        if (lightningBoltItems == null) {
            lightningBoltItems = new ArrayList<LightningBoltItems>();
        }
        return this.lightningBoltItems;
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
        // Null when never set or unmarshalled.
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
     * Gets the value of the publisher property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublisher() {
        return publisher;
    }

    /**
     * Sets the value of the publisher property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublisher(String value) {
        this.publisher = value;
    }

    /**
     * Gets the value of the summary property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the value of the summary property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSummary(String value) {
        this.summary = value;
    }

}
