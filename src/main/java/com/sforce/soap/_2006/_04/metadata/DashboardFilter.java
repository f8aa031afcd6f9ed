package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DashboardFilter complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DashboardFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dashboardFilterOptions" type="{http://soap.sforce.com/2006/04/metadata}DashboardFilterOption" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardFilter", propOrder = {
    "dashboardFilterOptions",
    "name"
})
public class DashboardFilter {

    // Field access binds these fields directly, so each field's name is its XML element name and
    // must appear in propOrder. Renaming either one breaks the mapping.
    protected List<DashboardFilterOption> dashboardFilterOptions;
    // Required in the schema, but nothing in this class stops name from being null.
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the dashboardFilterOptions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dashboardFilterOptions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDashboardFilterOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DashboardFilterOption }
     * 
     * 
     * @return
     *     The value of the dashboardFilterOptions property.
     */
    public List<DashboardFilterOption> getDashboardFilterOptions() {
        // Created on first call, so callers never get null. An empty list writes no
        // dashboardFilterOptions elements.
        if (dashboardFilterOptions == null) {
            dashboardFilterOptions = new ArrayList<DashboardFilterOption>();
        }
        // The stored list itself is handed out, so edits to it change what is marshalled.
        return this.dashboardFilterOptions;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
