package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecordActionType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 *
 * <pre>
 * &lt;simpleType name="RecordActionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Flow"/&gt;
 *     &lt;enumeration value="QuickAction"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "RecordActionType")
@XmlEnum
public enum RecordActionType {

    /**
     * The XML strings are mixed case and differ from the constant names. Example: FLOW is read and
     * written as Flow.
     */
    @XmlEnumValue("Flow")
    FLOW("Flow"), @XmlEnumValue("QuickAction")
    QUICK_ACTION("QuickAction");
    private final String             value;

    RecordActionType(final String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * The match is exact. A null or unknown string throws IllegalArgumentException, with the input
     * as its message.
     */
    public static RecordActionType fromValue(final String v) {
        for (final RecordActionType c : RecordActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
