package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for NetworkTabSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NetworkTabSet"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="customTab" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="defaultTab" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="standardTab" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkTabSet", propOrder = {
    "customTab",
    "defaultTab",
    "standardTab"
})
public class NetworkTabSet {

    // customTab and standardTab stay null until their getter runs or a matching element is read.
    // Both are optional and repeatable, while defaultTab is the one required element.
    protected List<String> customTab;
    // required only marks the element as mandatory in the schema; setDefaultTab does not reject
    // null.
    @XmlElement(required = true)
    protected String defaultTab;
    protected List<String> standardTab;

    /**
     * Gets the value of the customTab property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customTab property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomTab().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getCustomTab() {
        // Creating the list on first access means this getter never returns null, and items added
        // to the returned list are what gets marshalled. An empty list writes no customTab
        // elements.
        if (customTab == null) {
            customTab = new ArrayList<String>();
        }
        return this.customTab;
    }

    /**
     * Gets the value of the defaultTab property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultTab() {
        return defaultTab;
    }

    /**
     * Sets the value of the defaultTab property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultTab(String value) {
        this.defaultTab = value;
    }

    /**
     * Gets the value of the standardTab property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the standardTab property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStandardTab().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getStandardTab() {
        // Same lazy creation as getCustomTab. The order of items in the list is the order of the
        // standardTab elements.
        if (standardTab == null) {
            standardTab = new ArrayList<String>();
        }
        return this.standardTab;
    }

}
