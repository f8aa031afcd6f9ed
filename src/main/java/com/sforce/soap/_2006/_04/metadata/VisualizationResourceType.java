package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VisualizationResourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="VisualizationResourceType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="js"/&gt;
 *     &lt;enumeration value="css"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "VisualizationResourceType")
@XmlEnum
public enum VisualizationResourceType {

    @XmlEnumValue("js")
    JS("js"),
    @XmlEnumValue("css")
    CSS("css");
    /**
     * Holds the lowercase schema token "js" or "css", which differs from the constant names JS and
     * CSS.
     */
    private final String value;

    VisualizationResourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. "JS" or null finds nothing and throws IllegalArgumentException
     * carrying the input.
     */
    public static VisualizationResourceType fromValue(String v) {
        for (VisualizationResourceType c : VisualizationResourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
