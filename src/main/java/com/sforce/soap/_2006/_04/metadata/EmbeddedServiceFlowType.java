package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmbeddedServiceFlowType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EmbeddedServiceFlowType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FL_Flow"/>
 *     &lt;enumeration value="FS_NewAppointment"/>
 *     &lt;enumeration value="FS_ModifyAppointment"/>
 *     &lt;enumeration value="FS_CancelAppointment"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmbeddedServiceFlowType")
@XmlEnum
public enum EmbeddedServiceFlowType {

    @XmlEnumValue("FL_Flow")
    FL_FLOW("FL_Flow"),
    @XmlEnumValue("FS_NewAppointment")
    FS_NEW_APPOINTMENT("FS_NewAppointment"),
    @XmlEnumValue("FS_ModifyAppointment")
    FS_MODIFY_APPOINTMENT("FS_ModifyAppointment"),
    @XmlEnumValue("FS_CancelAppointment")
    FS_CANCEL_APPOINTMENT("FS_CancelAppointment");
    private final String value;

    EmbeddedServiceFlowType(String v) {
        value = v;
    }

    /**
     * Returns the XML string, so FL_FLOW gives "FL_Flow".
     */
    public String value() {
        return value;
    }

    /**
     * Looks up by exact, case-sensitive wire string, and null or unrecognised text throws
     * IllegalArgumentException. Each call scans values(), which copies the constant array.
     */
    public static EmbeddedServiceFlowType fromValue(String v) {
        for (EmbeddedServiceFlowType c: EmbeddedServiceFlowType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
