/*
 * Session security levels whose XML form is exactly each constant's name.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SessionSecurityLevel")
@XmlEnum
public enum SessionSecurityLevel {

    LOW,
    STANDARD,
    HIGH_ASSURANCE;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so matching is case-sensitive, and unknown input throws.
     */
    public static SessionSecurityLevel fromValue(String v) {
        return valueOf(v);
    }

}
