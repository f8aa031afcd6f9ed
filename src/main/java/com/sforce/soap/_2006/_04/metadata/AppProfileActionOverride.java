package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherits the fields of ProfileActionOverride, which are written before profile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppProfileActionOverride", propOrder = {
    "profile"
})
public class AppProfileActionOverride
    extends ProfileActionOverride
{

    // profile is required by the schema but may be null in Java; set it before marshalling.
    @XmlElement(required = true)
    protected String profile;

    /**
     * Gets the value of the profile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProfile(String value) {
        this.profile = value;
    }

}
