package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BotWidgetType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="BotWidgetType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Menu"/&gt;
 *     &lt;enumeration value="Buttons"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "BotWidgetType")
@XmlEnum
public enum BotWidgetType {

    /**
     * The annotations map constants to mixed-case XML text. Renaming a constant leaves the XML
     * unchanged, but editing the annotation changes it.
     */
    @XmlEnumValue("Menu")
    MENU("Menu"),
    @XmlEnumValue("Buttons")
    BUTTONS("Buttons");
    private final String value;

    BotWidgetType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is case-sensitive: "Menu" resolves, while "menu" or null throws
     * IllegalArgumentException.
     */
    public static BotWidgetType fromValue(String v) {
        for (BotWidgetType c: BotWidgetType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
