package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ActionLinkType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="API"/>
 *     &lt;enumeration value="APIAsync"/>
 *     &lt;enumeration value="Download"/>
 *     &lt;enumeration value="UI"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ActionLinkType")
@XmlEnum
public enum ActionLinkType {

    API("API"),
    @XmlEnumValue("APIAsync")
    API_ASYNC("APIAsync"),
    @XmlEnumValue("Download")
    DOWNLOAD("Download"),
    UI("UI");
    private final String value;

    ActionLinkType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all four constants in order. Null or unmatched input throws IllegalArgumentException.
     */
    public static ActionLinkType fromValue(String v) {
        for (ActionLinkType c: ActionLinkType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
