/*
 * Names the contexts a CSP trusted site applies to, each paired with its XML string.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "CspTrustedSiteContext"
)
@XmlEnum
public enum CspTrustedSiteContext {
    @XmlEnumValue("All")
    ALL("All"),
    LEX("LEX"),
    @XmlEnumValue("Communities")
    COMMUNITIES("Communities");

    private final String value;

    private CspTrustedSiteContext(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Does an exact, case-sensitive lookup, so "lex" or null throws IllegalArgumentException.
     */
    public static CspTrustedSiteContext fromValue(String v) {
        CspTrustedSiteContext[] contexts = values();
        int count = contexts.length;

        for(int i = 0; i < count; ++i) {
            CspTrustedSiteContext c = contexts[i];
            if (c.value.equals(v)) {
                return c;
            }
        }

        throw new IllegalArgumentException(v);
    }
}
