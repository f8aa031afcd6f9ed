/*
 * JAXB-bound wrapper holding one required string element, relatedMlIntent, with a plain getter and
 * setter.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlRelatedIntent", propOrder = {
    "relatedMlIntent"
})
public class MlRelatedIntent {

    // Required is a schema marker; the class neither checks nor defaults it, so an unset value
    // stays null.
    @XmlElement(required = true)
    protected String relatedMlIntent;

    public String getRelatedMlIntent() {
        return relatedMlIntent;
    }

    public void setRelatedMlIntent(String value) {
        this.relatedMlIntent = value;
    }

}
