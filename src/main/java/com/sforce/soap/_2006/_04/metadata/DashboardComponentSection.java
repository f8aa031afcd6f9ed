/*
 * Represents a dashboard section as a JAXB-bound object: a required column size enum plus a list
 * of components. The list has no setter and is created on first access, so callers fill it through
 * the returned list.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardComponentSection", propOrder = {
    "columnSize",
    "components"
})
public class DashboardComponentSection {

    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DashboardComponentSize columnSize;
    // Stays null until getComponents is first called or unmarshalling fills it.
    protected List<DashboardComponent> components;

    public DashboardComponentSize getColumnSize() {
        return columnSize;
    }
    public void setColumnSize(DashboardComponentSize value) {
        this.columnSize = value;
    }

    public List<DashboardComponent> getComponents() {
        // Lazy creation means an empty section returns an empty list, never null, and each call
        // returns the same live list, so adding to it changes this object.
        if (components == null) {
            components = new ArrayList<DashboardComponent>();
        }
        return this.components;
    }

}
