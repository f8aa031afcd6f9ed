/*
 * Enum of the two reaction strings that StrategyNodeRecommendationLimit's filterMode list holds:
 * value() gives the XML text for a constant, and fromValue() maps text back to its constant.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StrategyReactionType.
 */
@XmlType(name = "StrategyReactionType")
@XmlEnum
public enum StrategyReactionType {

    @XmlEnumValue("Accepted")
    ACCEPTED("Accepted"),

    @XmlEnumValue("Rejected")
    REJECTED("Rejected");
    private final String value;

    StrategyReactionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static StrategyReactionType fromValue(String v) {
        for (StrategyReactionType c: StrategyReactionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The match is exact and case-sensitive, so "accepted" or null matches nothing and ends
        // here with IllegalArgumentException.
        throw new IllegalArgumentException(v);
    }

}
