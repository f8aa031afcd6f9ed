package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceScenario.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceScenario">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Sales"/>
 *     &lt;enumeration value="Service"/>
 *     &lt;enumeration value="Basic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmbeddedServiceScenario")
@XmlEnum
public enum EmbeddedServiceScenario {

    @XmlEnumValue("Sales")
    SALES("Sales"),
    @XmlEnumValue("Service")
    SERVICE("Service"),
    @XmlEnumValue("Basic")
    BASIC("Basic");
    private final String value;

    EmbeddedServiceScenario(String v) {
        value = v;
    }

    /**
     * value() and name() differ in case, so SALES has the value "Sales".
     */
    public String value() {
        return value;
    }

    /**
     * Accepts exactly "Sales", "Service" or "Basic". "SALES", null or any other input throws
     * IllegalArgumentException naming the value.
     */
    public static EmbeddedServiceScenario fromValue(String v) {
        for (EmbeddedServiceScenario c: EmbeddedServiceScenario.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
