package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecommendationConditionOperator.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 *
 * <pre>
 * &lt;simpleType name="RecommendationConditionOperator"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="EQUALS"/&gt;
 *     &lt;enumeration value="GREATER_THAN"/&gt;
 *     &lt;enumeration value="GREATER_THAN_OR_EQUAL_TO"/&gt;
 *     &lt;enumeration value="LESS_THAN"/&gt;
 *     &lt;enumeration value="LESS_THAN_OR_EQUAL_TO"/&gt;
 *     &lt;enumeration value="NOT_EQUALS"/&gt;
 *     &lt;enumeration value="LIKE"/&gt;
 *     &lt;enumeration value="STARTS_WITH"/&gt;
 *     &lt;enumeration value="ENDS_WITH"/&gt;
 *     &lt;enumeration value="CONTAINS"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "RecommendationConditionOperator")
@XmlEnum
public enum RecommendationConditionOperator {

    /**
     * With no XmlEnumValue, the XML string is the constant name itself. Renaming a constant
     * changes the value on the wire.
     */
    EQUALS,
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL_TO,
    LESS_THAN,
    LESS_THAN_OR_EQUAL_TO,
    NOT_EQUALS,
    LIKE,
    STARTS_WITH,
    ENDS_WITH,
    CONTAINS;

    public String value() {
        return this.name();
    }

    /**
     * valueOf is exact and case sensitive. An unknown string throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public static RecommendationConditionOperator fromValue(final String v) {
        return valueOf(v);
    }

}
