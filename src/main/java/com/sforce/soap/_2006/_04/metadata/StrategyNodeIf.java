package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StrategyNodeIf complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StrategyNodeIf", propOrder = {
    "childNodeExpression",
    "onlyFirstMatch"
})
public class StrategyNodeIf
    extends StrategyNodeUnionBase
{

    // List order is kept in the XML. Each item is written as a separate childNodeExpression
    // element, in the order it was added.
    protected List<IfExpression> childNodeExpression;
    // Boxed, so null, meaning the element is absent, is kept apart from an explicit false.
    protected Boolean onlyFirstMatch;

    /**
     * Gets the value of the childNodeExpression property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the childNodeExpression property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChildNodeExpression().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IfExpression }
     * 
     * 
     */
    public List<IfExpression> getChildNodeExpression() {
        // Created on first access. An empty list writes no childNodeExpression elements, and
        // duplicates are written once per entry.
        if (childNodeExpression == null) {
            childNodeExpression = new ArrayList<IfExpression>();
        }
        return this.childNodeExpression;
    }

    /**
     * Gets the value of the onlyFirstMatch property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOnlyFirstMatch() {
        return onlyFirstMatch;
    }

    /**
     * Sets the value of the onlyFirstMatch property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOnlyFirstMatch(Boolean value) {
        this.onlyFirstMatch = value;
    }

}
