/*
 * Maps the two content asset formats to XML strings that differ in case from the constant names.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContentAssetFormat")
@XmlEnum
public enum ContentAssetFormat {

    @XmlEnumValue("Original")
    ORIGINAL("Original"),
    @XmlEnumValue("ZippedVersions")
    ZIPPED_VERSIONS("ZippedVersions");
    private final String value;

    ContentAssetFormat(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v exactly, case included, with each stored string, so "ZippedVersions" gives
     * ZIPPED_VERSIONS while "zippedversions" or null throws IllegalArgumentException.
     */
    public static ContentAssetFormat fromValue(String v) {
        for (ContentAssetFormat c: ContentAssetFormat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
