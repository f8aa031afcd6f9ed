package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EmbeddedServiceLayout complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmbeddedServiceLayout">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="embeddedServiceLayoutRules" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceLayoutRule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="layout" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="layoutType" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceLayoutType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceLayout", propOrder = {
    "embeddedServiceLayoutRules",
    "layout",
    "layoutType"
})
public class EmbeddedServiceLayout {

    // This is the only repeated element. It stays null until it is read through the getter or
    // filled by unmarshalling. Zero rules and a null field both produce no
    // embeddedServiceLayoutRules elements.
    protected List<EmbeddedServiceLayoutRule> embeddedServiceLayoutRules;
    // Required by the schema, and a null value omits the element on marshalling.
    @XmlElement(required = true)
    protected String layout;
    // Written as its string value. The only allowed value is "FS_AppointmentHome".
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceLayoutType layoutType;

    /**
     * Gets the value of the embeddedServiceLayoutRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the embeddedServiceLayoutRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmbeddedServiceLayoutRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmbeddedServiceLayoutRule }
     * 
     * 
     */
    public List<EmbeddedServiceLayoutRule> getEmbeddedServiceLayoutRules() {
        // Lazy creation means this getter never returns null. With no setter, callers add or
        // remove rules through the returned list.
        if (embeddedServiceLayoutRules == null) {
            embeddedServiceLayoutRules = new ArrayList<EmbeddedServiceLayoutRule>();
        }
        return this.embeddedServiceLayoutRules;
    }

    /**
     * Gets the value of the layout property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLayout() {
        return layout;
    }

    /**
     * Sets the value of the layout property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLayout(String value) {
        this.layout = value;
    }

    /**
     * Gets the value of the layoutType property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceLayoutType }
     *     
     */
    public EmbeddedServiceLayoutType getLayoutType() {
        return layoutType;
    }

    /**
     * Sets the value of the layoutType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceLayoutType }
     *     
     */
    public void setLayoutType(EmbeddedServiceLayoutType value) {
        this.layoutType = value;
    }

}
