package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BlankValueBehavior.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="BlankValueBehavior">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="MatchBlanks"/>
 *     <enumeration value="NullNotAllowed"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BlankValueBehavior")
@XmlEnum
public enum BlankValueBehavior {

    @XmlEnumValue("MatchBlanks")
    MATCH_BLANKS("MatchBlanks"),
    @XmlEnumValue("NullNotAllowed")
    NULL_NOT_ALLOWED("NullNotAllowed");
    /**
     * value() holds the XML literal, which differs from name(). For example, MATCH_BLANKS.name()
     * is "MATCH_BLANKS" but value() is "MatchBlanks".
     */
    private final String value;

    BlankValueBehavior(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BlankValueBehavior fromValue(String v) {
        for (BlankValueBehavior c: BlankValueBehavior.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive, so "matchblanks" lands here. A null argument also
        // lands here, because no literal equals null.
        throw new IllegalArgumentException(v);
    }

}
