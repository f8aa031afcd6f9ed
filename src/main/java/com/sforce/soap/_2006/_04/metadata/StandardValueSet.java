package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StandardValueSet complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StandardValueSet", propOrder = {
    "groupingStringEnum",
    "sorted",
    "standardValue"
})
public class StandardValueSet
    extends Metadata
{

    // Optional, so null is left out of the XML.
    protected String groupingStringEnum;
    // Primitive, so it is always marshalled. A set that was never given a value is written as
    // false, and absence cannot be expressed.
    protected boolean sorted;
    protected List<StandardValue> standardValue;

    /**
     * Gets the value of the groupingStringEnum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroupingStringEnum() {
        return groupingStringEnum;
    }

    /**
     * Sets the value of the groupingStringEnum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroupingStringEnum(String value) {
        this.groupingStringEnum = value;
    }

    /**
     * Gets the value of the sorted property.
     * 
     */
    public boolean isSorted() {
        return sorted;
    }

    /**
     * Sets the value of the sorted property.
     * 
     */
    public void setSorted(boolean value) {
        this.sorted = value;
    }

    /**
     * Gets the value of the standardValue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the standardValue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStandardValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StandardValue }
     * 
     * 
     */
    public List<StandardValue> getStandardValue() {
        // Created on first access. Items are written as repeated standardValue elements in list
        // order, after groupingStringEnum and sorted. An empty list writes none.
        if (standardValue == null) {
            standardValue = new ArrayList<StandardValue>();
        }
        return this.standardValue;
    }

}
