/*
 * Distinguishes the two kinds of conversation variable by the XML strings ConversationVariable and
 * ContextVariable.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "ConversationVariableType"
)
@XmlEnum
public enum ConversationVariableType {
    @XmlEnumValue("ConversationVariable")
    CONVERSATION_VARIABLE("ConversationVariable"),
    @XmlEnumValue("ContextVariable")
    CONTEXT_VARIABLE("ContextVariable");

    private final String value;

    private ConversationVariableType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Looks up the constant by its exact XML string, so any other input, null included, reaches
     * the IllegalArgumentException once both constants fail to match.
     */
    public static ConversationVariableType fromValue(String v) {
        ConversationVariableType[] types = values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            ConversationVariableType c = types[i];
            if (c.value.equals(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
