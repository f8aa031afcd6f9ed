/*
 * Ties three channel-source constants to their XML text, which JAXB maps through @XmlEnumValue.
 * value() gives the text for a constant, and fromValue turns text back into a constant.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ChannelSource")
@XmlEnum
public enum ChannelSource {

    @XmlEnumValue("Other")
    OTHER("Other"),
    @XmlEnumValue("Phone")
    PHONE("Phone"),
    @XmlEnumValue("Chat")
    CHAT("Chat");
    private final String value;

    ChannelSource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks the constants in declaration order with case-sensitive equals; "Chat" returns CHAT,
     * but "chat", null or any other text throws IllegalArgumentException.
     */
    public static ChannelSource fromValue(String v) {
        for (ChannelSource c: ChannelSource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
