package com.sforce.soap._2006._04.metadata;

import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlAccessorType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlSchemaType;
import com.ellefen.externals.javax.xml.bind_2_2_11.annotation.XmlType;

/**
 * Elements are written in propOrder. Reordering that list changes the XML element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MilestoneType", propOrder = {
    "description",
    "recurrenceType"
})
public class MilestoneType
    extends Metadata
{

    protected String description;
    // Written as a plain xs:string holding the enum's XML value. A null leaves the element out.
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
