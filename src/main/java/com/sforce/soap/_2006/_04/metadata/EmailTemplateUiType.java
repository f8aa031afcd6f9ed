package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmailTemplateUiType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmailTemplateUiType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Aloha"/>
 *     &lt;enumeration value="SFX"/>
 *     &lt;enumeration value="SFX_Sample"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "EmailTemplateUiType")
@XmlEnum
public enum EmailTemplateUiType {

    /**
     * Each constant carries its exact XML text. fromValue matches against that text, not against
     * the Java constant name.
     */
    @XmlEnumValue("Aloha")
    ALOHA("Aloha"),
    /**
     * No XmlEnumValue annotation here, so JAXB uses the constant name, which already equals "SFX".
     */
    SFX("SFX"),
    @XmlEnumValue("SFX_Sample")
    SFX_SAMPLE("SFX_Sample");
    private final String value;

    EmailTemplateUiType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static EmailTemplateUiType fromValue(String v) {
        for (EmailTemplateUiType c: EmailTemplateUiType.values()) {
            // Matching is exact and case-sensitive, so "sfx" finds nothing. A null argument
            // matches no constant.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unknown or null input. The message is the rejected text itself.
        throw new IllegalArgumentException(v);
    }

}
