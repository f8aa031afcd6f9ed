/*
 * Holds the settings of one dashboard component column as a JAXB-bound data object, with no logic
 * beyond getters and setters that store and return each field as given. JAXB reads and writes the
 * fields directly, and the type annotation fixes the order of the child elements in the XML. All
 * fields use wrapper types, so any of them can be null.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the protected fields themselves rather than the getter and setter
 * pairs, so renaming a field changes its XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardComponentColumn", propOrder = {
    "breakPoint1",
    "breakPoint2",
    "breakPointOrder",
    "highRangeColor",
    "lowRangeColor",
    "midRangeColor",
    "reportColumn",
    "showTotal",
    "type"
})
public class DashboardComponentColumn {

    // A null here means the element is left out when marshalled, since the element is not marked
    // nillable.
    protected Double breakPoint1;
    protected Double breakPoint2;
    protected Integer breakPointOrder;
    protected Integer highRangeColor;
    protected Integer lowRangeColor;
    protected Integer midRangeColor;
    // Together with type, this is one of the only two elements the schema marks as required.
    @XmlElement(required = true)
    protected String reportColumn;
    protected Boolean showTotal;
    @XmlElement(required = true)
    protected String type;

    public Double getBreakPoint1() {
        return breakPoint1;
    }

    public void setBreakPoint1(Double value) {
        this.breakPoint1 = value;
    }

    public Double getBreakPoint2() {
        return breakPoint2;
    }

    public void setBreakPoint2(Double value) {
        this.breakPoint2 = value;
    }

    public Integer getBreakPointOrder() {
        return breakPointOrder;
    }

    public void setBreakPointOrder(Integer value) {
        this.breakPointOrder = value;
    }

    public Integer getHighRangeColor() {
        return highRangeColor;
    }

    public void setHighRangeColor(Integer value) {
        this.highRangeColor = value;
    }

    public Integer getLowRangeColor() {
        return lowRangeColor;
    }

    public void setLowRangeColor(Integer value) {
        this.lowRangeColor = value;
    }

    public Integer getMidRangeColor() {
        return midRangeColor;
    }

    public void setMidRangeColor(Integer value) {
        this.midRangeColor = value;
    }

    public String getReportColumn() {
        return reportColumn;
    }

    public void setReportColumn(String value) {
        this.reportColumn = value;
    }

    // The getter uses the is prefix for a Boolean wrapper and returns null, not false, when
    // showTotal was never set.
    public Boolean isShowTotal() {
        return showTotal;
    }

    public void setShowTotal(Boolean value) {
        this.showTotal = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
