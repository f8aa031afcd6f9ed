package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DashboardGridLayout complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DashboardGridLayout">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dashboardGridComponents" type="{http://soap.sforce.com/2006/04/metadata}DashboardGridComponent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="numberOfColumns" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rowHeight" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardGridLayout", propOrder = {
    "dashboardGridComponents",
    "numberOfColumns",
    "rowHeight"
})
public class DashboardGridLayout {

    // Grid cells are kept as a live list with no setter. numberOfColumns and rowHeight are
    // primitives, so an unset layout writes both as 0.
    protected List<DashboardGridComponent> dashboardGridComponents;
    protected int numberOfColumns;
    protected int rowHeight;

    /**
     * Gets the value of the dashboardGridComponents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dashboardGridComponents property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDashboardGridComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DashboardGridComponent }
     * 
     * 
     * @return
     *     The value of the dashboardGridComponents property.
     */
    public List<DashboardGridComponent> getDashboardGridComponents() {
        // Created on first access, so the getter never returns null. This list is what gets
        // marshalled, and an empty one produces no dashboardGridComponents elements.
        if (dashboardGridComponents == null) {
            dashboardGridComponents = new ArrayList<DashboardGridComponent>();
        }
        return this.dashboardGridComponents;
    }

    /**
     * Gets the value of the numberOfColumns property.
     * 
     */
    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    /**
     * Sets the value of the numberOfColumns property.
     * 
     */
    public void setNumberOfColumns(int value) {
        // Not checked against the column indexes or spans of components already in the list.
        this.numberOfColumns = value;
    }

    /**
     * Gets the value of the rowHeight property.
     * 
     */
    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Sets the value of the rowHeight property.
     * 
     */
    public void setRowHeight(int value) {
        // Any int is accepted, including 0 and negatives.
        this.rowHeight = value;
    }

}
