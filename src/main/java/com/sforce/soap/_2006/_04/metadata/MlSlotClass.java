/*
 * JAXB-bound slot class: required developerName and label, optional description, an extraction
 * regex and an extraction type, plus a lazily built list of MlSlotClassValue entries. Elements are
 * marshalled in propOrder sequence. The class does not tie extractionRegex to extractionType; each
 * is set and read on its own.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlSlotClass", propOrder = {
    "description",
    "developerName",
    "extractionRegex",
    "extractionType",
    "label",
    "mlSlotClassValues"
})
public class MlSlotClass {

    protected String description;
    // The required marks here and on label apply to the schema; neither setter rejects null.
    @XmlElement(required = true)
    protected String developerName;
    protected String extractionRegex;
    // Written as the enum's XML string, Pattern or Value, via MlSlotClassExtractionType; an unset
    // value is omitted.
    @XmlSchemaType(name = "string")
    protected MlSlotClassExtractionType extractionType;
    @XmlElement(required = true)
    protected String label;
    protected List<MlSlotClassValue> mlSlotClassValues;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    public String getExtractionRegex() {
        return extractionRegex;
    }

    public void setExtractionRegex(String value) {
        this.extractionRegex = value;
    }

    public MlSlotClassExtractionType getExtractionType() {
        return extractionType;
    }

    public void setExtractionType(MlSlotClassExtractionType value) {
        this.extractionType = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    // Creates the list on first call and returns it live; with no setter, values are added to this
    // list.
    public List<MlSlotClassValue> getMlSlotClassValues() {
        if (mlSlotClassValues == null) {
            mlSlotClassValues = new ArrayList<MlSlotClassValue>();
        }
        return this.mlSlotClassValues;
    }

}
