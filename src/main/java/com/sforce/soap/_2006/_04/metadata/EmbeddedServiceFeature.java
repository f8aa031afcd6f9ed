package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceFeature.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceFeature">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NotInUse"/>
 *     &lt;enumeration value="Base"/>
 *     &lt;enumeration value="LiveAgent"/>
 *     &lt;enumeration value="FieldService"/>
 *     &lt;enumeration value="Flows"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmbeddedServiceFeature")
@XmlEnum
public enum EmbeddedServiceFeature {

    @XmlEnumValue("NotInUse")
    NOT_IN_USE("NotInUse"),
    @XmlEnumValue("Base")
    BASE("Base"),
    @XmlEnumValue("LiveAgent")
    LIVE_AGENT("LiveAgent"),
    @XmlEnumValue("FieldService")
    FIELD_SERVICE("FieldService"),
    @XmlEnumValue("Flows")
    FLOWS("Flows");
    private final String value;

    EmbeddedServiceFeature(String v) {
        value = v;
    }

    /**
     * Use this, not name(), for the XML form: FIELD_SERVICE maps to "FieldService".
     */
    public String value() {
        return value;
    }

    /**
     * Matches the wire strings exactly, so "LIVE_AGENT" or "liveagent" is rejected. Null or any
     * unknown value throws IllegalArgumentException carrying that value.
     */
    public static EmbeddedServiceFeature fromValue(String v) {
        for (EmbeddedServiceFeature c: EmbeddedServiceFeature.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
