/*
 * Lists the six source kinds of a conversation variable operand, each paired with its XML string
 * in PascalCase, which differs from the constant's own name.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "ConversationVariableOperandSourceType"
)
@XmlEnum
public enum ConversationVariableOperandSourceType {
    @XmlEnumValue("StandardConversationVariable")
    STANDARD_CONVERSATION_VARIABLE("StandardConversationVariable"),
    @XmlEnumValue("ConversationVariable")
    CONVERSATION_VARIABLE("ConversationVariable"),
    @XmlEnumValue("ContextVariable")
    CONTEXT_VARIABLE("ContextVariable"),
    @XmlEnumValue("MlSlotClass")
    ML_SLOT_CLASS("MlSlotClass"),
    @XmlEnumValue("StandardMlSlotClass")
    STANDARD_ML_SLOT_CLASS("StandardMlSlotClass"),
    @XmlEnumValue("Value")
    VALUE("Value");

    private final String value;

    private ConversationVariableOperandSourceType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Returns the first constant whose string equals v exactly. For example, "MlSlotClass" gives
     * ML_SLOT_CLASS, while "ML_SLOT_CLASS" or "mlSlotClass" fail every comparison and end in an
     * IllegalArgumentException with v as its message. A null v also throws, since equals(null) is
     * false.
     */
    public static ConversationVariableOperandSourceType fromValue(String v) {
        ConversationVariableOperandSourceType[] types = values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            ConversationVariableOperandSourceType c = types[i];
            if (c.value.equals(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
