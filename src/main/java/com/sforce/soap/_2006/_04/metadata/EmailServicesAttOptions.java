package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for EmailServicesAttOptions.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="EmailServicesAttOptions"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="None"/&gt;
 *     &lt;enumeration value="TextOnly"/&gt;
 *     &lt;enumeration value="BinaryOnly"/&gt;
 *     &lt;enumeration value="All"/&gt;
 *     &lt;enumeration value="NoContent"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "EmailServicesAttOptions")
@XmlEnum
public enum EmailServicesAttOptions {

    /**
     * The Java names differ from the XML strings, for example TEXT_ONLY and "TextOnly". Convert
     * with value() and fromValue, not name() and valueOf.
     */
    @XmlEnumValue("None")
    NONE("None"), @XmlEnumValue("TextOnly")
    TEXT_ONLY("TextOnly"), @XmlEnumValue("BinaryOnly")
    BINARY_ONLY("BinaryOnly"), @XmlEnumValue("All")
    ALL("All"), @XmlEnumValue("NoContent")
    NO_CONTENT("NoContent");
    private final String value;

    EmailServicesAttOptions(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. "none", an empty string or null throws
     * IllegalArgumentException and does not map to NONE.
     */
    public static EmailServicesAttOptions fromValue(String v) {
        for (EmailServicesAttOptions c : EmailServicesAttOptions.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
