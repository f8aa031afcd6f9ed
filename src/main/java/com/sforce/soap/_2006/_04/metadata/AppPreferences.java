package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every flag is a primitive boolean, so all nine elements are always written in propOrder order,
 * and a flag that was never set goes out as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppPreferences", propOrder = {
    "enableCustomizeMyTabs",
    "enableKeyboardShortcuts",
    "enableListViewHover",
    "enableListViewReskin",
    "enableMultiMonitorComponents",
    "enablePinTabs",
    "enableTabHover",
    "enableTabLimits",
    "saveUserSessions"
})
public class AppPreferences {

    // Primitive fields cannot record whether the XML carried the element; an absent element and an
    // explicit false both read back as false.
    protected boolean enableCustomizeMyTabs;
    protected boolean enableKeyboardShortcuts;
    protected boolean enableListViewHover;
    protected boolean enableListViewReskin;
    protected boolean enableMultiMonitorComponents;
    protected boolean enablePinTabs;
    protected boolean enableTabHover;
    protected boolean enableTabLimits;
    // Field access binds each field name as its element name, so renaming a flag changes the XML
    // and its propOrder entry must be renamed with it.
    protected boolean saveUserSessions;

    /**
     * Gets the value of the enableCustomizeMyTabs property.
     * 
     */
    public boolean isEnableCustomizeMyTabs() {
        // Returns false, never null, when the element was absent.
        return enableCustomizeMyTabs;
    }

    /**
     * Sets the value of the enableCustomizeMyTabs property.
     * 
     */
    public void setEnableCustomizeMyTabs(boolean value) {
        this.enableCustomizeMyTabs = value;
    }

    /**
     * Gets the value of the enableKeyboardShortcuts property.
     * 
     */
    public boolean isEnableKeyboardShortcuts() {
        return enableKeyboardShortcuts;
    }

    /**
     * Sets the value of the enableKeyboardShortcuts property.
     * 
     */
    public void setEnableKeyboardShortcuts(boolean value) {
        this.enableKeyboardShortcuts = value;
    }

    /**
     * Gets the value of the enableListViewHover property.
     * 
     */
    public boolean isEnableListViewHover() {
        return enableListViewHover;
    }

    /**
     * Sets the value of the enableListViewHover property.
     * 
     */
    public void setEnableListViewHover(boolean value) {
        this.enableListViewHover = value;
    }

    /**
     * Gets the value of the enableListViewReskin property.
     * 
     */
    public boolean isEnableListViewReskin() {
        return enableListViewReskin;
    }

    /**
     * Sets the value of the enableListViewReskin property.
     * 
     */
    public void setEnableListViewReskin(boolean value) {
        this.enableListViewReskin = value;
    }

    /**
     * Gets the value of the enableMultiMonitorComponents property.
     * 
     */
    public boolean isEnableMultiMonitorComponents() {
        return enableMultiMonitorComponents;
    }

    /**
     * Sets the value of the enableMultiMonitorComponents property.
     * 
     */
    public void setEnableMultiMonitorComponents(boolean value) {
        this.enableMultiMonitorComponents = value;
    }

    /**
     * Gets the value of the enablePinTabs property.
     * 
     */
    public boolean isEnablePinTabs() {
        return enablePinTabs;
    }

    /**
     * Sets the value of the enablePinTabs property.
     * 
     */
    public void setEnablePinTabs(boolean value) {
        this.enablePinTabs = value;
    }

    /**
     * Gets the value of the enableTabHover property.
     * 
     */
    public boolean isEnableTabHover() {
        return enableTabHover;
    }

    /**
     * Sets the value of the enableTabHover property.
     * 
     */
    public void setEnableTabHover(boolean value) {
        this.enableTabHover = value;
    }

    /**
     * Gets the value of the enableTabLimits property.
     * 
     */
    public boolean isEnableTabLimits() {
        return enableTabLimits;
    }

    /**
     * Sets the value of the enableTabLimits property.
     * 
     */
    public void setEnableTabLimits(boolean value) {
        this.enableTabLimits = value;
    }

    /**
     * Gets the value of the saveUserSessions property.
     * 
     */
    public boolean isSaveUserSessions() {
        return saveUserSessions;
    }

    /**
     * Sets the value of the saveUserSessions property.
     * 
     */
    public void setSaveUserSessions(boolean value) {
        this.saveUserSessions = value;
    }

}
