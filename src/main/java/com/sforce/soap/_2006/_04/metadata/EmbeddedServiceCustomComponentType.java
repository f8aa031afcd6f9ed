package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceCustomComponentType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceCustomComponentType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LA_Prechat"/>
 *     &lt;enumeration value="LA_Minimized"/>
 *     &lt;enumeration value="LA_PlainTextChatMessage"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmbeddedServiceCustomComponentType")
@XmlEnum
public enum EmbeddedServiceCustomComponentType {

    @XmlEnumValue("LA_Prechat")
    LA_PRECHAT("LA_Prechat"),
    @XmlEnumValue("LA_Minimized")
    LA_MINIMIZED("LA_Minimized"),
    @XmlEnumValue("LA_PlainTextChatMessage")
    LA_PLAIN_TEXT_CHAT_MESSAGE("LA_PlainTextChatMessage");
    private final String value;

    EmbeddedServiceCustomComponentType(String v) {
        value = v;
    }

    /**
     * Returns the XML form, which differs from name(): LA_PLAIN_TEXT_CHAT_MESSAGE gives
     * "LA_PlainTextChatMessage".
     */
    public String value() {
        return value;
    }

    /**
     * Maps a wire string to its constant by exact, case-sensitive match, so "la_prechat" fails.
     * Unknown text and null both end in IllegalArgumentException, because no constant's value
     * equals null.
     */
    public static EmbeddedServiceCustomComponentType fromValue(String v) {
        for (EmbeddedServiceCustomComponentType c: EmbeddedServiceCustomComponentType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
