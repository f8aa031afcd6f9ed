/*
 * Binds the ServiceChannel metadata type as three string elements, written in the order
 * interactionComponent, label, relatedEntityType. It inherits the rest of its state from Metadata,
 * and each getter and setter reads or writes its field directly.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceChannel", propOrder = {
    "interactionComponent",
    "label",
    "relatedEntityType"
})
public class ServiceChannel
    extends Metadata
{

    // This field has no required flag, so it may be left null and omitted from the XML.
    protected String interactionComponent;
    // The schema marks label and relatedEntityType as required, but the setters still accept null
    // without any check.
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    protected String relatedEntityType;

    public String getInteractionComponent() {
        return interactionComponent;
    }

    public void setInteractionComponent(String value) {
        this.interactionComponent = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getRelatedEntityType() {
        return relatedEntityType;
    }

    public void setRelatedEntityType(String value) {
        this.relatedEntityType = value;
    }

}
