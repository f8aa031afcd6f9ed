package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for RecommendationDefinition complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="RecommendationDefinition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="recommendationDefinitionDetails" type="{http://soap.sforce.com/2006/04/metadata}RecommendationDefinitionDetail" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecommendationDefinition", propOrder = { "recommendationDefinitionDetails" })
public class RecommendationDefinition {

    // JAXB sets this field directly through field access. When the element is absent it stays null
    // until the getter is called.
    protected List<RecommendationDefinitionDetail> recommendationDefinitionDetails;

    /**
     * Gets the value of the recommendationDefinitionDetails property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the recommendationDefinitionDetails property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRecommendationDefinitionDetails().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecommendationDefinitionDetail }
     *
     *
     */
    public List<RecommendationDefinitionDetail> getRecommendationDefinitionDetails() {
        // Creating the list here means the getter never returns null. The caller edits the stored
        // list itself, since there is no setter to replace it; marshalling writes an empty list as
        // no elements at all.
        if (this.recommendationDefinitionDetails == null) {
            this.recommendationDefinitionDetails = new ArrayList<RecommendationDefinitionDetail>();
        }
        return this.recommendationDefinitionDetails;
    }

}
