package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaseSubjectOption.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CaseSubjectOption">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SocialPostSource"/>
 *     &lt;enumeration value="SocialPostContent"/>
 *     &lt;enumeration value="BuildCustom"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CaseSubjectOption")
@XmlEnum
public enum CaseSubjectOption {

    /**
     * Each annotation string must equal its constructor argument. JAXB uses the former, while
     * value() and fromValue use the latter.
     */
    @XmlEnumValue("SocialPostSource")
    SOCIAL_POST_SOURCE("SocialPostSource"),
    @XmlEnumValue("SocialPostContent")
    SOCIAL_POST_CONTENT("SocialPostContent"),
    @XmlEnumValue("BuildCustom")
    BUILD_CUSTOM("BuildCustom");
    private final String value;

    CaseSubjectOption(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Null or an unknown string throws
     * IllegalArgumentException carrying that input.
     */
    public static CaseSubjectOption fromValue(String v) {
        for (CaseSubjectOption c: CaseSubjectOption.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
