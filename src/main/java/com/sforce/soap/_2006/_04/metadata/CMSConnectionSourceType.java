package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectionSourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CMSConnectionSourceType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="AEM"/&gt;
 *     &lt;enumeration value="Drupal"/&gt;
 *     &lt;enumeration value="WordPress"/&gt;
 *     &lt;enumeration value="SDL"/&gt;
 *     &lt;enumeration value="Sitecore"/&gt;
 *     &lt;enumeration value="Other"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "CMSConnectionSourceType")
@XmlEnum
public enum CMSConnectionSourceType {

    /**
     * AEM and SDL have no XmlEnumValue, so JAXB uses the constant name as their XML text. That
     * works only because each name equals its value string, so renaming either constant changes
     * its XML text.
     */
    AEM("AEM"),
    @XmlEnumValue("Drupal")
    DRUPAL("Drupal"),
    @XmlEnumValue("WordPress")
    WORD_PRESS("WordPress"),
    SDL("SDL"),
    @XmlEnumValue("Sitecore")
    SITECORE("Sitecore"),
    @XmlEnumValue("Other")
    OTHER("Other");
    private final String value;

    CMSConnectionSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is case-sensitive: "WordPress" gives WORD_PRESS. "WORD_PRESS" throws
     * IllegalArgumentException, and so does null.
     */
    public static CMSConnectionSourceType fromValue(String v) {
        for (CMSConnectionSourceType c: CMSConnectionSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
