package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StrategyNodeRecommendationLoad complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StrategyNodeRecommendationLoad", propOrder = {
    "condition",
    "conditionLogic"
})
public class StrategyNodeRecommendationLoad
    extends StrategyNodeUnionBase
{

    // Conditions are written in list order as repeated condition elements, before conditionLogic.
    protected List<RecommendationLoadCondition> condition;
    // Plain string. Nothing here parses it or checks that it refers only to entries in the
    // condition list.
    protected String conditionLogic;

    /**
     * Gets the value of the condition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the condition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCondition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecommendationLoadCondition }
     * 
     * 
     */
    public List<RecommendationLoadCondition> getCondition() {
        // Created on first access. An empty list writes no condition elements at all.
        if (condition == null) {
            condition = new ArrayList<RecommendationLoadCondition>();
        }
        return this.condition;
    }

    /**
     * Gets the value of the conditionLogic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConditionLogic() {
        return conditionLogic;
    }

    /**
     * Sets the value of the conditionLogic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionLogic(String value) {
        this.conditionLogic = value;
    }

}
