package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DuplicateRule complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRule", propOrder = {

        "actionOnInsert",
        "actionOnUpdate",
        "alertText",
        "description",
        "duplicateRuleFilter",
        "duplicateRuleMatchRules",
        "isActive",
        "masterLabel",
        "operationsOnInsert",
        "operationsOnUpdate",
        "securityOption",
        "sortOrder"
})
public class DuplicateRule
        extends Metadata {

    // Both action fields are required and are written as plain schema strings, using the
    // XmlEnumValue names.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DupeActionType actionOnInsert;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DupeActionType actionOnUpdate;
    // The element is required but nillable: it must appear, but a null alertText is written as a
    // nil element instead of being left out.
    @XmlElement(required = true, nillable = true)
    protected String alertText;
    @XmlElement(required = true, nillable = true)
    protected String description;
    // The same required-and-nillable rule applies, so a null filter is written as a nil element.
    @XmlElement(required = true, nillable = true)
    protected DuplicateRuleFilter duplicateRuleFilter;
    // Because the list is nillable, a null entry added to it is written as a nil element instead
    // of being skipped.
    @XmlElement(nillable = true)
    protected List<DuplicateRuleMatchRule> duplicateRuleMatchRules;
    // This flag is primitive, so an unset rule reads as inactive. Its getter is named isIsActive
    // after the field.
    protected boolean isActive;
    @XmlElement(required = true)
    protected String masterLabel;
    // Both operation lists hold plain strings with no enum check, and any value added is written
    // unchanged.
    protected List<String> operationsOnInsert;
    protected List<String> operationsOnUpdate;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DupeSecurityOptionType securityOption;
    // A missing element leaves this at 0, which cannot be told apart from an explicit 0.
    protected int sortOrder;

    /**
     * Gets the value of the actionOnInsert property.
     *
     * @return possible object is
     * {@link DupeActionType }
     */
    public DupeActionType getActionOnInsert() {
        return actionOnInsert;
    }

    /**
     * Sets the value of the actionOnInsert property.
     *
     * @param value allowed object is
     *              {@link DupeActionType }
     */
    public void setActionOnInsert(DupeActionType value) {
        this.actionOnInsert = value;
    }

    /**
     * Gets the value of the actionOnUpdate property.
     *
     * @return possible object is
     * {@link DupeActionType }
     */
    public DupeActionType getActionOnUpdate() {
        return actionOnUpdate;
    }

    /**
     * Sets the value of the actionOnUpdate property.
     *
     * @param value allowed object is
     *              {@link DupeActionType }
     */
    public void setActionOnUpdate(DupeActionType value) {
        this.actionOnUpdate = value;
    }

    /**
     * Gets the value of the alertText property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAlertText() {
        return alertText;
    }

    /**
     * Sets the value of the alertText property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlertText(String value) {
        this.alertText = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the duplicateRuleFilter property.
     *
     * @return possible object is
     * {@link DuplicateRuleFilter }
     */
    public DuplicateRuleFilter getDuplicateRuleFilter() {
        return duplicateRuleFilter;
    }

    /**
     * Sets the value of the duplicateRuleFilter property.
     *
     * @param value allowed object is
     *              {@link DuplicateRuleFilter }
     */
    public void setDuplicateRuleFilter(DuplicateRuleFilter value) {
        this.duplicateRuleFilter = value;
    }

    /**
     * Gets the value of the duplicateRuleMatchRules property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDuplicateRuleMatchRules().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DuplicateRuleMatchRule }
     */
    public List<DuplicateRuleMatchRule> getDuplicateRuleMatchRules() {
        // The list is created lazily, so a rule with no match rules returns an empty list, never
        // null. Adding to it changes this rule.
        if (duplicateRuleMatchRules == null) {
            duplicateRuleMatchRules = new ArrayList<DuplicateRuleMatchRule>();
        }
        return this.duplicateRuleMatchRules;
    }

    /**
     * Gets the value of the isActive property.
     */
    public boolean isIsActive() {
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the operationsOnInsert property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationsOnInsert().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getOperationsOnInsert() {
        // This list is created on first call, and the same live instance is returned on later
        // calls.
        if (operationsOnInsert == null) {
            operationsOnInsert = new ArrayList<String>();
        }
        return this.operationsOnInsert;
    }

    /**
     * Gets the value of the operationsOnUpdate property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationsOnUpdate().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getOperationsOnUpdate() {
        // This works like operationsOnInsert: the list is created once and changes go straight
        // into this rule.
        if (operationsOnUpdate == null) {
            operationsOnUpdate = new ArrayList<String>();
        }
        return this.operationsOnUpdate;
    }

    /**
     * Gets the value of the securityOption property.
     *
     * @return possible object is
     * {@link DupeSecurityOptionType }
     */
    public DupeSecurityOptionType getSecurityOption() {
        return securityOption;
    }

    /**
     * Sets the value of the securityOption property.
     *
     * @param value allowed object is
     *              {@link DupeSecurityOptionType }
     */
    public void setSecurityOption(DupeSecurityOptionType value) {
        this.securityOption = value;
    }

    /**
     * Gets the value of the sortOrder property.
     *
     * @return possible object is
     * int
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     *
     * @param value allowed object is
     *              int
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

}
