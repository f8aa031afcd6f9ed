package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EntitlementProcessMilestoneTimeTrigger complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="EntitlementProcessMilestoneTimeTrigger">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="actions" type="{http://soap.sforce.com/2006/04/metadata}WorkflowActionReference" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="timeLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="workflowTimeTriggerUnit" type="{http://soap.sforce.com/2006/04/metadata}MilestoneTimeUnits"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntitlementProcessMilestoneTimeTrigger", propOrder = {
    "actions",
    "timeLength",
    "workflowTimeTriggerUnit"
})
public class EntitlementProcessMilestoneTimeTrigger {

    // Stays null until getActions() is first called. Reading the field directly can therefore see
    // null where the getter would give an empty list.
    protected List<WorkflowActionReference> actions;
    // An Integer rather than an int, so an omitted element reads back as null instead of 0. A null
    // value leaves the element out when writing.
    protected Integer timeLength;
    // The schema requires this element, but nothing here enforces that. The field starts null and
    // the setter accepts null, so callers must set it before the object is written out.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected MilestoneTimeUnits workflowTimeTriggerUnit;

    /**
     * Gets the value of the actions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkflowActionReference }
     * 
     * 
     */
    public List<WorkflowActionReference> getActions() {
        // The list is created on first access only. Every later call returns the same list, so
        // additions made through any earlier reference are kept.
        if (actions == null) {
            actions = new ArrayList<WorkflowActionReference>();
        }
        return this.actions;
    }

    /**
     * Gets the value of the timeLength property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTimeLength() {
        return timeLength;
    }

    /**
     * Sets the value of the timeLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTimeLength(Integer value) {
        this.timeLength = value;
    }

    /**
     * Gets the value of the workflowTimeTriggerUnit property.
     * 
     * @return
     *     possible object is
     *     {@link MilestoneTimeUnits }
     *     
     */
    public MilestoneTimeUnits getWorkflowTimeTriggerUnit() {
        return workflowTimeTriggerUnit;
    }

    /**
     * Sets the value of the workflowTimeTriggerUnit property.
     * 
     * @param value
     *     allowed object is
     *     {@link MilestoneTimeUnits }
     *     
     */
    public void setWorkflowTimeTriggerUnit(MilestoneTimeUnits value) {
        this.workflowTimeTriggerUnit = value;
    }

}
