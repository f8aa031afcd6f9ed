package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The authMethod configured for an EmbeddedServiceConfig.
 *
 * <p>Java class for EmbeddedServiceAuthMethod.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceAuthMethod">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CommunitiesLogin"/>
 *     &lt;enumeration value="CustomLogin"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "EmbeddedServiceAuthMethod")
@XmlEnum
public enum EmbeddedServiceAuthMethod {

    /**
     * XML text is "CommunitiesLogin". The constant name differs, so the annotation is needed for
     * JAXB to map it.
     */
    @XmlEnumValue("CommunitiesLogin")
    COMMUNITIES_LOGIN("CommunitiesLogin"),
    @XmlEnumValue("CustomLogin")
    CUSTOM_LOGIN("CustomLogin");
    private final String value;

    EmbeddedServiceAuthMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the two constants. Matching is exact and case-sensitive.
     */
    public static EmbeddedServiceAuthMethod fromValue(String v) {
        for (EmbeddedServiceAuthMethod c: EmbeddedServiceAuthMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for unknown text and for null. The message is the rejected value.
        throw new IllegalArgumentException(v);
    }

}
