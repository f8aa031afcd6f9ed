package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ForecastingTypeSettings complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingTypeSettings", propOrder = {
    "active",
    "adjustmentsSettings",
    "displayedCategoryApiNames",
    "forecastRangeSettings",
    "forecastedCategoryApiNames",
    "forecastingDateType",
    "hasProductFamily",
    "isAmount",
    "isAvailable",
    "isQuantity",
    "managerAdjustableCategoryApiNames",
    "masterLabel",
    "name",
    "opportunityListFieldsLabelMappings",
    "opportunityListFieldsSelectedSettings",
    "opportunityListFieldsUnselectedSettings",
    "opportunitySplitName",
    "ownerAdjustableCategoryApiNames",
    "quotasSettings",
    "territory2ModelName"
})
public class ForecastingTypeSettings {

    // This class does not extend Metadata, so propOrder lists every element it writes. Primitive
    // booleans have no absent state: an unset flag is false and is always written out.
    protected boolean active;
    // Marked required in the schema, but setAdjustmentsSettings accepts null and nothing in this
    // class checks it.
    @XmlElement(required = true)
    protected AdjustmentsSettings adjustmentsSettings;
    // The four category name lists start null and are created by their getters. Duplicates and
    // empty strings are kept as given.
    protected List<String> displayedCategoryApiNames;
    // Required in the schema, with the same lack of a null check in its setter.
    @XmlElement(required = true)
    protected ForecastRangeSettings forecastRangeSettings;
    protected List<String> forecastedCategoryApiNames;
    // Required, and written as the enum's string value rather than its constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ForecastingDateType forecastingDateType;
    // Like active, this is primitive and defaults to false when never set.
    protected boolean hasProductFamily;
    protected boolean isAmount;
    protected boolean isAvailable;
    protected boolean isQuantity;
    protected List<String> managerAdjustableCategoryApiNames;
    // masterLabel and name are both required strings. Their setters keep whatever they are given,
    // including null or an empty string.
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String name;
    // Mappings are written in list order. The list is created on first access.
    protected List<OpportunityListFieldsLabelMapping> opportunityListFieldsLabelMappings;
    // The selected and unselected settings are both required elements. Neither setter checks for
    // null.
    @XmlElement(required = true)
    protected OpportunityListFieldsSelectedSettings opportunityListFieldsSelectedSettings;
    @XmlElement(required = true)
    protected OpportunityListFieldsUnselectedSettings opportunityListFieldsUnselectedSettings;
    // Optional: a null value leaves the element out of the XML.
    protected String opportunitySplitName;
    protected List<String> ownerAdjustableCategoryApiNames;
    // Required in the schema. setQuotasSettings does not enforce it.
    @XmlElement(required = true)
    protected QuotasSettings quotasSettings;
    // Optional, like opportunitySplitName.
    protected String territory2ModelName;

    /**
     * Gets the value of the active property.
     * 
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the adjustmentsSettings property.
     * 
     * @return
     *     possible object is
     *     {@link AdjustmentsSettings }
     *     
     */
    public AdjustmentsSettings getAdjustmentsSettings() {
        return adjustmentsSettings;
    }

    /**
     * Sets the value of the adjustmentsSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdjustmentsSettings }
     *     
     */
    public void setAdjustmentsSettings(AdjustmentsSettings value) {
        this.adjustmentsSettings = value;
    }

    /**
     * Gets the value of the displayedCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the displayedCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisplayedCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDisplayedCategoryApiNames() {
        // Created on first call, so callers never receive null. Edits to the returned list change
        // this object directly.
        if (displayedCategoryApiNames == null) {
            displayedCategoryApiNames = new ArrayList<String>();
        }
        return this.displayedCategoryApiNames;
    }

    /**
     * Gets the value of the forecastRangeSettings property.
     * 
     * @return
     *     possible object is
     *     {@link ForecastRangeSettings }
     *     
     */
    public ForecastRangeSettings getForecastRangeSettings() {
        return forecastRangeSettings;
    }

    /**
     * Sets the value of the forecastRangeSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForecastRangeSettings }
     *     
     */
    public void setForecastRangeSettings(ForecastRangeSettings value) {
        this.forecastRangeSettings = value;
    }

    /**
     * Gets the value of the forecastedCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastedCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastedCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getForecastedCategoryApiNames() {
        if (forecastedCategoryApiNames == null) {
            forecastedCategoryApiNames = new ArrayList<String>();
        }
        return this.forecastedCategoryApiNames;
    }

    /**
     * Gets the value of the forecastingDateType property.
     * 
     * @return
     *     possible object is
     *     {@link ForecastingDateType }
     *     
     */
    public ForecastingDateType getForecastingDateType() {
        return forecastingDateType;
    }

    /**
     * Sets the value of the forecastingDateType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForecastingDateType }
     *     
     */
    public void setForecastingDateType(ForecastingDateType value) {
        this.forecastingDateType = value;
    }

    /**
     * Gets the value of the hasProductFamily property.
     * 
     */
    public boolean isHasProductFamily() {
        return hasProductFamily;
    }

    /**
     * Sets the value of the hasProductFamily property.
     * 
     */
    public void setHasProductFamily(boolean value) {
        this.hasProductFamily = value;
    }

    /**
     * Gets the value of the isAmount property.
     * 
     */
    public boolean isIsAmount() {
        // The getter is named isIsAmount because the field itself starts with "is". Under field
        // access the getter name does not affect the XML, so renaming it leaves the element name
        // unchanged.
        return isAmount;
    }

    /**
     * Sets the value of the isAmount property.
     * 
     */
    public void setIsAmount(boolean value) {
        this.isAmount = value;
    }

    /**
     * Gets the value of the isAvailable property.
     * 
     */
    public boolean isIsAvailable() {
        // Same doubled prefix as isIsAmount, for the same reason.
        return isAvailable;
    }

    /**
     * Sets the value of the isAvailable property.
     * 
     */
    public void setIsAvailable(boolean value) {
        this.isAvailable = value;
    }

    /**
     * Gets the value of the isQuantity property.
     * 
     */
    public boolean isIsQuantity() {
        return isQuantity;
    }

    /**
     * Sets the value of the isQuantity property.
     * 
     */
    public void setIsQuantity(boolean value) {
        this.isQuantity = value;
    }

    /**
     * Gets the value of the managerAdjustableCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the managerAdjustableCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getManagerAdjustableCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getManagerAdjustableCategoryApiNames() {
        // Same lazy creation as the other name lists. Order is kept when written.
        if (managerAdjustableCategoryApiNames == null) {
            managerAdjustableCategoryApiNames = new ArrayList<String>();
        }
        return this.managerAdjustableCategoryApiNames;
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
     * Gets the value of the opportunityListFieldsLabelMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the opportunityListFieldsLabelMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOpportunityListFieldsLabelMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OpportunityListFieldsLabelMapping }
     * 
     * 
     */
    public List<OpportunityListFieldsLabelMapping> getOpportunityListFieldsLabelMappings() {
        if (opportunityListFieldsLabelMappings == null) {
            opportunityListFieldsLabelMappings = new ArrayList<OpportunityListFieldsLabelMapping>();
        }
        return this.opportunityListFieldsLabelMappings;
    }

    /**
     * Gets the value of the opportunityListFieldsSelectedSettings property.
     * 
     * @return
     *     possible object is
     *     {@link OpportunityListFieldsSelectedSettings }
     *     
     */
    public OpportunityListFieldsSelectedSettings getOpportunityListFieldsSelectedSettings() {
        return opportunityListFieldsSelectedSettings;
    }

    /**
     * Sets the value of the opportunityListFieldsSelectedSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpportunityListFieldsSelectedSettings }
     *     
     */
    public void setOpportunityListFieldsSelectedSettings(OpportunityListFieldsSelectedSettings value) {
        this.opportunityListFieldsSelectedSettings = value;
    }

    /**
     * Gets the value of the opportunityListFieldsUnselectedSettings property.
     * 
     * @return
     *     possible object is
     *     {@link OpportunityListFieldsUnselectedSettings }
     *     
     */
    public OpportunityListFieldsUnselectedSettings getOpportunityListFieldsUnselectedSettings() {
        return opportunityListFieldsUnselectedSettings;
    }

    /**
     * Sets the value of the opportunityListFieldsUnselectedSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpportunityListFieldsUnselectedSettings }
     *     
     */
    public void setOpportunityListFieldsUnselectedSettings(OpportunityListFieldsUnselectedSettings value) {
        this.opportunityListFieldsUnselectedSettings = value;
    }

    /**
     * Gets the value of the opportunitySplitName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOpportunitySplitName() {
        return opportunitySplitName;
    }

    /**
     * Sets the value of the opportunitySplitName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOpportunitySplitName(String value) {
        this.opportunitySplitName = value;
    }

    /**
     * Gets the value of the ownerAdjustableCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ownerAdjustableCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOwnerAdjustableCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOwnerAdjustableCategoryApiNames() {
        if (ownerAdjustableCategoryApiNames == null) {
            ownerAdjustableCategoryApiNames = new ArrayList<String>();
        }
        return this.ownerAdjustableCategoryApiNames;
    }

    /**
     * Gets the value of the quotasSettings property.
     * 
     * @return
     *     possible object is
     *     {@link QuotasSettings }
     *     
     */
    public QuotasSettings getQuotasSettings() {
        return quotasSettings;
    }

    /**
     * Sets the value of the quotasSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link QuotasSettings }
     *     
     */
    public void setQuotasSettings(QuotasSettings value) {
        this.quotasSettings = value;
    }

    /**
     * Gets the value of the territory2ModelName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerritory2ModelName() {
        return territory2ModelName;
    }

    /**
     * Sets the value of the territory2ModelName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerritory2ModelName(String value) {
        this.territory2ModelName = value;
    }

}
