/*
 * Binds a metadata entry that carries one required URL pattern, and as a Metadata subclass it can
 * go wherever the Metadata type is expected.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "CorsWhitelistOrigin",
        propOrder = {"urlPattern"}
)
public class CorsWhitelistOrigin extends Metadata {
    // Required in the schema, yet setUrlPattern stores any string, null included, unchecked.
    @XmlElement(
            required = true
    )
    protected String urlPattern;

    public CorsWhitelistOrigin() {
    }

    public String getUrlPattern() {
        return this.urlPattern;
    }

    public void setUrlPattern(String value) {
        this.urlPattern = value;
    }
}
