package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so XML element order follows propOrder rather than the getters. Keep
 * that list and the fields in step when adding a property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchSettings", propOrder = {
    "documentContentSearchEnabled",
    "optimizeSearchForCJKEnabled",
    "recentlyViewedUsersForBlankLookupEnabled",
    "searchSettingsByObject",
    "sidebarAutoCompleteEnabled",
    "sidebarDropDownListEnabled",
    "sidebarLimitToItemsIOwnCheckboxEnabled",
    "singleSearchResultShortcutEnabled",
    "spellCorrectKnowledgeSearchEnabled"
})
public class SearchSettings
    extends Metadata
{

    // Primitive booleans default to false and cannot be null. An absent element therefore reads as
    // false, and every flag is always written when marshalling.
    protected boolean documentContentSearchEnabled;
    protected boolean optimizeSearchForCJKEnabled;
    protected boolean recentlyViewedUsersForBlankLookupEnabled;
    // Required by the schema, but the setter accepts null and nothing here checks it before
    // marshalling.
    @XmlElement(required = true)
    protected SearchSettingsByObject searchSettingsByObject;
    protected boolean sidebarAutoCompleteEnabled;
    protected boolean sidebarDropDownListEnabled;
    protected boolean sidebarLimitToItemsIOwnCheckboxEnabled;
    protected boolean singleSearchResultShortcutEnabled;
    protected boolean spellCorrectKnowledgeSearchEnabled;

    /**
     * Gets the value of the documentContentSearchEnabled property.
     * 
     */
    public boolean isDocumentContentSearchEnabled() {
        return documentContentSearchEnabled;
    }

    /**
     * Sets the value of the documentContentSearchEnabled property.
     * 
     */
    public void setDocumentContentSearchEnabled(boolean value) {
        this.documentContentSearchEnabled = value;
    }

    /**
     * Gets the value of the optimizeSearchForCJKEnabled property.
     * 
     */
    public boolean isOptimizeSearchForCJKEnabled() {
        return optimizeSearchForCJKEnabled;
    }

    /**
     * Sets the value of the optimizeSearchForCJKEnabled property.
     * 
     */
    public void setOptimizeSearchForCJKEnabled(boolean value) {
        this.optimizeSearchForCJKEnabled = value;
    }

    /**
     * Gets the value of the recentlyViewedUsersForBlankLookupEnabled property.
     * 
     */
    public boolean isRecentlyViewedUsersForBlankLookupEnabled() {
        return recentlyViewedUsersForBlankLookupEnabled;
    }

    /**
     * Sets the value of the recentlyViewedUsersForBlankLookupEnabled property.
     * 
     */
    public void setRecentlyViewedUsersForBlankLookupEnabled(boolean value) {
        this.recentlyViewedUsersForBlankLookupEnabled = value;
    }

    /**
     * Gets the value of the searchSettingsByObject property.
     * 
     * @return
     *     possible object is
     *     {@link SearchSettingsByObject }
     *     
     */
    public SearchSettingsByObject getSearchSettingsByObject() {
        // Returns null when the element was absent or never set; callers should check before using
        // it.
        return searchSettingsByObject;
    }

    /**
     * Sets the value of the searchSettingsByObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link SearchSettingsByObject }
     *     
     */
    public void setSearchSettingsByObject(SearchSettingsByObject value) {
        // Stores the reference as given, so later changes to the passed object show through this
        // one.
        this.searchSettingsByObject = value;
    }

    /**
     * Gets the value of the sidebarAutoCompleteEnabled property.
     * 
     */
    public boolean isSidebarAutoCompleteEnabled() {
        return sidebarAutoCompleteEnabled;
    }

    /**
     * Sets the value of the sidebarAutoCompleteEnabled property.
     * 
     */
    public void setSidebarAutoCompleteEnabled(boolean value) {
        this.sidebarAutoCompleteEnabled = value;
    }

    /**
     * Gets the value of the sidebarDropDownListEnabled property.
     * 
     */
    public boolean isSidebarDropDownListEnabled() {
        return sidebarDropDownListEnabled;
    }

    /**
     * Sets the value of the sidebarDropDownListEnabled property.
     * 
     */
    public void setSidebarDropDownListEnabled(boolean value) {
        this.sidebarDropDownListEnabled = value;
    }

    /**
     * Gets the value of the sidebarLimitToItemsIOwnCheckboxEnabled property.
     * 
     */
    public boolean isSidebarLimitToItemsIOwnCheckboxEnabled() {
        return sidebarLimitToItemsIOwnCheckboxEnabled;
    }

    /**
     * Sets the value of the sidebarLimitToItemsIOwnCheckboxEnabled property.
     * 
     */
    public void setSidebarLimitToItemsIOwnCheckboxEnabled(boolean value) {
        this.sidebarLimitToItemsIOwnCheckboxEnabled = value;
    }

    /**
     * Gets the value of the singleSearchResultShortcutEnabled property.
     * 
     */
    public boolean isSingleSearchResultShortcutEnabled() {
        return singleSearchResultShortcutEnabled;
    }

    /**
     * Sets the value of the singleSearchResultShortcutEnabled property.
     * 
     */
    public void setSingleSearchResultShortcutEnabled(boolean value) {
        this.singleSearchResultShortcutEnabled = value;
    }

    /**
     * Gets the value of the spellCorrectKnowledgeSearchEnabled property.
     * 
     */
    public boolean isSpellCorrectKnowledgeSearchEnabled() {
        return spellCorrectKnowledgeSearchEnabled;
    }

    /**
     * Sets the value of the spellCorrectKnowledgeSearchEnabled property.
     * 
     */
    public void setSpellCorrectKnowledgeSearchEnabled(boolean value) {
        this.spellCorrectKnowledgeSearchEnabled = value;
    }

}
