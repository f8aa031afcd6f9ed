package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FormulaFilterType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FormulaFilterType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AllCriteriaMatch"/>
 *     &lt;enumeration value="AnyCriterionMatches"/>
 *     &lt;enumeration value="CustomLogicMatches"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FormulaFilterType")
@XmlEnum
public enum FormulaFilterType {

    /**
     * Each XmlEnumValue must equal its constructor argument, or XML binding and fromValue would
     * disagree.
     */
    @XmlEnumValue("AllCriteriaMatch")
    ALL_CRITERIA_MATCH("AllCriteriaMatch"),
    @XmlEnumValue("AnyCriterionMatches")
    ANY_CRITERION_MATCHES("AnyCriterionMatches"),
    @XmlEnumValue("CustomLogicMatches")
    CUSTOM_LOGIC_MATCHES("CustomLogicMatches");
    private final String value;

    FormulaFilterType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The scan compares against the XML strings, not the constant names.
     * fromValue("AllCriteriaMatch") returns ALL_CRITERIA_MATCH, but "ALL_CRITERIA_MATCH" is
     * rejected.
     */
    public static FormulaFilterType fromValue(String v) {
        for (FormulaFilterType c: FormulaFilterType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null reaches here too, because equals(null) is false for every constant.
        throw new IllegalArgumentException(v);
    }

}
