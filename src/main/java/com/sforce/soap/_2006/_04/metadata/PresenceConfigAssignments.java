package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PresenceConfigAssignments complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PresenceConfigAssignments">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="profiles" type="{http://soap.sforce.com/2006/04/metadata}PresenceConfigProfileAssignments" minOccurs="0"/>
 *         &lt;element name="users" type="{http://soap.sforce.com/2006/04/metadata}PresenceConfigUserAssignments" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresenceConfigAssignments", propOrder = {
    "profiles",
    "users"
})
public class PresenceConfigAssignments {

    // Both children are optional, and a null field leaves its element out of the XML. Unlike
    // PostTemplate, this type does not extend Metadata, so it carries no base elements.
    protected PresenceConfigProfileAssignments profiles;
    protected PresenceConfigUserAssignments users;

    /**
     * Gets the value of the profiles property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceConfigProfileAssignments }
     *     
     */
    public PresenceConfigProfileAssignments getProfiles() {
        return profiles;
    }

    /**
     * Sets the value of the profiles property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceConfigProfileAssignments }
     *     
     */
    public void setProfiles(PresenceConfigProfileAssignments value) {
        // This stores the caller's object, not a copy. Later changes to that object show up here
        // and in any output marshalled afterwards.
        this.profiles = value;
    }

    /**
     * Gets the value of the users property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceConfigUserAssignments }
     *     
     */
    public PresenceConfigUserAssignments getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceConfigUserAssignments }
     *     
     */
    public void setUsers(PresenceConfigUserAssignments value) {
        // The same reference rule applies here: the assigned PresenceConfigUserAssignments stays
        // shared with the caller.
        this.users = value;
    }

}
