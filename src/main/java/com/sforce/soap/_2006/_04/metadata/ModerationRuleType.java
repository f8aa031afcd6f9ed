/*
 * Enum of the moderation rule kinds Content and Rate, each bound to the exact string JAXB uses in
 * XML.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ModerationRuleType")
@XmlEnum
public enum ModerationRuleType {

    @XmlEnumValue("Content")
    CONTENT("Content"),
    @XmlEnumValue("Rate")
    RATE("Rate");
    private final String value;

    ModerationRuleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() for an exact, case-sensitive match: "Rate" gives RATE; "rate", any other
     * string or null throws IllegalArgumentException.
     */
    public static ModerationRuleType fromValue(String v) {
        for (ModerationRuleType c: ModerationRuleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
