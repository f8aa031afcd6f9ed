package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EncryptionScheme.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EncryptionScheme">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="ProbabilisticEncryption"/>
 *     &lt;enumeration value="CaseSensitiveDeterministicEncryption"/>
 *     &lt;enumeration value="CaseInsensitiveDeterministicEncryption"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EncryptionScheme")
@XmlEnum
public enum EncryptionScheme {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("ProbabilisticEncryption")
    PROBABILISTIC_ENCRYPTION("ProbabilisticEncryption"),
    @XmlEnumValue("CaseSensitiveDeterministicEncryption")
    CASE_SENSITIVE_DETERMINISTIC_ENCRYPTION("CaseSensitiveDeterministicEncryption"),
    @XmlEnumValue("CaseInsensitiveDeterministicEncryption")
    CASE_INSENSITIVE_DETERMINISTIC_ENCRYPTION("CaseInsensitiveDeterministicEncryption");
    /**
     * Holds the exact XML text, which differs from name(): PROBABILISTIC_ENCRYPTION is written as
     * "ProbabilisticEncryption". Always use value() and fromValue() for XML, never name() or
     * valueOf().
     */
    private final String value;

    EncryptionScheme(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Maps XML text back to a constant by exact, case-sensitive comparison with each value, so
     * "none" does not match NONE. An unknown string throws IllegalArgumentException carrying that
     * string. A null argument matches nothing and also throws, with a null message.
     */
    public static EncryptionScheme fromValue(String v) {
        for (EncryptionScheme c: EncryptionScheme.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
