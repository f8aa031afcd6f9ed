/*
 * Binds the schema enumeration MessageType to Java constants, pairing each with the literal XML
 * text, for example "AppleBusinessChat" for APPLE_BUSINESS_CHAT. JAXB relies on the annotations,
 * and value() and fromValue offer the same two-way mapping to other code.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageType")
@XmlEnum
public enum MessageType {
    @XmlEnumValue("Text")
    TEXT("Text"),
    @XmlEnumValue("Facebook")
    FACEBOOK("Facebook"),
    @XmlEnumValue("Line")
    LINE("Line"),
    @XmlEnumValue("GoogleHome")
    GOOGLE_HOME("GoogleHome"),
    @XmlEnumValue("Alexa")
    ALEXA("Alexa"),
    @XmlEnumValue("Omega")
    OMEGA("Omega"),
    @XmlEnumValue("AppleBusinessChat")
    APPLE_BUSINESS_CHAT("AppleBusinessChat"),
    @XmlEnumValue("WeChat")
    WE_CHAT("WeChat"),
    @XmlEnumValue("WebChat")
    WEB_CHAT("WebChat");
    private final String value;

    MessageType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MessageType fromValue(String v) {
        for (MessageType c : MessageType.values()) {
            // Equality is exact and case-sensitive on the stored text: "WeChat" yields WE_CHAT and
            // "WebChat" yields WEB_CHAT, while "wechat" or the constant name "WE_CHAT" yields no
            // match.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null argument never equals a stored value, so it lands here too; the exception message
        // is the rejected input.
        throw new IllegalArgumentException(v);
    }

}
