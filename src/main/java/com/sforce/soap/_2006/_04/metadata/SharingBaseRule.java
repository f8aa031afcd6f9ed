package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Common base for the sharing rule types. Its elements come first in every subclass, ahead of the
 * subclass's own propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingBaseRule", propOrder = {
    "accessLevel",
    "accountSettings",
    "description",
    "label",
    "sharedTo"
})
@XmlSeeAlso({
    // XmlSeeAlso brings these subclasses into the JAXB context, so a SharingBaseRule-typed value
    // can marshal and unmarshal them. A new subclass must be added here, or it will not be known
    // when only the base is bound.
    SharingCriteriaRule.class,
    SharingOwnerRule.class
})
public class SharingBaseRule
    extends Metadata
{

    // accessLevel, label and sharedTo are required in the schema, but their setters accept null
    // without complaint.
    @XmlElement(required = true)
    protected String accessLevel;
    // accountSettings and description are optional. A null value is left out of the output.
    protected AccountSharingRuleSettings accountSettings;
    protected String description;
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    protected SharedTo sharedTo;

    /**
     * Gets the value of the accessLevel property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAccessLevel() {
        return accessLevel;
    }

    /**
     * Sets the value of the accessLevel property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAccessLevel(String value) {
        this.accessLevel = value;
    }

    /**
     * Gets the value of the accountSettings property.
     *
     * @return possible object is {@link AccountSharingRuleSettings }
     *
     */
    public AccountSharingRuleSettings getAccountSettings() {
        return accountSettings;
    }

    /**
     * Sets the value of the accountSettings property.
     *
     * @param value allowed object is {@link AccountSharingRuleSettings }
     *
     */
    public void setAccountSettings(AccountSharingRuleSettings value) {
        this.accountSettings = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the sharedTo property.
     *
     * @return possible object is {@link SharedTo }
     *
     */
    public SharedTo getSharedTo() {
        return sharedTo;
    }

    /**
     * Sets the value of the sharedTo property.
     *
     * @param value allowed object is {@link SharedTo }
     *
     */
    public void setSharedTo(SharedTo value) {
        this.sharedTo = value;
    }

}
