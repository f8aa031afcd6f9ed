package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceQuickActionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceQuickActionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Prechat"/>
 *     &lt;enumeration value="OfflineCase"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmbeddedServiceQuickActionType")
@XmlEnum
public enum EmbeddedServiceQuickActionType {

    @XmlEnumValue("Prechat")
    PRECHAT("Prechat"),
    @XmlEnumValue("OfflineCase")
    OFFLINE_CASE("OfflineCase");
    private final String value;

    EmbeddedServiceQuickActionType(String v) {
        value = v;
    }

    /**
     * Gives the XML form, so OFFLINE_CASE yields "OfflineCase".
     */
    public String value() {
        return value;
    }

    /**
     * Accepts "Prechat" or "OfflineCase" only, by case-sensitive match. Null or any other text
     * throws IllegalArgumentException with the input as its message.
     */
    public static EmbeddedServiceQuickActionType fromValue(String v) {
        for (EmbeddedServiceQuickActionType c: EmbeddedServiceQuickActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
