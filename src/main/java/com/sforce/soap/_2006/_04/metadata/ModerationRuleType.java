package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlEnum;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlEnumValue;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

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
     * Matches only "Content" or "Rate" exactly. Any other text, including null, throws
     * IllegalArgumentException instead of returning null.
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
