package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RecommendationStrategy complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecommendationStrategy"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="actionContext" type="{http://soap.sforce.com/2006/04/metadata}StrategyAction" minOccurs="0"/&gt;
 *         &lt;element name="contextRecordType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="filter" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeFilter" minOccurs="0"/&gt;
 *         &lt;element name="if" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeIf" minOccurs="0"/&gt;
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="mutuallyExclusive" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeExclusive" minOccurs="0"/&gt;
 *         &lt;element name="onBehalfOfExpression" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="recommendationLimit" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeRecommendationLimit" minOccurs="0"/&gt;
 *         &lt;element name="recommendationLoad" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeRecommendationLoad" minOccurs="0"/&gt;
 *         &lt;element name="sort" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeSort" minOccurs="0"/&gt;
 *         &lt;element name="union" type="{http://soap.sforce.com/2006/04/metadata}StrategyNodeUnion" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecommendationStrategy", propOrder = { "actionContext", "contextRecordType", "description", "filter",
    "_if", "label", "mutuallyExclusive", "onBehalfOfExpression", "recommendationLimit", "recommendationLoad",
    "sort", "union" })
public class RecommendationStrategy extends Metadata {

    // Properties inherited from Metadata are marshalled before these, and these follow in
    // propOrder order. Each strategy node kind is a list, reachable only through a getter that
    // creates it lazily.
    protected List<StrategyAction>                  actionContext;
    // Optional plain strings. Each is null when its element is absent, and a null is left out of
    // the XML.
    protected String                                contextRecordType;
    protected String                                description;
    protected List<StrategyNodeFilter>               filter;
    // Java does not allow if as an identifier, so the field is _if and this annotation restores
    // the XML name if. propOrder must list the field name _if, not if.
    @XmlElement(name = "if")
    protected List<StrategyNodeIf>                   _if;
    // The only element here the schema marks as required. The setter still accepts null, and a
    // null label is simply not written.
    @XmlElement(required = true)
    protected String                                label;
    protected List<StrategyNodeExclusive>            mutuallyExclusive;
    protected String                                onBehalfOfExpression;
    protected List<StrategyNodeRecommendationLimit>  recommendationLimit;
    protected List<StrategyNodeRecommendationLoad>   recommendationLoad;
    protected List<StrategyNodeSort>                 sort;
    protected List<StrategyNodeUnion>                union;

    /**
     * Gets the value of the actionContext property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the actionContext property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getActionContext().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyAction }
     *
     *
     */
    public List<StrategyAction> getActionContext() {
        // Lazy creation means the getter never returns null. The returned list is the live field,
        // so clearing it removes every action context from the strategy.
        if (this.actionContext == null) {
            this.actionContext = new ArrayList<StrategyAction>();
        }
        return this.actionContext;
    }

    /**
     * Gets the value of the contextRecordType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getContextRecordType() {
        return this.contextRecordType;
    }

    /**
     * Sets the value of the contextRecordType property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setContextRecordType(final String value) {
        this.contextRecordType = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setDescription(final String value) {
        this.description = value;
    }

    /**
     * Gets the value of the filter property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the filter property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getFilter().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeFilter }
     *
     *
     */
    public List<StrategyNodeFilter> getFilter() {
        // Same lazy pattern: the first call creates an empty list and later calls return that same
        // list. A missing filter element and an empty list read back the same.
        if (this.filter == null) {
            this.filter = new ArrayList<StrategyNodeFilter>();
        }
        return this.filter;
    }

    /**
     * Gets the value of the if property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the if property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getIf().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeIf }
     *
     *
     */
    public List<StrategyNodeIf> getIf() {
        // The getter is named getIf but reads the _if field. Changes to the returned list are what
        // marshal as the if elements.
        if (this._if == null) {
            this._if = new ArrayList<StrategyNodeIf>();
        }
        return this._if;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setLabel(final String value) {
        // No check is made, so null or an empty string passes through as given.
        this.label = value;
    }

    /**
     * Gets the value of the mutuallyExclusive property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the mutuallyExclusive property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getMutuallyExclusive().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeExclusive }
     *
     *
     */
    public List<StrategyNodeExclusive> getMutuallyExclusive() {
        // The returned list is shared with the object, not a copy. Adding a node here is the only
        // way to set mutually exclusive nodes.
        if (this.mutuallyExclusive == null) {
            this.mutuallyExclusive = new ArrayList<StrategyNodeExclusive>();
        }
        return this.mutuallyExclusive;
    }

    /**
     * Gets the value of the onBehalfOfExpression property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOnBehalfOfExpression() {
        return this.onBehalfOfExpression;
    }

    /**
     * Sets the value of the onBehalfOfExpression property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setOnBehalfOfExpression(final String value) {
        this.onBehalfOfExpression = value;
    }

    /**
     * Gets the value of the recommendationLimit property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the recommendationLimit property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRecommendationLimit().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeRecommendationLimit }
     *
     *
     */
    public List<StrategyNodeRecommendationLimit> getRecommendationLimit() {
        // Calling the getter creates an empty list when none exists. Checking isEmpty on the
        // result is the reliable way to test for the element.
        if (this.recommendationLimit == null) {
            this.recommendationLimit = new ArrayList<StrategyNodeRecommendationLimit>();
        }
        return this.recommendationLimit;
    }

    /**
     * Gets the value of the recommendationLoad property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the recommendationLoad property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRecommendationLoad().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeRecommendationLoad }
     *
     *
     */
    public List<StrategyNodeRecommendationLoad> getRecommendationLoad() {
        // Same pattern: never null, with the live list returned.
        if (this.recommendationLoad == null) {
            this.recommendationLoad = new ArrayList<StrategyNodeRecommendationLoad>();
        }
        return this.recommendationLoad;
    }

    /**
     * Gets the value of the sort property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the sort property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSort().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeSort }
     *
     *
     */
    public List<StrategyNodeSort> getSort() {
        // Same pattern: never null, with the live list returned. The order of the items in the
        // list is the order they are marshalled.
        if (this.sort == null) {
            this.sort = new ArrayList<StrategyNodeSort>();
        }
        return this.sort;
    }

    /**
     * Gets the value of the union property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the union property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getUnion().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StrategyNodeUnion }
     *
     *
     */
    public List<StrategyNodeUnion> getUnion() {
        // Same pattern: never null, with the live list returned.
        if (this.union == null) {
            this.union = new ArrayList<StrategyNodeUnion>();
        }
        return this.union;
    }

}
