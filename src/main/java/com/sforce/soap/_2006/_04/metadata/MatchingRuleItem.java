package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields, not getters, are bound, so each field name is also its element name. propOrder fixes the
 * marshalled order as blankValueBehavior, fieldName, matchingMethod. Reordering this list changes
 * the XML output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MatchingRuleItem", propOrder = {
        "blankValueBehavior",
        "fieldName",
        "matchingMethod"
})
public class MatchingRuleItem {

    // Optional element, so this stays null when the input omits it. The enum is written as its
    // string value.
    @XmlSchemaType(name = "string")
    protected BlankValueBehavior blankValueBehavior;
    // Required in the schema, but the setter never checks for null, so a null can still be set and
    // marshalled.
    @XmlElement(required = true)
    protected String fieldName;
    // Also required, and written as the MatchingMethod string value such as "Exact".
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected MatchingMethod matchingMethod;

    /**
     * Gets the value of the blankValueBehavior property.
     * 
     * @return
     *     possible object is
     *     {@link BlankValueBehavior }
     *     
     */
    public BlankValueBehavior getBlankValueBehavior() {
        return blankValueBehavior;
    }

    /**
     * Sets the value of the blankValueBehavior property.
     * 
     * @param value
     *     allowed object is
     *     {@link BlankValueBehavior }
     *     
     */
    public void setBlankValueBehavior(BlankValueBehavior value) {
        this.blankValueBehavior = value;
    }

    /**
     * Gets the value of the fieldName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the value of the fieldName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldName(String value) {
        this.fieldName = value;
    }

    /**
     * Gets the value of the matchingMethod property.
     * 
     * @return
     *     possible object is
     *     {@link MatchingMethod }
     *     
     */
    public MatchingMethod getMatchingMethod() {
        return matchingMethod;
    }

    /**
     * Sets the value of the matchingMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link MatchingMethod }
     *     
     */
    public void setMatchingMethod(MatchingMethod value) {
        this.matchingMethod = value;
    }

}
