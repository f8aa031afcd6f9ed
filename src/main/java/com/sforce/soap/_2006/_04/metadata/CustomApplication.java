/*
 * Binds the settings of a custom application as Metadata for XML: branding, console and workspace
 * configuration, navigation and UI types, tabs, and per-app and per-profile action overrides. JAXB
 * reads and writes the fields directly, in the alphabetical order given by propOrder. None of the
 * fields is marked required, so any of them may be absent. Single values use getter and setter
 * pairs, while the five list properties have only getters that create the list on demand and
 * return it for callers to edit.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "CustomApplication",
        propOrder = {"actionOverrides", "brand", "consoleConfig", "defaultLandingTab", "description", "formFactors", "isNavAutoTempTabsDisabled", "isNavPersonalizationDisabled", "isServiceCloudConsole", "label", "logo", "navType", "preferences", "profileActionOverrides", "setupExperience", "subscriberTabs", "tabs", "uiType", "utilityBar", "workspaceConfig"}
)
public class CustomApplication extends Metadata {
    // Like the other lists in this class, it stays null until its getter runs or unmarshalling
    // sets it.
    protected List<AppActionOverride> actionOverrides;
    protected AppBrand brand;
    protected ServiceCloudConsoleConfig consoleConfig;
    protected String defaultLandingTab;
    protected String description;
    // Each FormFactor in the list is written as an xsd:string holding its XML value.
    @XmlSchemaType(
            name = "string"
    )
    protected List<FormFactor> formFactors;
    // The Boolean wrappers keep three states: null leaves the element out, while true or false
    // write it. Unboxing a null result from the isIs getters into a boolean throws
    // NullPointerException.
    protected Boolean isNavAutoTempTabsDisabled;
    protected Boolean isNavPersonalizationDisabled;
    protected Boolean isServiceCloudConsole;
    protected String label;
    protected String logo;
    @XmlSchemaType(
            name = "string"
    )
    protected NavType navType;
    protected AppPreferences preferences;
    protected List<AppProfileActionOverride> profileActionOverrides;
    protected String setupExperience;
    // Holds plain strings rather than objects, so each entry is written as its own subscriberTabs
    // element.
    protected List<String> subscriberTabs;
    protected List<String> tabs;
    @XmlSchemaType(
            name = "string"
    )
    protected UiType uiType;
    protected String utilityBar;
    protected AppWorkspaceConfig workspaceConfig;

    public CustomApplication() {
    }

    // Lazily creates an empty ArrayList so callers can add overrides at once. There is no setter,
    // so callers change the contents through this list.
    public List<AppActionOverride> getActionOverrides() {
        if (this.actionOverrides == null) {
            this.actionOverrides = new ArrayList();
        }

        return this.actionOverrides;
    }

    public AppBrand getBrand() {
        return this.brand;
    }

    public void setBrand(AppBrand value) {
        this.brand = value;
    }

    public ServiceCloudConsoleConfig getConsoleConfig() {
        return this.consoleConfig;
    }

    public void setConsoleConfig(ServiceCloudConsoleConfig value) {
        this.consoleConfig = value;
    }

    public String getDefaultLandingTab() {
        return this.defaultLandingTab;
    }

    public void setDefaultLandingTab(String value) {
        this.defaultLandingTab = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public List<FormFactor> getFormFactors() {
        if (this.formFactors == null) {
            this.formFactors = new ArrayList();
        }

        return this.formFactors;
    }

    // Returns the wrapper as stored, possibly null. The isIs prefix comes from adding "is" to the
    // field name isNavAutoTempTabsDisabled.
    public Boolean isIsNavAutoTempTabsDisabled() {
        return this.isNavAutoTempTabsDisabled;
    }

    public void setIsNavAutoTempTabsDisabled(Boolean value) {
        this.isNavAutoTempTabsDisabled = value;
    }

    public Boolean isIsNavPersonalizationDisabled() {
        return this.isNavPersonalizationDisabled;
    }

    public void setIsNavPersonalizationDisabled(Boolean value) {
        this.isNavPersonalizationDisabled = value;
    }

    public Boolean isIsServiceCloudConsole() {
        return this.isServiceCloudConsole;
    }

    public void setIsServiceCloudConsole(Boolean value) {
        this.isServiceCloudConsole = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String value) {
        this.logo = value;
    }

    public NavType getNavType() {
        return this.navType;
    }

    public void setNavType(NavType value) {
        this.navType = value;
    }

    public AppPreferences getPreferences() {
        return this.preferences;
    }

    public void setPreferences(AppPreferences value) {
        this.preferences = value;
    }

    // Uses the same lazy creation as getActionOverrides, and the returned list is the one that
    // gets marshalled.
    public List<AppProfileActionOverride> getProfileActionOverrides() {
        if (this.profileActionOverrides == null) {
            this.profileActionOverrides = new ArrayList();
        }

        return this.profileActionOverrides;
    }

    public String getSetupExperience() {
        return this.setupExperience;
    }

    public void setSetupExperience(String value) {
        this.setupExperience = value;
    }

    public List<String> getSubscriberTabs() {
        if (this.subscriberTabs == null) {
            this.subscriberTabs = new ArrayList();
        }

        return this.subscriberTabs;
    }

    // Returns the live tab list, and the order of the list is the order in which the tab elements
    // are written.
    public List<String> getTabs() {
        if (this.tabs == null) {
            this.tabs = new ArrayList();
        }

        return this.tabs;
    }

    // Is null when the element is absent, otherwise the enum, which is written as an xsd:string.
    public UiType getUiType() {
        return this.uiType;
    }

    public void setUiType(UiType value) {
        this.uiType = value;
    }

    public String getUtilityBar() {
        return this.utilityBar;
    }

    public void setUtilityBar(String value) {
        this.utilityBar = value;
    }

    public AppWorkspaceConfig getWorkspaceConfig() {
        return this.workspaceConfig;
    }

    public void setWorkspaceConfig(AppWorkspaceConfig value) {
        this.workspaceConfig = value;
    }
}
