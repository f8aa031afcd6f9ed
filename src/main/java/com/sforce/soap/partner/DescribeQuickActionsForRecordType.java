package com.sforce.soap.partner;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * All quickActions elements are written before recordTypeId. Reordering propOrder changes the
 * element order on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "quickActions",
        "recordTypeId"
})
@XmlRootElement(name = "describeQuickActionsForRecordType")
public class DescribeQuickActionsForRecordType {

    // Optional and repeated. This remains null until getQuickActions is called, or until elements
    // are unmarshalled.
    protected List<String> quickActions;
    // Required in the schema, but setRecordTypeId stores null as given. A null value is omitted on
    // marshalling because it is not nillable.
    @XmlElement(required = true)
    protected String recordTypeId;

    /**
     * Gets the value of the quickActions property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quickActions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuickActions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getQuickActions() {
        // Creating the list on first use lets callers add actions directly. The returned list is
        // the one that gets marshalled.
        if (quickActions == null) {
            quickActions = new ArrayList<String>();
        }
        return this.quickActions;
    }

    /**
     * Gets the value of the recordTypeId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRecordTypeId() {
        return recordTypeId;
    }

    /**
     * Sets the value of the recordTypeId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRecordTypeId(String value) {
        this.recordTypeId = value;
    }

}
