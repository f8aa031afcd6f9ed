package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingOwnerRule", propOrder = {
    "sharedFrom"
})
@XmlSeeAlso({
    // Makes SharingTerritoryRule known to the context wherever a SharingOwnerRule is expected.
    SharingTerritoryRule.class
})
public class SharingOwnerRule
    extends SharingBaseRule
{

    // Uses the same SharedTo type as the inherited sharedTo. It is required in the schema but not
    // checked on set.
    @XmlElement(required = true)
    protected SharedTo sharedFrom;

    /**
     * Gets the value of the sharedFrom property.
     *
     * @return possible object is {@link SharedTo }
     *
     */
    public SharedTo getSharedFrom() {
        return sharedFrom;
    }

    /**
     * Sets the value of the sharedFrom property.
     *
     * @param value allowed object is {@link SharedTo }
     *
     */
    public void setSharedFrom(SharedTo value) {
        this.sharedFrom = value;
    }

}
