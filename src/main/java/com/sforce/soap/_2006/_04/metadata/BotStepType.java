package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotStepType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="BotStepType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="Navigation"/>
 *     <enumeration value="Invocation"/>
 *     <enumeration value="VariableOperation"/>
 *     <enumeration value="Message"/>
 *     <enumeration value="Wait"/>
 *     <enumeration value="Group"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BotStepType")
@XmlEnum
public enum BotStepType {

    @XmlEnumValue("Navigation")
    NAVIGATION("Navigation"),
    @XmlEnumValue("Invocation")
    INVOCATION("Invocation"),
    @XmlEnumValue("VariableOperation")
    VARIABLE_OPERATION("VariableOperation"),
    @XmlEnumValue("Message")
    MESSAGE("Message"),
    @XmlEnumValue("Wait")
    WAIT("Wait"),
    @XmlEnumValue("Group")
    GROUP("Group");
    /**
     * value holds the XML literal. For example, VARIABLE_OPERATION.name() is "VARIABLE_OPERATION"
     * but value() is "VariableOperation".
     */
    private final String value;

    BotStepType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BotStepType fromValue(String v) {
        for (BotStepType c: BotStepType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Only the six exact, case-sensitive literals match. Any other input, including null,
        // throws IllegalArgumentException.
        throw new IllegalArgumentException(v);
    }

}
