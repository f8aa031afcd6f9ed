package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkUserVisibility.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ActionLinkUserVisibility">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Creator"/>
 *     &lt;enumeration value="Everyone"/>
 *     &lt;enumeration value="EveryoneButCreator"/>
 *     &lt;enumeration value="Manager"/>
 *     &lt;enumeration value="CustomUser"/>
 *     &lt;enumeration value="CustomExcludedUser"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ActionLinkUserVisibility")
@XmlEnum
public enum ActionLinkUserVisibility {

    /**
     * Constant names differ from the literals, e.g. CUSTOM_USER vs "CustomUser". Use value(), not
     * name(), to get the string the schema expects.
     */
    @XmlEnumValue("Creator")
    CREATOR("Creator"),
    @XmlEnumValue("Everyone")
    EVERYONE("Everyone"),
    @XmlEnumValue("EveryoneButCreator")
    EVERYONE_BUT_CREATOR("EveryoneButCreator"),
    @XmlEnumValue("Manager")
    MANAGER("Manager"),
    @XmlEnumValue("CustomUser")
    CUSTOM_USER("CustomUser"),
    @XmlEnumValue("CustomExcludedUser")
    CUSTOM_EXCLUDED_USER("CustomExcludedUser");
    private final String value;

    ActionLinkUserVisibility(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares against the literal only, so "CUSTOM_USER" is rejected. Null fails every equals
     * check and reaches the throw.
     */
    public static ActionLinkUserVisibility fromValue(String v) {
        for (ActionLinkUserVisibility c: ActionLinkUserVisibility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
