package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *          This type contains the metadata associated with Field Service Settings.
 *          
 * 
 * <p>Java class for FieldServiceSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldServiceSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="capacityUsageCalcClassId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="doesAllowEditSaForCrew" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="doesShareSaParentWoWithAr" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="doesShareSaWithAr" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="fieldServiceNotificationsOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="fieldServiceOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="serviceAppointmentsDueDateOffsetOrgValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="workOrderLineItemSearchFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="workOrderSearchFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldServiceSettings", propOrder = {
    "capacityUsageCalcClassId",
    "doesAllowEditSaForCrew",
    "doesShareSaParentWoWithAr",
    "doesShareSaWithAr",
    "fieldServiceNotificationsOrgPref",
    "fieldServiceOrgPref",
    "serviceAppointmentsDueDateOffsetOrgValue",
    "workOrderLineItemSearchFields",
    "workOrderSearchFields"
})
public class FieldServiceSettings
    extends Metadata
{

    // These properties follow those inherited from Metadata in the XML sequence, because JAXB
    // writes base-class content first for an extension type. The class id is kept as plain text
    // with no format check.
    protected String capacityUsageCalcClassId;
    // The flags are wrappers: null means the element is omitted, so an unset flag is neither true
    // nor false, and unboxing it throws NullPointerException.
    protected Boolean doesAllowEditSaForCrew;
    protected Boolean doesShareSaParentWoWithAr;
    protected Boolean doesShareSaWithAr;
    protected Boolean fieldServiceNotificationsOrgPref;
    protected Boolean fieldServiceOrgPref;
    // Maps xs:int, so values are limited to the 32-bit range. Null means omitted and is distinct
    // from 0.
    protected Integer serviceAppointmentsDueDateOffsetOrgValue;
    // Each string becomes one repeated element in list order. Duplicates are kept and written
    // twice.
    protected List<String> workOrderLineItemSearchFields;
    protected List<String> workOrderSearchFields;

    /**
     * Gets the value of the capacityUsageCalcClassId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCapacityUsageCalcClassId() {
        return capacityUsageCalcClassId;
    }

    /**
     * Sets the value of the capacityUsageCalcClassId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCapacityUsageCalcClassId(String value) {
        this.capacityUsageCalcClassId = value;
    }

    /**
     * Gets the value of the doesAllowEditSaForCrew property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesAllowEditSaForCrew() {
        // Returns the wrapper as stored. A caller that wants false for unset should use
        // Boolean.TRUE.equals(...) rather than unbox.
        return doesAllowEditSaForCrew;
    }

    /**
     * Sets the value of the doesAllowEditSaForCrew property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesAllowEditSaForCrew(Boolean value) {
        this.doesAllowEditSaForCrew = value;
    }

    /**
     * Gets the value of the doesShareSaParentWoWithAr property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesShareSaParentWoWithAr() {
        return doesShareSaParentWoWithAr;
    }

    /**
     * Sets the value of the doesShareSaParentWoWithAr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesShareSaParentWoWithAr(Boolean value) {
        this.doesShareSaParentWoWithAr = value;
    }

    /**
     * Gets the value of the doesShareSaWithAr property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesShareSaWithAr() {
        return doesShareSaWithAr;
    }

    /**
     * Sets the value of the doesShareSaWithAr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesShareSaWithAr(Boolean value) {
        this.doesShareSaWithAr = value;
    }

    /**
     * Gets the value of the fieldServiceNotificationsOrgPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFieldServiceNotificationsOrgPref() {
        return fieldServiceNotificationsOrgPref;
    }

    /**
     * Sets the value of the fieldServiceNotificationsOrgPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFieldServiceNotificationsOrgPref(Boolean value) {
        this.fieldServiceNotificationsOrgPref = value;
    }

    /**
     * Gets the value of the fieldServiceOrgPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFieldServiceOrgPref() {
        return fieldServiceOrgPref;
    }

    /**
     * Sets the value of the fieldServiceOrgPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFieldServiceOrgPref(Boolean value) {
        this.fieldServiceOrgPref = value;
    }

    /**
     * Gets the value of the serviceAppointmentsDueDateOffsetOrgValue property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getServiceAppointmentsDueDateOffsetOrgValue() {
        // Null when the element was absent, so check for null before arithmetic; for example,
        // adding 1 to an unset value throws NullPointerException.
        return serviceAppointmentsDueDateOffsetOrgValue;
    }

    /**
     * Sets the value of the serviceAppointmentsDueDateOffsetOrgValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setServiceAppointmentsDueDateOffsetOrgValue(Integer value) {
        // Any int is accepted here, including negative values; the schema sets no range beyond
        // xs:int.
        this.serviceAppointmentsDueDateOffsetOrgValue = value;
    }

    /**
     * Gets the value of the workOrderLineItemSearchFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workOrderLineItemSearchFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkOrderLineItemSearchFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getWorkOrderLineItemSearchFields() {
        // Created on first call so callers can add without a null check; this getter never returns
        // null.
        if (workOrderLineItemSearchFields == null) {
            workOrderLineItemSearchFields = new ArrayList<String>();
        }
        return this.workOrderLineItemSearchFields;
    }

    /**
     * Gets the value of the workOrderSearchFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workOrderSearchFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkOrderSearchFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getWorkOrderSearchFields() {
        // Independent of the line-item list; a field name added here is not added there.
        if (workOrderSearchFields == null) {
            workOrderSearchFields = new ArrayList<String>();
        }
        return this.workOrderSearchFields;
    }

}
