package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceCustomComponent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmbeddedServiceCustomComponent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="customComponent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customComponentType" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceCustomComponentType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceCustomComponent", propOrder = {
    "customComponent",
    "customComponentType"
})
public class EmbeddedServiceCustomComponent {

    // JAXB binds this class through its fields directly, so renaming a field changes the XML
    // element name and renaming an accessor does not. customComponent is optional in the schema,
    // and a null value leaves the element out.
    protected String customComponent;
    // Held as the enum constant but written as its string value, so LA_PRECHAT goes out as
    // "LA_Prechat".
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceCustomComponentType customComponentType;

    /**
     * Gets the value of the customComponent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomComponent() {
        return customComponent;
    }

    /**
     * Sets the value of the customComponent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomComponent(String value) {
        this.customComponent = value;
    }

    /**
     * Gets the value of the customComponentType property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceCustomComponentType }
     *     
     */
    public EmbeddedServiceCustomComponentType getCustomComponentType() {
        return customComponentType;
    }

    /**
     * Sets the value of the customComponentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceCustomComponentType }
     *     
     */
    public void setCustomComponentType(EmbeddedServiceCustomComponentType value) {
        this.customComponentType = value;
    }

}
