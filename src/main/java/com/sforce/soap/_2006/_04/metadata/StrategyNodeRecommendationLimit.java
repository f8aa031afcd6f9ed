package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StrategyNodeRecommendationLimit complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StrategyNodeRecommendationLimit", propOrder = {
    "filterMode",
    "lookbackDuration",
    "maxRecommendationCount"
})
public class StrategyNodeRecommendationLimit
    extends StrategyNodeUnionBase
{

    // Applies to each list item. Every entry is written as its string value; for example, ACCEPTED
    // is written as "Accepted".
    @XmlSchemaType(name = "string")
    protected List<StrategyReactionType> filterMode;
    // Both counts are boxed, so null leaves the element out. No bounds, sign or unit is checked
    // here.
    protected Integer lookbackDuration;
    protected Integer maxRecommendationCount;

    /**
     * Gets the value of the filterMode property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filterMode property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilterMode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyReactionType }
     * 
     * 
     */
    public List<StrategyReactionType> getFilterMode() {
        // Created on first access. The list keeps duplicates, so adding REJECTED twice writes two
        // filterMode elements.
        if (filterMode == null) {
            filterMode = new ArrayList<StrategyReactionType>();
        }
        return this.filterMode;
    }

    /**
     * Gets the value of the lookbackDuration property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLookbackDuration() {
        return lookbackDuration;
    }

    /**
     * Sets the value of the lookbackDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLookbackDuration(Integer value) {
        this.lookbackDuration = value;
    }

    /**
     * Gets the value of the maxRecommendationCount property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxRecommendationCount() {
        return maxRecommendationCount;
    }

    /**
     * Sets the value of the maxRecommendationCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxRecommendationCount(Integer value) {
        this.maxRecommendationCount = value;
    }

}
