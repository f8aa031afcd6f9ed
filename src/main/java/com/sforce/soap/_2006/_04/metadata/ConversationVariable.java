/*
 * Binds a conversation variable with a data type, developer name and label, each marked required
 * and written in that order. It has the same three fields as ConversationContextVariable but no
 * list of field mappings.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "ConversationVariable",
        propOrder = {"dataType", "developerName", "label"}
)
public class ConversationVariable {
    // Written as an xsd:string, and like the other required fields here, its setter stores null
    // without any check.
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

    public ConversationVariable() {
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
