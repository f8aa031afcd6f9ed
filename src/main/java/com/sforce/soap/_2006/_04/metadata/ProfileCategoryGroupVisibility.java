package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 This type contains the visibility for a profile and a single category group.
 *               
 * 
 * <p>Java class for ProfileCategoryGroupVisibility complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ProfileCategoryGroupVisibility">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dataCategories" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="dataCategoryGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="visibility" type="{http://soap.sforce.com/2006/04/metadata}CategoryGroupVisibility"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfileCategoryGroupVisibility", propOrder = {
    "dataCategories",
    "dataCategoryGroup",
    "visibility"
})
public class ProfileCategoryGroupVisibility {

    // This list is optional and repeatable. Because propOrder puts it first, its elements are
    // written before dataCategoryGroup.
    protected List<String> dataCategories;
    // dataCategoryGroup and visibility are both required by the schema, yet their setters accept
    // null without complaint. Leaving either null produces a document that does not satisfy the
    // schema.
    @XmlElement(required = true)
    protected String dataCategoryGroup;
    // The schema type annotation makes this value travel in the XML as an xsd:string. It is
    // written as text content, not as a nested structure.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CategoryGroupVisibility visibility;

    /**
     * Gets the value of the dataCategories property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataCategories property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataCategories().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDataCategories() {
        // The list is created lazily and is never null. There is no setter, so callers modify this
        // live list instead of replacing it.
        if (dataCategories == null) {
            dataCategories = new ArrayList<String>();
        }
        return this.dataCategories;
    }

    /**
     * Gets the value of the dataCategoryGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataCategoryGroup() {
        return dataCategoryGroup;
    }

    /**
     * Sets the value of the dataCategoryGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataCategoryGroup(String value) {
        this.dataCategoryGroup = value;
    }

    /**
     * Gets the value of the visibility property.
     * 
     * @return
     *     possible object is
     *     {@link CategoryGroupVisibility }
     *     
     */
    public CategoryGroupVisibility getVisibility() {
        return visibility;
    }

    /**
     * Sets the value of the visibility property.
     * 
     * @param value
     *     allowed object is
     *     {@link CategoryGroupVisibility }
     *     
     */
    public void setVisibility(CategoryGroupVisibility value) {
        // The value is stored as given. A null here only shows up as a schema mismatch once the
        // object is marshalled.
        this.visibility = value;
    }

}
