/*
 * Binds a translation entry for one component of a custom data type: a required developer suffix
 * and an optional label, written in that order.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "CustomDataTypeComponentTranslation",
        propOrder = {"developerSuffix", "label"}
)
public class CustomDataTypeComponentTranslation {
    @XmlElement(
            required = true
    )
    protected String developerSuffix;
    // Has no @XmlElement, so it is optional and left out of the XML when null.
    protected String label;

    public CustomDataTypeComponentTranslation() {
    }

    public String getDeveloperSuffix() {
        return this.developerSuffix;
    }

    public void setDeveloperSuffix(String value) {
        this.developerSuffix = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
