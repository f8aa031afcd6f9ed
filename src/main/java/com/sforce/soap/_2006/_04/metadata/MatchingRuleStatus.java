/*
 * Binds the schema enumeration MatchingRuleStatus to Java constants, each keeping the exact text
 * used in XML, such as "DeactivationFailed" for DEACTIVATION_FAILED. JAXB converts in both
 * directions through the annotations, and value() and fromValue expose the same mapping to
 * ordinary code.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MatchingRuleStatus")
@XmlEnum
public enum MatchingRuleStatus {
    @XmlEnumValue("Inactive")
    INACTIVE("Inactive"),
    @XmlEnumValue("DeactivationFailed")
    DEACTIVATION_FAILED("DeactivationFailed"),
    @XmlEnumValue("Activating")
    ACTIVATING("Activating"),
    @XmlEnumValue("Deactivating")
    DEACTIVATING("Deactivating"),
    @XmlEnumValue("Active")
    ACTIVE("Active"),
    @XmlEnumValue("ActivationFailed")
    ACTIVATION_FAILED("ActivationFailed");
    private final String value;

    MatchingRuleStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MatchingRuleStatus fromValue(String v) {
        for (MatchingRuleStatus c : MatchingRuleStatus.values()) {
            // The constants are scanned in declaration order and the first whose stored text
            // equals v exactly is returned, so "Active" gives ACTIVE but "active" gives nothing.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unknown text throws, carrying the rejected input as the message.
        throw new IllegalArgumentException(v);
    }

}
