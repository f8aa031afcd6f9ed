package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The branding associated with an {@link EmbeddedServiceConfig}.
 *
 * <p>Java class for EmbeddedServiceBranding complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="EmbeddedServiceBranding">
 *   &lt;complexContent>
 *     &lt;extension base="Metadata">
 *       &lt;sequence>
 *         &lt;element name="contrastInvertedColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="contrastPrimaryColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="embeddedServiceConfig" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="font" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="height" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="navBarColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="primaryColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="secondaryColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="width" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceBranding", propOrder = {
    "contrastInvertedColor",
    "contrastPrimaryColor",
    "embeddedServiceConfig",
    "font",
    "height",
    "masterLabel",
    "navBarColor",
    "primaryColor",
    "secondaryColor",
    "width"
})
public class EmbeddedServiceBranding
    extends Metadata
{

    // Field access binds these fields directly, without the setters. The colour and font values
    // are plain strings with no format check in this class. Null omits the element.
    protected String contrastInvertedColor;
    protected String contrastPrimaryColor;
    // Required in the schema, but nothing here rejects null. It is a plain string, not a reference
    // to an EmbeddedServiceConfig object.
    @XmlElement(required = true)
    protected String embeddedServiceConfig;
    protected String font;
    // Integer rather than int, so null can mean the element is absent. A value outside the xs:int
    // range cannot occur, because Integer shares that range. Nothing here rejects zero or negative
    // sizes.
    protected Integer height;
    // Required in the schema, like embeddedServiceConfig. The setter still accepts null.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String navBarColor;
    protected String primaryColor;
    protected String secondaryColor;
    // Nullable like height. Unboxing a null into int throws NullPointerException.
    protected Integer width;

    /**
     * Gets the value of the contrastInvertedColor property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContrastInvertedColor() {
        return contrastInvertedColor;
    }

    /**
     * Sets the value of the contrastInvertedColor property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContrastInvertedColor(String value) {
        this.contrastInvertedColor = value;
    }

    /**
     * Gets the value of the contrastPrimaryColor property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContrastPrimaryColor() {
        return contrastPrimaryColor;
    }

    /**
     * Sets the value of the contrastPrimaryColor property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContrastPrimaryColor(String value) {
        this.contrastPrimaryColor = value;
    }

    /**
     * Gets the value of the embeddedServiceConfig property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmbeddedServiceConfig() {
        return embeddedServiceConfig;
    }

    /**
     * Sets the value of the embeddedServiceConfig property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmbeddedServiceConfig(String value) {
        this.embeddedServiceConfig = value;
    }

    /**
     * Gets the value of the font property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFont() {
        return font;
    }

    /**
     * Sets the value of the font property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFont(String value) {
        this.font = value;
    }

    /**
     * Gets the value of the height property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getHeight() {
        // Returns null when height was not supplied. Callers must check before using it as a
        // number.
        return height;
    }

    /**
     * Sets the value of the height property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setHeight(Integer value) {
        // Stored as given, with no range or sign check.
        this.height = value;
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
     * Gets the value of the navBarColor property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNavBarColor() {
        return navBarColor;
    }

    /**
     * Sets the value of the navBarColor property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNavBarColor(String value) {
        this.navBarColor = value;
    }

    /**
     * Gets the value of the primaryColor property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Sets the value of the primaryColor property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPrimaryColor(String value) {
        this.primaryColor = value;
    }

    /**
     * Gets the value of the secondaryColor property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Sets the value of the secondaryColor property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSecondaryColor(String value) {
        this.secondaryColor = value;
    }

    /**
     * Gets the value of the width property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getWidth() {
        // Returns null when width was not supplied.
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setWidth(Integer value) {
        this.width = value;
    }

}
