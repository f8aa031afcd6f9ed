/*
 * Lists the chart colour palette choices, each tied to the exact text that JAXB reads and writes
 * for it through @XmlEnumValue. value() gives that text for a constant, and fromValue turns text
 * back into a constant, for code outside the binder.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ChartColorPalettes")
@XmlEnum
public enum ChartColorPalettes {

    /**
     * Only this constant's text starts with a capital letter; every other palette, including
     * two-word ones such as "colorSafe", starts lower case, so the text must be copied exactly
     * rather than derived from the constant name.
     */
    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("gray")
    GRAY("gray"),
    @XmlEnumValue("colorSafe")
    COLOR_SAFE("colorSafe"),
    @XmlEnumValue("unity")
    UNITY("unity"),
    @XmlEnumValue("justice")
    JUSTICE("justice"),
    @XmlEnumValue("nightfall")
    NIGHTFALL("nightfall"),
    @XmlEnumValue("sunrise")
    SUNRISE("sunrise"),
    @XmlEnumValue("bluegrass")
    BLUEGRASS("bluegrass"),
    @XmlEnumValue("tropic")
    TROPIC("tropic"),
    @XmlEnumValue("heat")
    HEAT("heat"),
    @XmlEnumValue("dusk")
    DUSK("dusk"),
    @XmlEnumValue("pond")
    POND("pond"),
    @XmlEnumValue("watermelon")
    WATERMELON("watermelon"),
    @XmlEnumValue("fire")
    FIRE("fire"),
    @XmlEnumValue("water")
    WATER("water"),
    @XmlEnumValue("earth")
    EARTH("earth"),
    @XmlEnumValue("accessible")
    ACCESSIBLE("accessible");
    private final String value;

    ChartColorPalettes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Uses a linear, case-sensitive scan, so "Default" returns DEFAULT while "default" throws
     * IllegalArgumentException carrying the rejected text, as does null or any unlisted name.
     */
    public static ChartColorPalettes fromValue(String v) {
        for (ChartColorPalettes c: ChartColorPalettes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
