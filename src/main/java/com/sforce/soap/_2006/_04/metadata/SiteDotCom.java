package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SiteDotCom complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiteDotCom", propOrder = {
    "label",
    "siteType"
})
public class SiteDotCom
    extends MetadataWithContent
{

    // Required in the schema, but nothing here enforces it, so a null label is simply left out
    // when marshalled. Access is FIELD, so JAXB reads and writes the fields directly and never
    // calls these getters or setters.
    @XmlElement(required = true)
    protected String label;
    // Written as xs:string from the enum's values. Per propOrder it comes after label, and both
    // follow the elements inherited from MetadataWithContent.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SiteType siteType;

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the siteType property.
     * 
     * @return
     *     possible object is
     *     {@link SiteType }
     *     
     */
    public SiteType getSiteType() {
        return siteType;
    }

    /**
     * Sets the value of the siteType property.
     * 
     * @param value
     *     allowed object is
     *     {@link SiteType }
     *     
     */
    public void setSiteType(SiteType value) {
        this.siteType = value;
    }

}
