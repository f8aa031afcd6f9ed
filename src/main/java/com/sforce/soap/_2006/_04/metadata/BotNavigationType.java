package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotNavigationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="BotNavigationType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="Call"/>
 *     <enumeration value="Redirect"/>
 *     <enumeration value="TransferToAgent"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BotNavigationType")
@XmlEnum
public enum BotNavigationType {

    @XmlEnumValue("Call")
    CALL("Call"),
    @XmlEnumValue("Redirect")
    REDIRECT("Redirect"),
    @XmlEnumValue("TransferToAgent")
    TRANSFER_TO_AGENT("TransferToAgent");
    /**
     * value holds the XML literal. For example, TRANSFER_TO_AGENT.name() is "TRANSFER_TO_AGENT"
     * but value() is "TransferToAgent".
     */
    private final String value;

    BotNavigationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BotNavigationType fromValue(String v) {
        for (BotNavigationType c: BotNavigationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Only exact, case-sensitive literals match, so null and any other spelling throw here.
        throw new IllegalArgumentException(v);
    }

}
