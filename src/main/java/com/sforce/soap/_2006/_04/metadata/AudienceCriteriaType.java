package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudienceCriteriaType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="AudienceCriteriaType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CustomList"/>
 *     &lt;enumeration value="MaxDaysInCommunity"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "AudienceCriteriaType")
@XmlEnum
public enum AudienceCriteriaType {

    @XmlEnumValue("CustomList")
    CUSTOM_LIST("CustomList"),
    @XmlEnumValue("MaxDaysInCommunity")
    MAX_DAYS_IN_COMMUNITY("MaxDaysInCommunity");
    private final String value;

    AudienceCriteriaType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static AudienceCriteriaType fromValue(String v) {
        for (AudienceCriteriaType c : AudienceCriteriaType.values()) {
            // Exact, case-sensitive match. "customlist" or null falls through and throws
            // IllegalArgumentException with the input as its message.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
