package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSSourceConnectionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CMSSourceConnectionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Public"/>
 *     &lt;enumeration value="Authenticated"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CMSSourceConnectionType")
@XmlEnum
public enum CMSSourceConnectionType {

    /**
     * The annotation string and the constructor argument must stay identical. JAXB reads the
     * annotation, while value() and fromValue read the field, so a mismatch would make them
     * disagree.
     */
    @XmlEnumValue("Public")
    PUBLIC("Public"),
    @XmlEnumValue("Authenticated")
    AUTHENTICATED("Authenticated");
    private final String value;

    CMSSourceConnectionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "public" is rejected. A null argument equals no
     * constant and also ends in the exception, with the input as its message.
     */
    public static CMSSourceConnectionType fromValue(String v) {
        for (CMSSourceConnectionType c: CMSSourceConnectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
