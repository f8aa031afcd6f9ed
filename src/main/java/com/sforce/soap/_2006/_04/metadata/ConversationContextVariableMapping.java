/*
 * Binds one mapping for a conversation context variable: an object type name, a field name and a
 * message type, all marked required. JAXB accesses the fields directly and writes them in the
 * order sObjectType, fieldName, messageType.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "ConversationContextVariableMapping",
        propOrder = {"sObjectType", "fieldName", "messageType"}
)
public class ConversationContextVariableMapping {
    // The XML element is named SObjectType with a capital S, while propOrder and the accessors use
    // the field name sObjectType.
    @XmlElement(
            name = "SObjectType",
            required = true
    )
    protected String sObjectType;
    @XmlElement(
            required = true
    )
    protected String fieldName;
    // Serialized as an xsd:string holding the enum's XML value, and the setter accepts null
    // without a check.
    @XmlElement(
            required = true
    )
    @XmlSchemaType(
            name = "string"
    )
    protected MessageType messageType;

    public ConversationContextVariableMapping() {
    }

    public String getSObjectType() {
        return this.sObjectType;
    }

    public void setSObjectType(String value) {
        this.sObjectType = value;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String value) {
        this.fieldName = value;
    }

    public MessageType getMessageType() {
        return this.messageType;
    }

    public void setMessageType(MessageType value) {
        this.messageType = value;
    }
}
