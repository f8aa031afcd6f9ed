package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceCustomLabel complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmbeddedServiceCustomLabel">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="customLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="feature" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceFeature"/>
 *         &lt;element name="labelKey" type="{http://soap.sforce.com/2006/04/metadata}EmbeddedServiceLabelKey"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedServiceCustomLabel", propOrder = {
    "customLabel",
    "feature",
    "labelKey"
})
public class EmbeddedServiceCustomLabel {

    // Fields are bound directly. propOrder fixes the output order as customLabel, feature,
    // labelKey to match the schema sequence, so reordering that list changes the XML. Only
    // customLabel is optional in the schema.
    protected String customLabel;
    // Written as the enum's string value, so LIVE_AGENT becomes "LiveAgent". A null field omits
    // the element.
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceFeature feature;
    // EmbeddedServiceLabelKey is bound the same way, as its string value rather than the Java
    // constant name.
    @XmlSchemaType(name = "string")
    protected EmbeddedServiceLabelKey labelKey;

    /**
     * Gets the value of the customLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomLabel() {
        return customLabel;
    }

    /**
     * Sets the value of the customLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomLabel(String value) {
        this.customLabel = value;
    }

    /**
     * Gets the value of the feature property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceFeature }
     *     
     */
    public EmbeddedServiceFeature getFeature() {
        return feature;
    }

    /**
     * Sets the value of the feature property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceFeature }
     *     
     */
    public void setFeature(EmbeddedServiceFeature value) {
        this.feature = value;
    }

    /**
     * Gets the value of the labelKey property.
     * 
     * @return
     *     possible object is
     *     {@link EmbeddedServiceLabelKey }
     *     
     */
    public EmbeddedServiceLabelKey getLabelKey() {
        return labelKey;
    }

    /**
     * Sets the value of the labelKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmbeddedServiceLabelKey }
     *     
     */
    public void setLabelKey(EmbeddedServiceLabelKey value) {
        this.labelKey = value;
    }

}
