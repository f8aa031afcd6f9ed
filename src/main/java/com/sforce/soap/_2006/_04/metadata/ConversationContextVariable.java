/*
 * Holds one conversation context variable for XML binding: a required data type, developer name
 * and label, plus a list of field mappings held as ConversationContextVariableMapping objects.
 * JAXB reads and writes the fields directly and emits the elements in propOrder order, so the
 * mapping list comes first. The list has no setter, so callers fill it through the live list its
 * getter returns.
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
@XmlType(
        name = "ConversationContextVariable",
        propOrder = {"contextVariableMappings", "dataType", "developerName", "label"}
)
public class ConversationContextVariable {
    // Stays null until the getter runs or unmarshalling fills it.
    protected List<ConversationContextVariableMapping> contextVariableMappings;
    // Required in the schema and written as an xsd:string value, but setDataType does not reject
    // null.
    @XmlElement(
            required = true
    )
    @XmlSchemaType(
            name = "string"
    )
    protected ConversationDataType dataType;
    @XmlElement(
            required = true
    )
    protected String developerName;
    @XmlElement(
            required = true
    )
    protected String label;

    public ConversationContextVariable() {
    }

    // Creates an empty ArrayList on the first call, so it never returns null, and changes to the
    // returned list are what gets marshalled.
    public List<ConversationContextVariableMapping> getContextVariableMappings() {
        if (this.contextVariableMappings == null) {
            this.contextVariableMappings = new ArrayList();
        }

        return this.contextVariableMappings;
    }

    public ConversationDataType getDataType() {
        return this.dataType;
    }

    public void setDataType(ConversationDataType value) {
        this.dataType = value;
    }

    public String getDeveloperName() {
        return this.developerName;
    }

    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
