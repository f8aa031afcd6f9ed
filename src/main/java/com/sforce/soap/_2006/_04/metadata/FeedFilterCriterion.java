package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This type represents a filter criterion for feed items.
 *       
 * 
 * <p>Java class for FeedFilterCriterion complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FeedFilterCriterion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feedItemType" type="{http://soap.sforce.com/2006/04/metadata}FeedItemType"/>
 *         &lt;element name="feedItemVisibility" type="{http://soap.sforce.com/2006/04/metadata}FeedItemVisibility" minOccurs="0"/>
 *         &lt;element name="relatedSObjectType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedFilterCriterion", propOrder = {
    "feedItemType",
    "feedItemVisibility",
    "relatedSObjectType"
})
public class FeedFilterCriterion {

    // Required by the schema but not checked on set; a null type still marshals with the element
    // left out. The field names must match propOrder, so a renamed field must also be renamed
    // there or the JAXB context fails to build.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FeedItemType feedItemType;
    // Optional. Null means the element is absent, which is a third state beside the two visibility
    // constants.
    @XmlSchemaType(name = "string")
    protected FeedItemVisibility feedItemVisibility;
    // Plain string with no check against known object names; any text, including empty, passes
    // through unchanged.
    protected String relatedSObjectType;

    /**
     * Gets the value of the feedItemType property.
     * 
     * @return
     *     possible object is
     *     {@link FeedItemType }
     *     
     */
    public FeedItemType getFeedItemType() {
        return feedItemType;
    }

    /**
     * Sets the value of the feedItemType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeedItemType }
     *     
     */
    public void setFeedItemType(FeedItemType value) {
        this.feedItemType = value;
    }

    /**
     * Gets the value of the feedItemVisibility property.
     * 
     * @return
     *     possible object is
     *     {@link FeedItemVisibility }
     *     
     */
    public FeedItemVisibility getFeedItemVisibility() {
        return feedItemVisibility;
    }

    /**
     * Sets the value of the feedItemVisibility property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeedItemVisibility }
     *     
     */
    public void setFeedItemVisibility(FeedItemVisibility value) {
        this.feedItemVisibility = value;
    }

    /**
     * Gets the value of the relatedSObjectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRelatedSObjectType() {
        return relatedSObjectType;
    }

    /**
     * Sets the value of the relatedSObjectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRelatedSObjectType(String value) {
        this.relatedSObjectType = value;
    }

}
