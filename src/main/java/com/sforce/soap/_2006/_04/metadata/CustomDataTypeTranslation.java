/*
 * Binds the translation of a custom data type: its required name, an optional description and
 * label, and a list of per-component translations held as CustomDataTypeComponentTranslation
 * objects. The component list is written first, per propOrder, and is filled through the list its
 * getter returns.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "CustomDataTypeTranslation",
        propOrder = {"components", "customDataTypeName", "description", "label"}
)
public class CustomDataTypeTranslation {
    protected List<CustomDataTypeComponentTranslation> components;
    // Required in the schema, yet the setter stores null unchecked.
    @XmlElement(
            required = true
    )
    protected String customDataTypeName;
    protected String description;
    protected String label;

    public CustomDataTypeTranslation() {
    }

    // Creates the list on the first call, and an empty list writes no components elements.
    public List<CustomDataTypeComponentTranslation> getComponents() {
        if (this.components == null) {
            this.components = new ArrayList();
        }

        return this.components;
    }

    public String getCustomDataTypeName() {
        return this.customDataTypeName;
    }

    public void setCustomDataTypeName(String value) {
        this.customDataTypeName = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
