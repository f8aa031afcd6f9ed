package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RecommendationAudience complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecommendationAudience"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="recommendationAudienceDetails" type="{http://soap.sforce.com/2006/04/metadata}RecommendationAudienceDetail" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecommendationAudience", propOrder = { "recommendationAudienceDetails" })
public class RecommendationAudience {

    // Field access binds this list without calling the getter. If the field is renamed, the
    // propOrder entry must change with it, or the type fails to bind.
    protected List<RecommendationAudienceDetail> recommendationAudienceDetails;

    /**
     * Gets the value of the recommendationAudienceDetails property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the recommendationAudienceDetails property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRecommendationAudienceDetails().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecommendationAudienceDetail }
     *
     *
     */
    public List<RecommendationAudienceDetail> getRecommendationAudienceDetails() {
        // Lazy creation keeps the getter from returning null. The list returned is the stored one,
        // not a copy, so the caller's adds and removals are exactly what gets marshalled.
        if (this.recommendationAudienceDetails == null) {
            this.recommendationAudienceDetails = new ArrayList<RecommendationAudienceDetail>();
        }
        return this.recommendationAudienceDetails;
    }

}
