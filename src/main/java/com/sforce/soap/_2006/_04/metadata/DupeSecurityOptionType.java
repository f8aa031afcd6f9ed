package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for DupeSecurityOptionType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="DupeSecurityOptionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="EnforceSharingRules"/&gt;
 *     &lt;enumeration value="BypassSharingRules"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "DupeSecurityOptionType")
@XmlEnum
public enum DupeSecurityOptionType {

    @XmlEnumValue("EnforceSharingRules")
    ENFORCE_SHARING_RULES("EnforceSharingRules"), @XmlEnumValue("BypassSharingRules")
    BYPASS_SHARING_RULES("BypassSharingRules");
    /**
     * value() returns this string, which is the form written to XML.
     */
    private final String value;

    DupeSecurityOptionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This scans both constants using exact equals. "enforceSharingRules" or null ends in
     * IllegalArgumentException carrying the rejected value.
     */
    public static DupeSecurityOptionType fromValue(String v) {
        for (DupeSecurityOptionType c : DupeSecurityOptionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
