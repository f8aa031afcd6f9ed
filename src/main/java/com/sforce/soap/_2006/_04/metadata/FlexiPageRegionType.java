package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *          The type of a region in a Flexible Page or region inside a template.
 *          
 * 
 * <p>Java class for FlexiPageRegionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlexiPageRegionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Region"/>
 *     &lt;enumeration value="Facet"/>
 *     &lt;enumeration value="Background"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlexiPageRegionType")
@XmlEnum
public enum FlexiPageRegionType {

    @XmlEnumValue("Region")
    REGION("Region"),
    @XmlEnumValue("Facet")
    FACET("Facet"),
    @XmlEnumValue("Background")
    BACKGROUND("Background");
    private final String value;

    FlexiPageRegionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive. "region" or null throws IllegalArgumentException rather than returning null.
     */
    public static FlexiPageRegionType fromValue(String v) {
        for (FlexiPageRegionType c: FlexiPageRegionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
