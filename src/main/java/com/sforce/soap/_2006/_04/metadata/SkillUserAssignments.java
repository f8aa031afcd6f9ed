package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SkillUserAssignments complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SkillUserAssignments", propOrder = {
    "user"
})
public class SkillUserAssignments {

    protected List<String> user;

    /**
     * Gets the value of the user property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the user property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUser().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUser() {
        // Created on first access, so callers can add without a null check. An empty list marshals
        // to no user elements, the same as a list never touched.
        if (user == null) {
            user = new ArrayList<String>();
        }
        return this.user;
    }

}
