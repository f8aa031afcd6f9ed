package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotInvocationMappingType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="BotInvocationMappingType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="Input"/>
 *     <enumeration value="Output"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BotInvocationMappingType")
@XmlEnum
public enum BotInvocationMappingType {

    @XmlEnumValue("Input")
    INPUT("Input"),
    @XmlEnumValue("Output")
    OUTPUT("Output");
    private final String value;

    BotInvocationMappingType(String v) {
        // value holds the XML literal, and name() differs from it. For example, INPUT.name() is
        // "INPUT" while value() is "Input".
        value = v;
    }

    public String value() {
        return value;
    }

    public static BotInvocationMappingType fromValue(String v) {
        for (BotInvocationMappingType c: BotInvocationMappingType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The match is exact and case-sensitive, so "input", "INPUT" and null all throw.
        throw new IllegalArgumentException(v);
    }

}
