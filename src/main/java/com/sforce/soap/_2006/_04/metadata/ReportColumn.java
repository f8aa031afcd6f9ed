package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ReportColumn complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportColumn", propOrder = {
    "aggregateTypes",
    "field",
    "reverseColors",
    "showChanges"
})
public class ReportColumn {

    // Each enum item is written as a string in its own repeated aggregateTypes element. The
    // XmlSchemaType applies to the items, not the list.
    @XmlSchemaType(name = "string")
    protected List<ReportSummaryType> aggregateTypes;
    // field is the only required element, yet setField does not reject null.
    @XmlElement(required = true)
    protected String field;
    // Wrapper Booleans: null means the element is absent, which is distinct from false. Unboxing
    // isReverseColors() or isShowChanges() in a condition throws NullPointerException when the
    // value is unset.
    protected Boolean reverseColors;
    protected Boolean showChanges;

    /**
     * Gets the value of the aggregateTypes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aggregateTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAggregateTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportSummaryType }
     * 
     * 
     */
    public List<ReportSummaryType> getAggregateTypes() {
        // Never returns null. The list is created on first call and mutated in place, and an empty
        // list marshals to no elements.
        if (aggregateTypes == null) {
            aggregateTypes = new ArrayList<ReportSummaryType>();
        }
        return this.aggregateTypes;
    }

    /**
     * Gets the value of the field property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setField(String value) {
        this.field = value;
    }

    /**
     * Gets the value of the reverseColors property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isReverseColors() {
        return reverseColors;
    }

    /**
     * Sets the value of the reverseColors property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReverseColors(Boolean value) {
        this.reverseColors = value;
    }

    /**
     * Gets the value of the showChanges property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowChanges() {
        return showChanges;
    }

    /**
     * Sets the value of the showChanges property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowChanges(Boolean value) {
        this.showChanges = value;
    }

}
