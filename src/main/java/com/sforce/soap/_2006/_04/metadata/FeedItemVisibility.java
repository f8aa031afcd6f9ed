package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This enum contains the visibility levels used by some of the filter
 *         types.
 *       
 * 
 * <p>Java class for FeedItemVisibility.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FeedItemVisibility">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AllUsers"/>
 *     &lt;enumeration value="InternalUsers"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FeedItemVisibility")
@XmlEnum
public enum FeedItemVisibility {

    @XmlEnumValue("AllUsers")
    ALL_USERS("AllUsers"),
    @XmlEnumValue("InternalUsers")
    INTERNAL_USERS("InternalUsers");
    private final String value;

    FeedItemVisibility(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. "allusers" or null throws IllegalArgumentException instead of
     * returning null.
     */
    public static FeedItemVisibility fromValue(String v) {
        for (FeedItemVisibility c: FeedItemVisibility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
