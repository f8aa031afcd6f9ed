package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type extends the Metadata base class to represent the Integration Hub capabilities enabled for an organization.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegrationHubSettingsType", propOrder = {
    "canonicalName",
    "canonicalNameBindingChar",
    "description",
    "isEnabled",
    "isProtected",
    "masterLabel",
    "setupNamespace",
    "setupSimpleName",
    "uuid",
    "version",
    "versionBuild",
    "versionMajor",
    "versionMinor",
    "versionSetUuid"
})
public class IntegrationHubSettingsType
    extends Metadata
{

    // This class has the same fields in the same order as IntegrationHubSettings, minus setupData
    // and setupDefinition. JAXB accesses the fields directly, and propOrder must list each mapped
    // field or the class is rejected.
    protected String canonicalName;
    protected String canonicalNameBindingChar;
    protected String description;
    // With Boolean wrappers, null leaves the element out, so an unset flag is not the same as
    // false.
    protected Boolean isEnabled;
    protected Boolean isProtected;
    // The schema marks masterLabel required, but null is accepted here without any check.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String setupNamespace;
    // The schema marks setupSimpleName required, and no check in this class enforces it.
    @XmlElement(required = true)
    protected String setupSimpleName;
    // This maps to the element "uUID", so the Java name can change without changing the XML.
    @XmlElement(name = "uUID")
    protected String uuid;
    protected String version;
    // An unset version number stays null and is omitted rather than written as 0.
    protected Integer versionBuild;
    protected Integer versionMajor;
    protected Integer versionMinor;
    protected String versionSetUuid;

    /**
     * Gets the value of the canonicalName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCanonicalName() {
        return canonicalName;
    }

    /**
     * Sets the value of the canonicalName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCanonicalName(String value) {
        this.canonicalName = value;
    }

    /**
     * Gets the value of the canonicalNameBindingChar property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCanonicalNameBindingChar() {
        return canonicalNameBindingChar;
    }

    /**
     * Sets the value of the canonicalNameBindingChar property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCanonicalNameBindingChar(String value) {
        this.canonicalNameBindingChar = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the isEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsEnabled() {
        // This can return null, and auto-unboxing it throws NullPointerException.
        return isEnabled;
    }

    /**
     * Sets the value of the isEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsEnabled(Boolean value) {
        this.isEnabled = value;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        // This returns null when isProtected was not in the input.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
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
     * Gets the value of the setupNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetupNamespace() {
        return setupNamespace;
    }

    /**
     * Sets the value of the setupNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetupNamespace(String value) {
        this.setupNamespace = value;
    }

    /**
     * Gets the value of the setupSimpleName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetupSimpleName() {
        return setupSimpleName;
    }

    /**
     * Sets the value of the setupSimpleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetupSimpleName(String value) {
        this.setupSimpleName = value;
    }

    /**
     * Gets the value of the uuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUUID() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUUID(String value) {
        this.uuid = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the versionBuild property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getVersionBuild() {
        return versionBuild;
    }

    /**
     * Sets the value of the versionBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setVersionBuild(Integer value) {
        this.versionBuild = value;
    }

    /**
     * Gets the value of the versionMajor property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getVersionMajor() {
        return versionMajor;
    }

    /**
     * Sets the value of the versionMajor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setVersionMajor(Integer value) {
        this.versionMajor = value;
    }

    /**
     * Gets the value of the versionMinor property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getVersionMinor() {
        return versionMinor;
    }

    /**
     * Sets the value of the versionMinor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setVersionMinor(Integer value) {
        this.versionMinor = value;
    }

    /**
     * Gets the value of the versionSetUuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersionSetUuid() {
        return versionSetUuid;
    }

    /**
     * Sets the value of the versionSetUuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersionSetUuid(String value) {
        this.versionSetUuid = value;
    }

}
