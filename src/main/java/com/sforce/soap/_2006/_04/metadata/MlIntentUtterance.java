/*
 * JAXB-bound wrapper around a single utterance string, the only element of this type.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlIntentUtterance", propOrder = {
    "utterance"
})
public class MlIntentUtterance {

    // Marked required for the schema only; the setter accepts null and does no check.
    @XmlElement(required = true)
    protected String utterance;

    public String getUtterance() {
        return utterance;
    }

    public void setUtterance(String value) {
        this.utterance = value;
    }

}
