package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotVariableOperationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="BotVariableOperationType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Set"/&gt;
 *     &lt;enumeration value="Unset"/&gt;
 *     &lt;enumeration value="Collect"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "BotVariableOperationType")
@XmlEnum
public enum BotVariableOperationType {

    /**
     * Each constant carries its XML text, which differs in case from the Java name. The text, not
     * the name, is what appears in XML.
     */
    @XmlEnumValue("Set")
    SET("Set"),
    @XmlEnumValue("Unset")
    UNSET("Unset"),
    @XmlEnumValue("Collect")
    COLLECT("Collect");
    private final String value;

    BotVariableOperationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This matches the XML text case-sensitively: "Set" gives SET, but "SET" throws. Unknown text
     * or null throws IllegalArgumentException carrying the input.
     */
    public static BotVariableOperationType fromValue(String v) {
        for (BotVariableOperationType c: BotVariableOperationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
