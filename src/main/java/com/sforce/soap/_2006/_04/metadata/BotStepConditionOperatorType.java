package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotStepConditionOperatorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="BotStepConditionOperatorType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="Equals"/>
 *     <enumeration value="NotEquals"/>
 *     <enumeration value="IsSet"/>
 *     <enumeration value="IsNotSet"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BotStepConditionOperatorType")
@XmlEnum
public enum BotStepConditionOperatorType {

    @XmlEnumValue("Equals")
    EQUALS("Equals"),
    @XmlEnumValue("NotEquals")
    NOT_EQUALS("NotEquals"),
    @XmlEnumValue("IsSet")
    IS_SET("IsSet"),
    @XmlEnumValue("IsNotSet")
    IS_NOT_SET("IsNotSet");
    /**
     * value holds the XML literal. For example, NOT_EQUALS.name() is "NOT_EQUALS" but value() is
     * "NotEquals".
     */
    private final String value;

    BotStepConditionOperatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BotStepConditionOperatorType fromValue(String v) {
        for (BotStepConditionOperatorType c: BotStepConditionOperatorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The match is exact and case-sensitive, so "notequals", "NOT_EQUALS" and null all throw.
        throw new IllegalArgumentException(v);
    }

}
