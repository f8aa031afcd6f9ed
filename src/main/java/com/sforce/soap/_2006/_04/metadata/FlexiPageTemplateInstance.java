package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *          Data about a template that's used on a Flexible Page.
 *          
 * 
 * <p>Java class for FlexiPageTemplateInstance complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlexiPageTemplateInstance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="properties" type="{http://soap.sforce.com/2006/04/metadata}ComponentInstanceProperty" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexiPageTemplateInstance", propOrder = {
    "name",
    "properties"
})
public class FlexiPageTemplateInstance {

    // Required for the schema only. The setter does not reject a null name, and a null name leaves
    // the element out when written.
    @XmlElement(required = true)
    protected String name;
    // Properties keep the order in which they were added and are written in that order. There is
    // no setter, so contents are replaced through getProperties().
    protected List<ComponentInstanceProperty> properties;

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
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComponentInstanceProperty }
     * 
     * 
     */
    public List<ComponentInstanceProperty> getProperties() {
        // Created on first call, so this getter never returns null, even when no properties
        // element was read.
        if (properties == null) {
            properties = new ArrayList<ComponentInstanceProperty>();
        }
        return this.properties;
    }

}
