package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DuplicateRuleMatchRule complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleMatchRule", propOrder = {

        "matchRuleSObjectType",
        "matchingRule",
        "objectMapping"
})
public class DuplicateRuleMatchRule {

    // Both names are required strings and are stored exactly as given, with no validation in this
    // class.
    @XmlElement(required = true)
    protected String matchRuleSObjectType;
    @XmlElement(required = true)
    protected String matchingRule;
    // The element is required yet nillable, so a null mapping is written as a nil element and the
    // element is always present in output.
    @XmlElement(required = true, nillable = true)
    protected ObjectMapping objectMapping;

    /**
     * Gets the value of the matchRuleSObjectType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMatchRuleSObjectType() {
        return matchRuleSObjectType;
    }

    /**
     * Sets the value of the matchRuleSObjectType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMatchRuleSObjectType(String value) {
        this.matchRuleSObjectType = value;
    }

    /**
     * Gets the value of the matchingRule property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMatchingRule() {
        return matchingRule;
    }

    /**
     * Sets the value of the matchingRule property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMatchingRule(String value) {
        this.matchingRule = value;
    }

    /**
     * Gets the value of the objectMapping property.
     *
     * @return possible object is
     * {@link ObjectMapping }
     */
    public ObjectMapping getObjectMapping() {
        return objectMapping;
    }

    /**
     * Sets the value of the objectMapping property.
     *
     * @param value allowed object is
     *              {@link ObjectMapping }
     */
    public void setObjectMapping(ObjectMapping value) {
        this.objectMapping = value;
    }

}
