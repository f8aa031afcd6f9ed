/*
 * Binds a single required sobjectType string to XML by field access, as a plain holder with no
 * logic.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSobject", propOrder = {
    "sobjectType"
})
public class QueueSobject {

    // Required in the mapping, but the setter accepts null and nothing here enforces the
    // requirement.
    @XmlElement(required = true)
    protected String sobjectType;


    public String getSobjectType() {
        return sobjectType;
    }


    public void setSobjectType(String value) {
        this.sobjectType = value;
    }

}
