/*
 * Ties the two chart themes, light and dark, to their lower-case XML text. JAXB uses that text
 * through @XmlEnumValue, and value() and fromValue expose the same mapping to plain code.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ChartTheme")
@XmlEnum
public enum ChartTheme {

    @XmlEnumValue("light")
    LIGHT("light"),
    @XmlEnumValue("dark")
    DARK("dark");
    private final String value;

    ChartTheme(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is case-sensitive, so "dark" returns DARK, while "Dark", null or any other text
     * throws IllegalArgumentException.
     */
    public static ChartTheme fromValue(String v) {
        for (ChartTheme c: ChartTheme.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
