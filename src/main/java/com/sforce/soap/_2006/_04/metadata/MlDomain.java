/*
 * JAXB-bound Metadata subtype grouping a required label, an optional description, and lists of
 * MlIntent and MlSlotClass entries, marshalled in propOrder sequence. Both lists are built lazily
 * by their getters, so reading them never yields null.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlDomain", propOrder = {
    "description",
    "label",
    "mlIntents",
    "mlSlotClasses"
})
public class MlDomain
    extends Metadata
{

    protected String description;
    // Required only in the schema sense; nothing here checks it, so label stays null until set.
    @XmlElement(required = true)
    protected String label;
    protected List<MlIntent> mlIntents;
    protected List<MlSlotClass> mlSlotClasses;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    // Returns the live list; add to or remove from it, as there is no setter.
    public List<MlIntent> getMlIntents() {
        if (mlIntents == null) {
            mlIntents = new ArrayList<MlIntent>();
        }
        return this.mlIntents;
    }

    public List<MlSlotClass> getMlSlotClasses() {
        if (mlSlotClasses == null) {
            mlSlotClasses = new ArrayList<MlSlotClass>();
        }
        return this.mlSlotClasses;
    }

}
