package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaseSubjectParticleType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CaseSubjectParticleType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ProvidedString"/>
 *     &lt;enumeration value="Source"/>
 *     &lt;enumeration value="MessageType"/>
 *     &lt;enumeration value="SocialHandle"/>
 *     &lt;enumeration value="SocialNetwork"/>
 *     &lt;enumeration value="Sentiment"/>
 *     &lt;enumeration value="RealName"/>
 *     &lt;enumeration value="Content"/>
 *     &lt;enumeration value="PipeSeparator"/>
 *     &lt;enumeration value="ColonSeparator"/>
 *     &lt;enumeration value="HyphenSeparator"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CaseSubjectParticleType")
@XmlEnum
public enum CaseSubjectParticleType {

    @XmlEnumValue("ProvidedString")
    PROVIDED_STRING("ProvidedString"),
    @XmlEnumValue("Source")
    SOURCE("Source"),
    @XmlEnumValue("MessageType")
    MESSAGE_TYPE("MessageType"),
    @XmlEnumValue("SocialHandle")
    SOCIAL_HANDLE("SocialHandle"),
    @XmlEnumValue("SocialNetwork")
    SOCIAL_NETWORK("SocialNetwork"),
    @XmlEnumValue("Sentiment")
    SENTIMENT("Sentiment"),
    @XmlEnumValue("RealName")
    REAL_NAME("RealName"),
    @XmlEnumValue("Content")
    CONTENT("Content"),
    @XmlEnumValue("PipeSeparator")
    PIPE_SEPARATOR("PipeSeparator"),
    @XmlEnumValue("ColonSeparator")
    COLON_SEPARATOR("ColonSeparator"),
    @XmlEnumValue("HyphenSeparator")
    HYPHEN_SEPARATOR("HyphenSeparator");
    /**
     * Java names differ from the XML strings, as HYPHEN_SEPARATOR does from "HyphenSeparator". Use
     * value(), not name(), for the schema form.
     */
    private final String value;

    CaseSubjectParticleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The scan walks all eleven constants and matches exactly and case-sensitively. Null or an
     * unknown string throws IllegalArgumentException with the input as its message.
     */
    public static CaseSubjectParticleType fromValue(String v) {
        for (CaseSubjectParticleType c: CaseSubjectParticleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
