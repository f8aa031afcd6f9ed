package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlElement;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlSchemaType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * Same shape as ConversationContextVariable without the mappings list. Fields are bound directly
 * and written in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "ConversationVariable",
        propOrder = {"dataType", "developerName", "label"}
)
public class ConversationVariable {
    // Written as the enum's string value. dataType, developerName and label are all marked
    // required in the schema, though the setters accept null.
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
