/*
 * Maps the two XML strings "Remove" and "Replace" to enum constants for JAXB, and converts back
 * with value() and fromValue().
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SensitiveDataActionType")
@XmlEnum
public enum SensitiveDataActionType {

    @XmlEnumValue("Remove")
    REMOVE("Remove"),
    @XmlEnumValue("Replace")
    REPLACE("Replace");
    private final String value;

    SensitiveDataActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's exact, case-sensitive string. Any other input, including null or
     * "remove", throws an IllegalArgumentException that carries the input.
     */
    public static SensitiveDataActionType fromValue(String v) {
        for (SensitiveDataActionType c: SensitiveDataActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
