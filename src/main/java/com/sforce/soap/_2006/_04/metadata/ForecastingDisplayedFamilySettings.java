package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ForecastingDisplayedFamilySettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ForecastingDisplayedFamilySettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="productFamily" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingDisplayedFamilySettings", propOrder = {
        "productFamily"
})
public class ForecastingDisplayedFamilySettings {

    // productFamily is the only element and is optional. With it null, the settings object is
    // written with no child elements.
    protected String productFamily;

    /**
     * Gets the value of the productFamily property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getProductFamily() {
        return productFamily;
    }

    /**
     * Sets the value of the productFamily property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setProductFamily(String value) {
        // Passing null clears the family, and the element is then left out.
        this.productFamily = value;
    }

}
