package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for AssignmentRules complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="AssignmentRules">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="assignmentRule" type="{http://soap.sforce.com/2006/04/metadata}AssignmentRule" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssignmentRules", propOrder = {
        "assignmentRule"
})
public class AssignmentRules
        extends Metadata {

    // The class extends Metadata, so elements inherited from it are written before assignmentRule.
    // Zero or more rules are allowed.
    protected List<AssignmentRule> assignmentRule;

    /**
     * Gets the value of the assignmentRule property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignmentRule property.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAssignmentRule().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AssignmentRule }
     */
    public List<AssignmentRule> getAssignmentRule() {
        // Created on first call. Callers get the same live list each time, so changes made through
        // it are what gets marshalled.
        if (assignmentRule == null) {
            assignmentRule = new ArrayList<AssignmentRule>();
        }
        return this.assignmentRule;
    }

}
