package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotQuickReplyType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="BotQuickReplyType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="Static"/>
 *     <enumeration value="Dynamic"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BotQuickReplyType")
@XmlEnum
public enum BotQuickReplyType {

    @XmlEnumValue("Static")
    STATIC("Static"),
    @XmlEnumValue("Dynamic")
    DYNAMIC("Dynamic");
    /**
     * value holds the XML literal, and name() differs from it. For example, STATIC.name() is
     * "STATIC" while value() is "Static".
     */
    private final String value;

    BotQuickReplyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BotQuickReplyType fromValue(String v) {
        for (BotQuickReplyType c: BotQuickReplyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The match is exact and case-sensitive, so "static" and null both throw.
        throw new IllegalArgumentException(v);
    }

}
