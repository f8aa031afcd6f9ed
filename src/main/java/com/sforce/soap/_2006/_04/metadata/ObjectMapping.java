package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ObjectMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ObjectMapping"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="inputObject" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="mappingFields" type="{http://soap.sforce.com/2006/04/metadata}ObjectMappingField" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="outputObject" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectMapping", propOrder = {
    "inputObject",
    "mappingFields",
    "outputObject"
})
public class ObjectMapping {

    // Field names double as element names and must match propOrder. Output order is inputObject,
    // mappingFields, outputObject, so the list is written between the two required strings.
    @XmlElement(required = true)
    protected String inputObject;
    // Null until getMappingFields is first called or an element is read, so test emptiness through
    // the getter, not this field.
    protected List<ObjectMappingField> mappingFields;
    // Required, yet setOutputObject accepts null and nothing checks it before marshalling.
    @XmlElement(required = true)
    protected String outputObject;

    /**
     * Gets the value of the inputObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputObject() {
        return inputObject;
    }

    /**
     * Sets the value of the inputObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputObject(String value) {
        this.inputObject = value;
    }

    /**
     * Gets the value of the mappingFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mappingFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMappingFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectMappingField }
     * 
     * 
     */
    public List<ObjectMappingField> getMappingFields() {
        // Lazy creation keeps this getter from ever returning null. There is no setter, so changes
        // go through the returned live list, and an empty list writes no mappingFields elements.
        if (mappingFields == null) {
            mappingFields = new ArrayList<ObjectMappingField>();
        }
        return this.mappingFields;
    }

    /**
     * Gets the value of the outputObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputObject() {
        return outputObject;
    }

    /**
     * Sets the value of the outputObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputObject(String value) {
        this.outputObject = value;
    }

}
