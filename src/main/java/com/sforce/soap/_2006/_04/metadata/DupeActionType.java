package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for DupeActionType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="DupeActionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Allow"/&gt;
 *     &lt;enumeration value="Block"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "DupeActionType")
@XmlEnum
public enum DupeActionType {

    /**
     * Each constant's string must match its XmlEnumValue, because fromValue compares against the
     * string and not against the annotation.
     */
    @XmlEnumValue("Allow")
    ALLOW("Allow"), @XmlEnumValue("Block")
    BLOCK("Block");
    private final String value;

    DupeActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. "allow" or null throws IllegalArgumentException, and
     * there is no default.
     */
    public static DupeActionType fromValue(String v) {
        for (DupeActionType c : DupeActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
