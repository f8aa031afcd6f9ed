package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DashboardFlexTableComponentProperties complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DashboardFlexTableComponentProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="decimalPrecision" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="flexTableColumn" type="{http://soap.sforce.com/2006/04/metadata}DashboardComponentColumn" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="flexTableSortInfo" type="{http://soap.sforce.com/2006/04/metadata}DashboardComponentSortInfo" minOccurs="0"/>
 *         &lt;element name="hideChatterPhotos" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardFlexTableComponentProperties", propOrder = {
    "decimalPrecision",
    "flexTableColumn",
    "flexTableSortInfo",
    "hideChatterPhotos"
})
public class DashboardFlexTableComponentProperties {

    // All four elements are optional, so they use wrapper types or a list. Null leaves the element
    // out, which a primitive could not express.
    protected Integer decimalPrecision;
    // Element order in the XML follows propOrder, not field order; here the two match.
    protected List<DashboardComponentColumn> flexTableColumn;
    protected DashboardComponentSortInfo flexTableSortInfo;
    protected Boolean hideChatterPhotos;

    /**
     * Gets the value of the decimalPrecision property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDecimalPrecision() {
        // Null when decimalPrecision was not given, so check it before unboxing to int.
        return decimalPrecision;
    }

    /**
     * Sets the value of the decimalPrecision property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDecimalPrecision(Integer value) {
        this.decimalPrecision = value;
    }

    /**
     * Gets the value of the flexTableColumn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the flexTableColumn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFlexTableColumn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DashboardComponentColumn }
     * 
     * 
     * @return
     *     The value of the flexTableColumn property.
     */
    public List<DashboardComponentColumn> getFlexTableColumn() {
        // Lazily created, so this never returns null. Calling it on a fresh object leaves an empty
        // list that writes no flexTableColumn elements.
        if (flexTableColumn == null) {
            flexTableColumn = new ArrayList<DashboardComponentColumn>();
        }
        return this.flexTableColumn;
    }

    /**
     * Gets the value of the flexTableSortInfo property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardComponentSortInfo }
     *     
     */
    public DashboardComponentSortInfo getFlexTableSortInfo() {
        return flexTableSortInfo;
    }

    /**
     * Sets the value of the flexTableSortInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardComponentSortInfo }
     *     
     */
    public void setFlexTableSortInfo(DashboardComponentSortInfo value) {
        this.flexTableSortInfo = value;
    }

    /**
     * Gets the value of the hideChatterPhotos property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHideChatterPhotos() {
        // May return null when the element was absent. Unboxing the result straight into a boolean
        // throws NullPointerException.
        return hideChatterPhotos;
    }

    /**
     * Sets the value of the hideChatterPhotos property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHideChatterPhotos(Boolean value) {
        // Passing null leaves the element out of the output rather than writing false.
        this.hideChatterPhotos = value;
    }

}
