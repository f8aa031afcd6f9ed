package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlEnum;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlEnumValue;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

@XmlType(name = "MlSlotClassExtractionType")
@XmlEnum
public enum MlSlotClassExtractionType {

    /**
     * The XML text differs from the constant name, so use value() and fromValue rather than name()
     * and valueOf.
     */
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
     * Matches the XML value exactly and case-sensitively. "PATTERN" or null throws an
     * IllegalArgumentException carrying the input.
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
