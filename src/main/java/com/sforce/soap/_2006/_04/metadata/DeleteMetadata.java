package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fullNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "fullNames"
})
@XmlRootElement(name = "deleteMetadata")
public class DeleteMetadata {

    // Root element deleteMetadata. type must come before fullNames in the XML because propOrder
    // sets that sequence. It is required in the schema but not checked here.
    @XmlElement(required = true)
    protected String type;
    // Optional and repeating: each string becomes one fullNames element, and duplicates are kept
    // as given.
    protected List<String> fullNames;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        // Null is accepted here even though the element is required.
        this.type = value;
    }

    /**
     * Gets the value of the fullNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fullNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFullNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the fullNames property.
     */
    public List<String> getFullNames() {
        // Created on first call, so the getter never returns null. An untouched or empty list
        // sends no fullNames at all.
        if (fullNames == null) {
            fullNames = new ArrayList<String>();
        }
        return this.fullNames;
    }

}
