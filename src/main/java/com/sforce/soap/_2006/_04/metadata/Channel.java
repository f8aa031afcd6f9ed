/*
 * Holds the five channel names as Java constants, each tied to the exact text that stands for it
 * in XML. JAXB reads and writes that text through the @XmlEnumValue names, and value() and
 * fromValue give plain code the same mapping both ways.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Channel")
@XmlEnum
public enum Channel {

    @XmlEnumValue("AllChannels")
    ALL_CHANNELS("AllChannels"),
    @XmlEnumValue("App")
    APP("App"),
    @XmlEnumValue("Pkb")
    PKB("Pkb"),
    @XmlEnumValue("Csp")
    CSP("Csp"),
    @XmlEnumValue("Prm")
    PRM("Prm");
    private final String value;

    Channel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "app" throws while "App" returns APP; a null
     * argument matches nothing and also ends in the exception.
     */
    public static Channel fromValue(String v) {
        for (Channel c: Channel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
