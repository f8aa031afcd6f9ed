package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceLayoutType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceLayoutType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FS_AppointmentHome"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmbeddedServiceLayoutType")
@XmlEnum
public enum EmbeddedServiceLayoutType {

    /**
     * There is a single constant, so fromValue accepts only "FS_AppointmentHome".
     */
    @XmlEnumValue("FS_AppointmentHome")
    FS_APPOINTMENT_HOME("FS_AppointmentHome");
    private final String value;

    EmbeddedServiceLayoutType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any other text throws IllegalArgumentException, and so does null, since no constant's value
     * equals it.
     */
    public static EmbeddedServiceLayoutType fromValue(String v) {
        for (EmbeddedServiceLayoutType c: EmbeddedServiceLayoutType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
