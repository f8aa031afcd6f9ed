package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectionStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CMSConnectionStatus"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="ACTIVE"/&gt;
 *     &lt;enumeration value="INACTIVE"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "CMSConnectionStatus")
@XmlEnum
public enum CMSConnectionStatus {

    /**
     * Without XmlEnumValue, the constant names are the XML text, so renaming one changes the value
     * in XML.
     */
    ACTIVE,
    INACTIVE;

    public String value() {
        return name();
    }

    /**
     * This delegates to Enum.valueOf. Unknown text throws IllegalArgumentException and null throws
     * NullPointerException, unlike fromValue in the other enums.
     */
    public static CMSConnectionStatus fromValue(String v) {
        return valueOf(v);
    }

}
