package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for LicenseDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LicenseDefinition">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="aggregationGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isPublished" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="licensedCustomPermissions" type="{http://soap.sforce.com/2006/04/metadata}LicensedCustomPermissions" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="licensingAuthority" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="licensingAuthorityProvider" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="minPlatformVersion" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="origin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="revision" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="trialLicenseDuration" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="trialLicenseQuantity" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseDefinition", propOrder = {
    "aggregationGroup",
    "description",
    "isPublished",
    "label",
    "licensedCustomPermissions",
    "licensingAuthority",
    "licensingAuthorityProvider",
    "minPlatformVersion",
    "origin",
    "revision",
    "trialLicenseDuration",
    "trialLicenseQuantity"
})
public class LicenseDefinition
    extends Metadata
{

    // required marks the element as mandatory in the schema. The setters still accept null, and
    // nothing in this class checks that before marshalling.
    @XmlElement(required = true)
    protected String aggregationGroup;
    protected String description;
    // isPublished, minPlatformVersion, revision, trialLicenseDuration and trialLicenseQuantity are
    // primitives. They default to false or 0 and are always written, so an unset value cannot be
    // told apart from an explicit false or 0 and is never omitted.
    protected boolean isPublished;
    @XmlElement(required = true)
    protected String label;
    // The only list here. Unlike the required string elements, it may be empty, and then no
    // licensedCustomPermissions elements appear in the output.
    protected List<LicensedCustomPermissions> licensedCustomPermissions;
    @XmlElement(required = true)
    protected String licensingAuthority;
    @XmlElement(required = true)
    protected String licensingAuthorityProvider;
    protected int minPlatformVersion;
    @XmlElement(required = true)
    protected String origin;
    protected int revision;
    protected int trialLicenseDuration;
    protected int trialLicenseQuantity;

    /**
     * Gets the value of the aggregationGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAggregationGroup() {
        return aggregationGroup;
    }

    /**
     * Sets the value of the aggregationGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAggregationGroup(String value) {
        this.aggregationGroup = value;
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
     * Gets the value of the isPublished property.
     * 
     */
    public boolean isIsPublished() {
        // The doubled prefix comes from a boolean property that is itself named isPublished. With
        // field access, the XML name follows the field, so renaming this getter does not change
        // the element name.
        return isPublished;
    }

    /**
     * Sets the value of the isPublished property.
     * 
     */
    public void setIsPublished(boolean value) {
        this.isPublished = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the licensedCustomPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the licensedCustomPermissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLicensedCustomPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LicensedCustomPermissions }
     * 
     * 
     */
    public List<LicensedCustomPermissions> getLicensedCustomPermissions() {
        // Never returns null. Items are added through the returned list, since it is the same
        // object the field holds.
        if (licensedCustomPermissions == null) {
            licensedCustomPermissions = new ArrayList<LicensedCustomPermissions>();
        }
        return this.licensedCustomPermissions;
    }

    /**
     * Gets the value of the licensingAuthority property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicensingAuthority() {
        return licensingAuthority;
    }

    /**
     * Sets the value of the licensingAuthority property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicensingAuthority(String value) {
        this.licensingAuthority = value;
    }

    /**
     * Gets the value of the licensingAuthorityProvider property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicensingAuthorityProvider() {
        return licensingAuthorityProvider;
    }

    /**
     * Sets the value of the licensingAuthorityProvider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicensingAuthorityProvider(String value) {
        this.licensingAuthorityProvider = value;
    }

    /**
     * Gets the value of the minPlatformVersion property.
     * 
     */
    public int getMinPlatformVersion() {
        // Returns 0 on a new object until it is set or unmarshalled. The value is not
        // range-checked.
        return minPlatformVersion;
    }

    /**
     * Sets the value of the minPlatformVersion property.
     * 
     */
    public void setMinPlatformVersion(int value) {
        this.minPlatformVersion = value;
    }

    /**
     * Gets the value of the origin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Sets the value of the origin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrigin(String value) {
        this.origin = value;
    }

    /**
     * Gets the value of the revision property.
     * 
     */
    public int getRevision() {
        // Same primitive default of 0 applies. Any int is accepted, including negatives.
        return revision;
    }

    /**
     * Sets the value of the revision property.
     * 
     */
    public void setRevision(int value) {
        this.revision = value;
    }

    /**
     * Gets the value of the trialLicenseDuration property.
     * 
     */
    public int getTrialLicenseDuration() {
        // Returns 0 when never set, and 0 is still written on output.
        return trialLicenseDuration;
    }

    /**
     * Sets the value of the trialLicenseDuration property.
     * 
     */
    public void setTrialLicenseDuration(int value) {
        this.trialLicenseDuration = value;
    }

    /**
     * Gets the value of the trialLicenseQuantity property.
     * 
     */
    public int getTrialLicenseQuantity() {
        return trialLicenseQuantity;
    }

    /**
     * Sets the value of the trialLicenseQuantity property.
     * 
     */
    public void setTrialLicenseQuantity(int value) {
        this.trialLicenseQuantity = value;
    }

}
