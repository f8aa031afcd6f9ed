package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StrategyNodeSort complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StrategyNodeSort", propOrder = {
    "field"
})
public class StrategyNodeSort
    extends StrategyNodeUnionBase
{

    protected List<StrategyNodeSortField> field;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeSortField }
     * 
     * 
     */
    public List<StrategyNodeSortField> getField() {
        // Created on first access. List order is the order the sort fields are written in, so
        // reordering the list reorders them in the XML.
        if (field == null) {
            field = new ArrayList<StrategyNodeSortField>();
        }
        return this.field;
    }

}
