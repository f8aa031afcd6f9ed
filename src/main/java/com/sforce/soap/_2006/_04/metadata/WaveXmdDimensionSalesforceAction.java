/*
 * Stores one named action entry for a dimension's salesforceActions list as a field-bound JAXB
 * data object, with a required name, an enabled flag and a sortIndex.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WaveXmdDimensionSalesforceAction", propOrder={"enabled", "salesforceActionName", "sortIndex"})
public class WaveXmdDimensionSalesforceAction
{

    // Both enabled and sortIndex are primitives, so they read false and 0 until set.
    protected boolean enabled;

    // Marked required for the schema, but the setter accepts null.
    @XmlElement(required=true)
    protected String salesforceActionName;
    protected int sortIndex;

    public WaveXmdDimensionSalesforceAction()
    {
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean value)
    {
        enabled = value;
    }

    public String getSalesforceActionName()
    {
        return salesforceActionName;
    }

    public void setSalesforceActionName(String value)
    {
        salesforceActionName = value;
    }

    public int getSortIndex()
    {
        return sortIndex;
    }

    public void setSortIndex(int value)
    {
        sortIndex = value;
    }
}
