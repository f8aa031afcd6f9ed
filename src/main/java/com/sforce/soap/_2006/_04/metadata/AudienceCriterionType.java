package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudienceCriterionType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="AudienceCriterionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Default"/>
 *     &lt;enumeration value="Profile"/>
 *     &lt;enumeration value="FieldBased"/>
 *     &lt;enumeration value="GeoLocation"/>
 *     &lt;enumeration value="Domain"/>
 *     &lt;enumeration value="Permission"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "AudienceCriterionType")
@XmlEnum
public enum AudienceCriterionType {

    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Profile")
    PROFILE("Profile"),
    @XmlEnumValue("FieldBased")
    FIELD_BASED("FieldBased"),
    @XmlEnumValue("GeoLocation")
    GEO_LOCATION("GeoLocation"),
    @XmlEnumValue("Domain")
    DOMAIN("Domain"),
    @XmlEnumValue("Permission")
    PERMISSION("Permission");
    private final String value;

    AudienceCriterionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static AudienceCriterionType fromValue(String v) {
        for (AudienceCriterionType c : AudienceCriterionType.values()) {
            // Linear, case-sensitive scan over all six values. No match, including null, ends in
            // IllegalArgumentException.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
