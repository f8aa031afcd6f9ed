package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SkillAssignments complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SkillAssignments", propOrder = {
    "profiles",
    "users"
})
public class SkillAssignments {

    // Both children are optional and start as null, and a null child is left out of the XML.
    // Unlike the list properties, these getters create nothing on demand, so callers must check
    // for null.
    protected SkillProfileAssignments profiles;
    protected SkillUserAssignments users;

    /**
     * Gets the value of the profiles property.
     * 
     * @return
     *     possible object is
     *     {@link SkillProfileAssignments }
     *     
     */
    public SkillProfileAssignments getProfiles() {
        return profiles;
    }

    /**
     * Sets the value of the profiles property.
     * 
     * @param value
     *     allowed object is
     *     {@link SkillProfileAssignments }
     *     
     */
    public void setProfiles(SkillProfileAssignments value) {
        this.profiles = value;
    }

    /**
     * Gets the value of the users property.
     * 
     * @return
     *     possible object is
     *     {@link SkillUserAssignments }
     *     
     */
    public SkillUserAssignments getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     * 
     * @param value
     *     allowed object is
     *     {@link SkillUserAssignments }
     *     
     */
    public void setUsers(SkillUserAssignments value) {
        this.users = value;
    }

}
