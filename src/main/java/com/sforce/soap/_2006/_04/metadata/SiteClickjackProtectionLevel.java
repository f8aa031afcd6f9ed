/*
 * Maps framing-protection levels to their camel-case XML strings. value() returns the stored
 * string, and fromValue scans every constant for an exact match.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SiteClickjackProtectionLevel")
@XmlEnum
public enum SiteClickjackProtectionLevel {

    @XmlEnumValue("AllowAllFraming")
    ALLOW_ALL_FRAMING("AllowAllFraming"),
    @XmlEnumValue("External")
    EXTERNAL("External"),
    @XmlEnumValue("SameOriginOnly")
    SAME_ORIGIN_ONLY("SameOriginOnly"),
    @XmlEnumValue("NoFraming")
    NO_FRAMING("NoFraming");
    private final String value;

    SiteClickjackProtectionLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SiteClickjackProtectionLevel fromValue(String v) {
        for (SiteClickjackProtectionLevel c: SiteClickjackProtectionLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no constant matches, null included, since equals(null) is false. The
        // message is the rejected string.
        throw new IllegalArgumentException(v);
    }

}
