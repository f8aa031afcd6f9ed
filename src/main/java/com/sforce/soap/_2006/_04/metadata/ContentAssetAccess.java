/*
 * Lists the access levels a content asset link can hold; with no XmlEnumValue, each XML value
 * equals the constant name, and fromValue is case-sensitive.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContentAssetAccess")
@XmlEnum
public enum ContentAssetAccess {

    VIEWER,
    COLLABORATOR,
    INFERRED;

    public String value() {
        return name();
    }

    public static ContentAssetAccess fromValue(String v) {
        return valueOf(v);
    }

}
