/*
 * Maps each invocable target kind to the exact string used in XML, where value() gives the string
 * and fromValue turns a string back into a constant.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "ConversationInvocableTargetType"
)
@XmlEnum
public enum ConversationInvocableTargetType {
    @XmlEnumValue("apex")
    APEX("apex"),
    @XmlEnumValue("flow")
    FLOW("flow"),
    @XmlEnumValue("standardInvocableAction")
    STANDARD_INVOCABLE_ACTION("standardInvocableAction");

    private final String value;

    private ConversationInvocableTargetType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals, so fromValue("flow")
     * returns FLOW while "Flow" throws IllegalArgumentException carrying the input. A null input
     * also throws, because equals(null) is false.
     */
    public static ConversationInvocableTargetType fromValue(String v) {
        ConversationInvocableTargetType[] types = values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            ConversationInvocableTargetType c = types[i];
            if (c.value.equals(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
