package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binding for the ServiceCloudConsoleConfig schema type. FIELD access means the fields are
 * read and written directly, so a field's name is its element name. Every mapped field must also
 * appear in propOrder, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCloudConsoleConfig", propOrder = {
    "componentList",
    "detailPageRefreshMethod",
    "footerColor",
    "headerColor",
    "keyboardShortcuts",
    "listPlacement",
    "listRefreshMethod",
    "liveAgentConfig",
    "primaryTabColor",
    "pushNotifications",
    "tabLimitConfig",
    "whitelistedDomains"
})
public class ServiceCloudConsoleConfig {

    // Optional elements: a null value is left out when marshalled.
    protected AppComponentList componentList;
    // required only marks the element as mandatory in the schema. No setter checks for null, so a
    // missing value shows up only when the XML is produced or validated.
    @XmlElement(required = true)
    protected String detailPageRefreshMethod;
    protected String footerColor;
    protected String headerColor;
    @XmlElement(required = true)
    protected KeyboardShortcuts keyboardShortcuts;
    @XmlElement(required = true)
    protected ListPlacement listPlacement;
    @XmlElement(required = true)
    protected String listRefreshMethod;
    protected LiveAgentConfig liveAgentConfig;
    protected String primaryTabColor;
    // The list properties have no setter. Callers change the content through the list the getter
    // returns.
    protected List<PushNotification> pushNotifications;
    protected TabLimitConfig tabLimitConfig;
    protected List<String> whitelistedDomains;

    
    
    public AppComponentList getComponentList() {
        return componentList;
    }

    /**
     * Sets the value of the componentList property.
     *
     * @param value allowed object is {@link AppComponentList }
     *
     */
    public void setComponentList(AppComponentList value) {
        this.componentList = value;
    }

    
    
    
    public String getDetailPageRefreshMethod() {
        return detailPageRefreshMethod;
    }

    /**
     * Sets the value of the detailPageRefreshMethod property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDetailPageRefreshMethod(String value) {
        this.detailPageRefreshMethod = value;
    }

    
    
    
    public String getFooterColor() {
        return footerColor;
    }

    /**
     * Sets the value of the footerColor property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFooterColor(String value) {
        this.footerColor = value;
    }

    
    
    
    public String getHeaderColor() {
        return headerColor;
    }

    /**
     * Sets the value of the headerColor property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHeaderColor(String value) {
        this.headerColor = value;
    }

    
    
    
    public KeyboardShortcuts getKeyboardShortcuts() {
        return keyboardShortcuts;
    }

    /**
     * Sets the value of the keyboardShortcuts property.
     *
     * @param value allowed object is {@link KeyboardShortcuts }
     *
     */
    public void setKeyboardShortcuts(KeyboardShortcuts value) {
        this.keyboardShortcuts = value;
    }

    
    
    
    public ListPlacement getListPlacement() {
        return listPlacement;
    }

    /**
     * Sets the value of the listPlacement property.
     *
     * @param value allowed object is {@link ListPlacement }
     *
     */
    public void setListPlacement(ListPlacement value) {
        this.listPlacement = value;
    }

    
    
    
    public String getListRefreshMethod() {
        return listRefreshMethod;
    }

    /**
     * Sets the value of the listRefreshMethod property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setListRefreshMethod(String value) {
        this.listRefreshMethod = value;
    }

    
    
    public LiveAgentConfig getLiveAgentConfig() {
        return liveAgentConfig;
    }

    /**
     * Sets the value of the liveAgentConfig property.
     *
     * @param value allowed object is {@link LiveAgentConfig }
     *
     */
    public void setLiveAgentConfig(LiveAgentConfig value) {
        this.liveAgentConfig = value;
    }

    
    
    
    public String getPrimaryTabColor() {
        return primaryTabColor;
    }

    /**
     * Sets the value of the primaryTabColor property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPrimaryTabColor(String value) {
        this.primaryTabColor = value;
    }

    
    
    
    public List<PushNotification> getPushNotifications() {
        // Creates the list on first use, so this getter never returns null. The live field is
        // returned, so adding to it changes what is marshalled.
        if (pushNotifications == null) {
            pushNotifications = new ArrayList<PushNotification>();
        }
        return this.pushNotifications;
    }

    
    
    public TabLimitConfig getTabLimitConfig() {
        return tabLimitConfig;
    }

    /**
     * Sets the value of the tabLimitConfig property.
     *
     * @param value allowed object is {@link TabLimitConfig }
     *
     */
    public void setTabLimitConfig(TabLimitConfig value) {
        this.tabLimitConfig = value;
    }

    
    
    
    // Same lazy creation as pushNotifications: an empty list is returned, never null, and edits go
    // straight into this object.
    public List<String> getWhitelistedDomains() {
        if (whitelistedDomains == null) {
            whitelistedDomains = new ArrayList<String>();
        }
        return this.whitelistedDomains;
    }

}
