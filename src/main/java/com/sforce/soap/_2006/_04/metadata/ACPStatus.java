/*
 * Maps the ACPStatus XML enumeration to Java constants for JAXB, each holding its exact schema
 * string.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ACPStatus")
@XmlEnum
public enum ACPStatus {


	@XmlEnumValue("New")
	NEW("New"),

	@XmlEnumValue("Pending")
	PENDING("Pending"),

    @XmlEnumValue("Deployed")
    DEPLOYED("Deployed");

    private final String value;

    ACPStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match against the schema strings; any other value, null included, throws
     * IllegalArgumentException.
     */
    public static ACPStatus fromValue(String v) {
        for (ACPStatus c: ACPStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
