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
@XmlType(name = "IntegrationHubSettings", propOrder = {
    "canonicalName",
    "canonicalNameBindingChar",
    "description",
    "isEnabled",
    "isProtected",
    "masterLabel",
    "setupData",
    "setupDefinition",
    "setupNamespace",
    "setupSimpleName",
    "uuid",
    "version",
    "versionBuild",
    "versionMajor",
    "versionMinor",
    "versionSetUuid"
})
public class IntegrationHubSettings
    extends Metadata
{

    // Field access means JAXB reads and writes these fields directly, bypassing getters and
    // setters. XML element order follows propOrder, which must name every mapped field or JAXB
    // rejects the class.
    protected String canonicalName;
    protected String canonicalNameBindingChar;
    protected String description;
    // These are Boolean wrappers, so null leaves the element out and "not given" stays distinct
    // from false.
    protected Boolean isEnabled;
    protected Boolean isProtected;
    // The schema marks masterLabel required, but nothing in this class rejects a null value.
    @XmlElement(required = true)
    protected String masterLabel;
    // setupData and setupDefinition appear only here; IntegrationHubSettingsType has neither
    // field.
    protected String setupData;
    protected String setupDefinition;
    protected String setupNamespace;
    // The schema marks setupSimpleName required, and the setter does not enforce it.
    @XmlElement(required = true)
    protected String setupSimpleName;
    // The element name is "uUID", not the field name, so renaming the field or the getUUID/setUUID
    // pair leaves the XML unchanged.
    @XmlElement(name = "uUID")
    protected String uuid;
    protected String version;
    // Integer wrappers let an unset version part stay null and be omitted, instead of being
    // written as 0.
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
        // This may return null, and unboxing it straight into an if or a boolean throws
        // NullPointerException.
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
        // This returns null when the element was absent, so check before unboxing.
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
     * Gets the value of the setupData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetupData() {
        return setupData;
    }

    /**
     * Sets the value of the setupData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetupData(String value) {
        this.setupData = value;
    }

    /**
     * Gets the value of the setupDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetupDefinition() {
        return setupDefinition;
    }

    /**
     * Sets the value of the setupDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetupDefinition(String value) {
        this.setupDefinition = value;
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
        // This returns the value carried in the "uUID" element.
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
        // The version string is kept apart from versionMajor, versionMinor and versionBuild, and
        // nothing here keeps them consistent.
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
