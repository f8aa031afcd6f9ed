/*
 * Describes a push notification as an object name plus the field names it covers. It is bound to
 * XML by field access, with fieldNames written first.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PushNotification", propOrder = {
    "fieldNames",
    "objectName"
})
public class PushNotification {

    protected List<String> fieldNames;
    // Required in the mapping, but the setter does not check for null.
    @XmlElement(required = true)
    protected String objectName;

    // Creates the list lazily and returns the live list. There is no setter, so the list is filled
    // by adding to the returned object.
    public List<String> getFieldNames() {
        if (fieldNames == null) {
            fieldNames = new ArrayList<String>();
        }
        return this.fieldNames;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String value) {
        this.objectName = value;
    }

}
