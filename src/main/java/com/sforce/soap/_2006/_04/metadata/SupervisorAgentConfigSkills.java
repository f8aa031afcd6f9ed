package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SupervisorAgentConfigSkills complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupervisorAgentConfigSkills", propOrder = {
    "skill"
})
public class SupervisorAgentConfigSkills {

    protected List<String> skill;

    /**
     * Gets the value of the skill property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the skill property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSkill().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSkill() {
        // Created on first access, so callers never see null. Duplicate skills are kept, and each
        // is written as its own skill element in list order.
        if (skill == null) {
            skill = new ArrayList<String>();
        }
        return this.skill;
    }

}
