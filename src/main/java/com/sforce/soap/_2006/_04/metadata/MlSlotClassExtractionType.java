/*
 * Enum of the two extraction types, each tied to the exact XML string JAXB reads and writes for
 * it.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MlSlotClassExtractionType")
@XmlEnum
public enum MlSlotClassExtractionType {

    @XmlEnumValue("Pattern")
    PATTERN("Pattern"),
    @XmlEnumValue("Value")
    VALUE("Value");
    private final String value;

    MlSlotClassExtractionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive match on the XML string: fromValue("Value") gives VALUE, while
     * "value" or null throws IllegalArgumentException.
     */
    public static MlSlotClassExtractionType fromValue(String v) {
        for (MlSlotClassExtractionType c: MlSlotClassExtractionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
