package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StrategyNodeUnionBase complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StrategyNodeUnionBase", propOrder = {
    "limit"
})
@XmlSeeAlso({
    // Registers each subclass with the JAXB context, so an element declared as this base type can
    // bind to the subclass named by xsi:type. A subclass left off this list is known only if it is
    // referenced elsewhere.
    StrategyNodeFilter.class,
    StrategyNodeExclusive.class,
    StrategyNodeIf.class,
    StrategyNodeRecommendationLimit.class,
    StrategyNodeRecommendationLoad.class,
    StrategyNodeSort.class,
    StrategyNodeUnion.class
})
public class StrategyNodeUnionBase
    extends StrategyNodeBase
{

    // Boxed, so null leaves limit out. No bounds are checked here.
    protected Integer limit;

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimit(Integer value) {
        this.limit = value;
    }

}
