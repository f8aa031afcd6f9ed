/*
 * JAXB-bound pair of an optional SynonymGroup and a required value string, in that element order.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlSlotClassValue", propOrder = {
    "synonymGroup",
    "value"
})
public class MlSlotClassValue {

    protected SynonymGroup synonymGroup;
    // Required only in the schema; the setter takes null. The setter's parameter shares the
    // field's name, so it must assign through this.value.
    @XmlElement(required = true)
    protected String value;

    public SynonymGroup getSynonymGroup() {
        return synonymGroup;
    }

    public void setSynonymGroup(SynonymGroup value) {
        this.synonymGroup = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
