package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DuplicateRuleFilterItem complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleFilterItem", propOrder = {

        "sortOrder",
        "table"
})
public class DuplicateRuleFilterItem
        extends FilterItem {

    // This field is primitive, so a missing element reads as 0. These fields come after the
    // FilterItem fields inherited from the superclass.
    protected int sortOrder;
    // The schema requires this element, but Java does not check it, so table stays null until it
    // is set.
    @XmlElement(required = true)
    protected String table;

    /**
     * Gets the value of the sortOrder property.
     *
     * @return possible object is
     * int
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     *
     * @param value allowed object is
     *              int
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the table property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTable(String value) {
        this.table = value;
    }

}
