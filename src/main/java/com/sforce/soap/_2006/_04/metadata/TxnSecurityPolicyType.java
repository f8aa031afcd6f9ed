package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TxnSecurityPolicyType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TxnSecurityPolicyType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="CustomApexPolicy"/&gt;
 *     &lt;enumeration value="CustomConditionBuilderPolicy"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TxnSecurityPolicyType")
@XmlEnum
public enum TxnSecurityPolicyType {

    @XmlEnumValue("CustomApexPolicy")
    CUSTOM_APEX_POLICY("CustomApexPolicy"),
    @XmlEnumValue("CustomConditionBuilderPolicy")
    CUSTOM_CONDITION_BUILDER_POLICY("CustomConditionBuilderPolicy");
    /**
     * The exact schema spelling of each constant. value() and fromValue use this string, not
     * name().
     */
    private final String value;

    TxnSecurityPolicyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively against the schema strings. A null or unknown string, such as
     * "customApexPolicy", throws IllegalArgumentException with the input as its message.
     */
    public static TxnSecurityPolicyType fromValue(String v) {
        for (TxnSecurityPolicyType c : TxnSecurityPolicyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
