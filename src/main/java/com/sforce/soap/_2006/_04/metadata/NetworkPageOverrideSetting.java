package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NetworkPageOverrideSetting.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="NetworkPageOverrideSetting"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Designer"/&gt;
 *     &lt;enumeration value="VisualForce"/&gt;
 *     &lt;enumeration value="Standard"/&gt;
 *     &lt;enumeration value="Configurable"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "NetworkPageOverrideSetting")
@XmlEnum
public enum NetworkPageOverrideSetting {

    /**
     * Each XmlEnumValue string must equal the constructor argument beside it, because JAXB uses
     * the annotation while value() and fromValue use the field.
     */
    @XmlEnumValue("Designer")
    DESIGNER("Designer"),
    @XmlEnumValue("VisualForce")
    VISUAL_FORCE("VisualForce"),
    @XmlEnumValue("Standard")
    STANDARD("Standard"),
    @XmlEnumValue("Configurable")
    CONFIGURABLE("Configurable");
    private final String value;

    NetworkPageOverrideSetting(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "visualforce" fails. An unknown or null input
     * throws IllegalArgumentException with the input as its message.
     */
    public static NetworkPageOverrideSetting fromValue(String v) {
        for (NetworkPageOverrideSetting c: NetworkPageOverrideSetting.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
