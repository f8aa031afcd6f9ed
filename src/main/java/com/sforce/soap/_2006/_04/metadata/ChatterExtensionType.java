/*
 * Enumerates the allowed Chatter extension types; at present there is only one. JAXB binds it to
 * the text "Lightning", and value() and fromValue convert between that text and the constant.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ChatterExtensionType")
@XmlEnum
public enum ChatterExtensionType {

    @XmlEnumValue("Lightning")
    LIGHTNING("Lightning");
    private final String value;

    ChatterExtensionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * With one constant, "Lightning" is the only text that returns a value; any other text, a
     * different case, or null throws IllegalArgumentException.
     */
    public static ChatterExtensionType fromValue(String v) {
        for (ChatterExtensionType c: ChatterExtensionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
