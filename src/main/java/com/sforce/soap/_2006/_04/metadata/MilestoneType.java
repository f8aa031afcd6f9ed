/*
 * JAXB-bound Metadata subtype holding an optional description and a recurrence type, written in
 * the element order fixed by propOrder.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MilestoneType", propOrder = {
    "description",
    "recurrenceType"
})
public class MilestoneType
    extends Metadata
{

    protected String description;
    // Bound as an XML string through the enum's declared values; a null value leaves the element
    // out when marshalled.
    @XmlSchemaType(name = "string")
    protected MilestoneTypeRecurrenceType recurrenceType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public MilestoneTypeRecurrenceType getRecurrenceType() {
        return recurrenceType;
    }

    public void setRecurrenceType(MilestoneTypeRecurrenceType value) {
        this.recurrenceType = value;
    }

}
