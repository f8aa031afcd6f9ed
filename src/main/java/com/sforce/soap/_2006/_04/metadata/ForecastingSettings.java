package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ForecastingSettings complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingSettings", propOrder = {
    "displayCurrency",
    "enableForecasts",
    "forecastingCategoryMappings",
    "forecastingDisplayedFamilySettings",
    "forecastingTypeSettings"
})
public class ForecastingSettings
    extends Metadata
{

    // JAXB binds these fields directly because access is by field. Each field name is its XML
    // element name and must appear in propOrder, or JAXB rejects the class when the context is
    // built. Elements inherited from Metadata are written before these. A null displayCurrency is
    // left out of the XML; otherwise it is written as the enum's string value.
    @XmlSchemaType(name = "string")
    protected DisplayCurrency displayCurrency;
    // A Boolean rather than a boolean, so null can mean the element was absent. Null is not
    // written out, while false is.
    protected Boolean enableForecasts;
    // The three lists stay null until their getters first run. A null list and an empty list both
    // produce no elements.
    protected List<ForecastingCategoryMapping> forecastingCategoryMappings;
    protected List<ForecastingDisplayedFamilySettings> forecastingDisplayedFamilySettings;
    protected List<ForecastingTypeSettings> forecastingTypeSettings;

    /**
     * Gets the value of the displayCurrency property.
     * 
     * @return
     *     possible object is
     *     {@link DisplayCurrency }
     *     
     */
    public DisplayCurrency getDisplayCurrency() {
        return displayCurrency;
    }

    /**
     * Sets the value of the displayCurrency property.
     * 
     * @param value
     *     allowed object is
     *     {@link DisplayCurrency }
     *     
     */
    public void setDisplayCurrency(DisplayCurrency value) {
        this.displayCurrency = value;
    }

    /**
     * Gets the value of the enableForecasts property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableForecasts() {
        return enableForecasts;
    }

    /**
     * Sets the value of the enableForecasts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableForecasts(Boolean value) {
        this.enableForecasts = value;
    }

    /**
     * Gets the value of the forecastingCategoryMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingCategoryMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingCategoryMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingCategoryMapping }
     * 
     * 
     */
    public List<ForecastingCategoryMapping> getForecastingCategoryMappings() {
        // The list is created on first call, so callers can add to it without a null check.
        // Unmarshalling sets the field itself and does not go through this getter.
        if (forecastingCategoryMappings == null) {
            forecastingCategoryMappings = new ArrayList<ForecastingCategoryMapping>();
        }
        return this.forecastingCategoryMappings;
    }

    /**
     * Gets the value of the forecastingDisplayedFamilySettings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingDisplayedFamilySettings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingDisplayedFamilySettings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingDisplayedFamilySettings }
     * 
     * 
     */
    public List<ForecastingDisplayedFamilySettings> getForecastingDisplayedFamilySettings() {
        // Same lazy creation as the other list getters. Items are written in list order.
        if (forecastingDisplayedFamilySettings == null) {
            forecastingDisplayedFamilySettings = new ArrayList<ForecastingDisplayedFamilySettings>();
        }
        return this.forecastingDisplayedFamilySettings;
    }

    /**
     * Gets the value of the forecastingTypeSettings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingTypeSettings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingTypeSettings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingTypeSettings }
     * 
     * 
     */
    public List<ForecastingTypeSettings> getForecastingTypeSettings() {
        // Same lazy creation. Each element of the list becomes one forecastingTypeSettings
        // element.
        if (forecastingTypeSettings == null) {
            forecastingTypeSettings = new ArrayList<ForecastingTypeSettings>();
        }
        return this.forecastingTypeSettings;
    }

}
