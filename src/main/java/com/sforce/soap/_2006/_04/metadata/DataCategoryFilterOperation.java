package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataCategoryFilterOperation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DataCategoryFilterOperation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="above"/>
 *     &lt;enumeration value="below"/>
 *     &lt;enumeration value="at"/>
 *     &lt;enumeration value="aboveOrBelow"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DataCategoryFilterOperation")
@XmlEnum
public enum DataCategoryFilterOperation {

    @XmlEnumValue("above")
    ABOVE("above"),
    @XmlEnumValue("below")
    BELOW("below"),
    @XmlEnumValue("at")
    AT("at"),
    @XmlEnumValue("aboveOrBelow")
    ABOVE_OR_BELOW("aboveOrBelow");
    /**
     * Holds the exact XML text for each constant, which differs from name() for ABOVE_OR_BELOW.
     */
    private final String value;

    DataCategoryFilterOperation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive linear match on the XML text. "aboveOrBelow" gives ABOVE_OR_BELOW, but
     * "ABOVE" or null matches nothing.
     */
    public static DataCategoryFilterOperation fromValue(String v) {
        for (DataCategoryFilterOperation c: DataCategoryFilterOperation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unmatched input, including null, ends here with IllegalArgumentException carrying
        // the input as its message.
        throw new IllegalArgumentException(v);
    }

}
